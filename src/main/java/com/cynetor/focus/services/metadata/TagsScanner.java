/*
 * Reads the comment metadata of every image and video in the external media store and collects
 * each comma-separated tag it finds as a RestoredTag candidate, skipping tag and media pairs
 * already stored in Realm. Nothing is written to Realm here. A name that is not a default tag is
 * also recorded in the collections preferences. Of those names, the first candidate of any name
 * not yet stored as a NewTagRealmObject is flagged as new and given the default accent colour. The
 * Realm and the candidate list are fields set up in onHandleIntent before both scans and read by
 * scanMedia, and the finished list is posted as a TagsImport event.
 */
package com.cynetor.focus.services.metadata;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.RestoredTag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.TagsImport;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.RandomUtils;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class TagsScanner extends IntentService {

    private static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA
    };
    private static final String[] VIDEO_PROJECTION = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA
    };

    /**
     * Opened at the start of each intent and closed after both scans; scanMedia must only run
     * between those two steps.
     */
    private Realm realm;
    /**
     * Replaced for each intent so earlier scans leave nothing behind; while a scan runs it is also
     * read to find names already flagged as new.
     */
    private ArrayList restoredTags;

    public TagsScanner() {
        super(TagsScanner.class.getSimpleName());
    }

    /**
     * Fallback for StringUtils.deleteWhitespace: copies the characters that are not whitespace
     * into an array and builds a new String only if any were dropped. " my tag " gives "mytag",
     * and null or empty input is returned as it is.
     */
    private String removeWhitespace(String target) {
        if (!TextUtils.isEmpty(target)) {
            final int length = target.length();
            char[] newArray = new char[length];
            int newArrayCounter = 0;
            for (int i = 0; i < length; i++) {
                final char currentChar = target.charAt(i);
                if (!Character.isWhitespace(currentChar)) {
                    newArray[newArrayCounter++] = target.charAt(i);
                }
            }

            if (newArrayCounter != length) {
                target = new String(newArray, 0, newArrayCounter);
            }
        }

        return target;
    }

    private void scanImages() {
        scanMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA);
    }

    private void scanMedia(Uri tableUri, String[] projection, String rowId, String rowData) {
        final Cursor cursor = App.contentResolver.query(tableUri, projection, null, null, null);
        if (cursor != null) {
            try {
                int idIndex = cursor.getColumnIndexOrThrow(rowId);
                int dataIndex = cursor.getColumnIndexOrThrow(rowData);

                // Loaded once per table and narrowed with where() for each tag, instead of
                // querying the whole table for every tag.
                RealmResults<TagRealmObject> tags = realm.where(TagRealmObject.class).findAll();

                while (cursor.moveToNext()) {
                    final long id = cursor.getLong(idIndex);
                    // This Uri's path is the imgPath that is compared and stored, for example
                    // "/external/images/media/42" for image id 42.
                    final Uri contentUri = Uri.withAppendedPath(tableUri, Long.toString(id));
                    final String path = cursor.getString(dataIndex);
                    File f;
                    // new File(null) throws NullPointerException, so rows without a path are
                    // skipped.
                    try {
                        f = new File(path);
                    } catch (NullPointerException e) {
                        continue;
                    }
                    // Rows whose file is no longer on disk are skipped.
                    if (f.exists()) {
                        String comment = MetadataUtils.readComment(f);
                        if (!TextUtils.isEmpty(comment)) {
                            String[] commentTags;
                            try {
                                // StringUtils.split drops empty pieces, while String.split keeps
                                // the empty pieces between commas.
                                commentTags = StringUtils.split(comment, ",");
                            } catch (NoSuchMethodError e) {
                                commentTags = comment.split(",");
                            }
                            if (commentTags != null) {
                                for (int i = 0; i < commentTags.length; i++) {
                                    String currentTag = commentTags[i];
                                    // Removes "focus:" wherever it appears in the piece and then
                                    // all whitespace, so " focus:my trip" becomes "mytrip". A
                                    // piece without the prefix is kept as it is, so any
                                    // comma-separated text in a comment becomes a tag name.
                                    try {
                                        currentTag = StringUtils.remove(currentTag, "focus:");
                                    } catch (NoSuchMethodError e) {
                                        currentTag = currentTag.replace("focus:", "");
                                    }
                                    String finalCurrentTag;
                                    try {
                                        finalCurrentTag = StringUtils.deleteWhitespace(currentTag);
                                    } catch (NoSuchMethodError e) {
                                        finalCurrentTag = removeWhitespace(currentTag);
                                    }
                                    // only go on if this tag isn't stored yet for this media
                                    if (tags.where().equalTo("tag", finalCurrentTag).equalTo("imgPath", contentUri.getPath()).count() == 0) {
                                        // we'll use this for a future import of this tag on focus
                                        RestoredTag tagToRestore = new RestoredTag();
                                        // check if a default tag is impored from gallery
                                        boolean isDefaultTag = false;
                                        // Starts at index 1, so the first entry in names is
                                        // never treated as a default tag.
                                        for (int j = 1; j < DefaultTags.names.length; j++) {
                                            if (finalCurrentTag.equals(DefaultTags.names[j])) {
                                                isDefaultTag = true;
                                                break;
                                            }
                                        }

                                        // Every candidate gets a fresh random positive id, which
                                        // TagsImportService later stores unchanged.
                                        tagToRestore.id = RandomUtils.nextPositiveLong();
                                        tagToRestore.imgPath = contentUri.getPath();
                                        tagToRestore.name = finalCurrentTag;

                                        if (!isDefaultTag) {
                                            // it's not a default tag, make sure it's saved
                                            // in the collections shared preferences file
                                            if (!App.collectionsPreferences.contains(finalCurrentTag)) {
                                                App.collectionsPreferences.edit().putBoolean(finalCurrentTag, true).apply();
                                            }

                                            // check if this tag is already stored as a new tag, using Realm (database)
                                            boolean isNewTag = realm.where(NewTagRealmObject.class).equalTo("name", finalCurrentTag).count() >= 1;

                                            // check if the same tag wasn't already marked as new
                                            // (in a previous image)
                                            for (int j = 0; j < restoredTags.size(); j++) {
                                                RestoredTag candidate = (RestoredTag) restoredTags.get(j);
                                                if (candidate.name.equals(finalCurrentTag)) {
                                                    if (candidate.isNewTag) {
                                                        isNewTag = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            if (!isNewTag) {
                                                // it's a new tag, insert it in the db as a new tag
                                                tagToRestore.isNewTag = true;
                                                // Only flagged candidates get a colour here.
                                                tagToRestore.color = ContextCompat.getColor(App.context, R.color.default_accent);
                                            }
                                        }

                                        restoredTags.add(tagToRestore);
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // The cursor is closed whether the walk ends normally or by an exception.
                cursor.close();
            }
        }
    }

    private void scanVideos() {
        scanMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Opened before the scans because scanMedia queries it for existing tags.
        realm = Realm.getInstance(RealmUtils.getConfiguration());

        // Array list of the new tags if the user decides to import them
        restoredTags = new ArrayList();

        // Scan metadata of image and video files
        scanImages();
        scanVideos();

        realm.close();
        // Posted even when no candidates were found, in which case the list is empty.
        App.eventBus.post(new TagsImport(restoredTags));
    }
}
