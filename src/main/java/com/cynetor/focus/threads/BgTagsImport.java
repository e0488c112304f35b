/*
 * Runs on a background thread that walks every image and then every video in the external
 * MediaStore, reads each file's metadata tags, and saves the tags prefixed "focus:" into Realm.
 * run opens the Realm held in the field before either import pass and closes it after both, so
 * importMedia works only when called from run. Tags not in the default set also get a
 * shared-preferences flag and, if none exists by that name, a NewTagRealmObject. When both passes
 * finish, a RefreshAlbums event is posted on the app bus.
 */
package com.cynetor.focus.threads;

import android.database.Cursor;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.tinybus.RefreshAlbums;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;

import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class BgTagsImport extends Thread {

    /**
     * Only the row id, used to build the content URI, and the file path, used to read metadata,
     * are fetched; videoProjection mirrors this for videos.
     */
    private static final String[] imageProjection = new String[]{
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
    };

    private static final String[] videoProjection = new String[]{
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA
    };

    /**
     * Shared by importMedia, and usable only between the getInstance and close calls in run.
     */
    private Realm realm;

    @Override
    public void run() {
        super.run();
        // Lowers this thread's priority so the scan of every media file gives way to foreground
        // work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        realm = Realm.getInstance(RealmUtils.getConfiguration());
        importImages();
        importVideos();
        realm.close();

        // Posted after the Realm is closed, once both image and video tags have been stored.
        App.bus.post(new RefreshAlbums(true));
    }

    private void importImages() {
        importMedia(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        );
    }

    private void importVideos() {
        importMedia(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoProjection,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA
        );
    }

    // Reads "focus:"-prefixed tags from each file's metadata and stores the ones not yet known
    private void importMedia(Uri uri, String[] projection, String mediaIdColumn, String mediaPathColumn) {
        // With no selection or sort order, every row under the given URI is scanned. A null cursor
        // makes the whole pass do nothing.
        Cursor cursor = App.contentResolver.query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                final int idColumnIndex = cursor.getColumnIndexOrThrow(mediaIdColumn);
                final int pathColumnIndex = cursor.getColumnIndexOrThrow(mediaPathColumn);
                while (cursor.moveToNext()) {
                    // Built from the row id, so id 42 under the images URI gives a path ending in
                    // /42. This path, not the file path, is the one stored on new tags.
                    Uri imgUri = Uri.withAppendedPath(uri, Long.toString((cursor.getLong(idColumnIndex))));
                    String imgPath = cursor.getString(pathColumnIndex);
                    String metaTags = MetadataUtils.getTags(MetadataUtils.readMetadata(imgPath));
                    if (!TextUtils.isEmpty(metaTags)) {
                        String[] tags;
                        try {
                            // If the library method is missing at runtime, String.split is used
                            // instead. Unlike StringUtils.split, it keeps empty tokens between
                            // adjacent commas, and those then fail the prefix check.
                            tags = StringUtils.split(metaTags, ",");
                        } catch (NoSuchMethodError e) {
                            tags = metaTags.split(",");
                        }
                        if (tags != null) {
                            for (int z = 0; z < tags.length; ++z) {
                                String tag = tags[z];
                                // For "focus:beach,vacation,focus:family", only beach and family
                                // are imported; entries without the prefix are ignored.
                                if (tag.startsWith("focus:")) {
                                    try {
                                        // Both branches remove every occurrence of the prefix, not
                                        // just the leading one.
                                        tag = StringUtils.remove(tag, "focus:");
                                    } catch (NoSuchMethodError e) {
                                        tag = tag.replace("focus:","");
                                    }
                                    // The tag and path must match exactly; both the
                                    // content-URI path and the raw file path are checked because
                                    // earlier rows may hold either.
                                    if (realm.where(TagRealmObject.class)
                                            .equalTo("tag", tag)
                                            .beginGroup()
                                            .equalTo("imgPath", imgUri.getPath())
                                            .or()
                                            .equalTo("imgPath", imgPath)
                                            .endGroup()
                                            .count() == 0) {
                                        // Default tags skip the preference flag and the
                                        // NewTagRealmObject, but are still stored as a
                                        // TagRealmObject below.
                                        boolean isDefaultTag = false;
                                        for (int d = 0; d < DefaultTags.tags.length; ++d) {
                                            if (tag.equals(DefaultTags.tags[d])) {
                                                isDefaultTag = true;
                                                break;
                                            }
                                        }
                                        if (!isDefaultTag) {
                                            // The tag name itself is used as the preference key.
                                            App.sharedPrefs.edit().putBoolean(tag, true).apply();
                                            // Checked before creating, so a tag found on many
                                            // files yields only one NewTagRealmObject.
                                            if (realm.where(NewTagRealmObject.class)
                                                    .equalTo("name", tag)
                                                    .count() < 1) {
                                                realm.beginTransaction();
                                                NewTagRealmObject newTag = realm.createObject(NewTagRealmObject.class);
                                                newTag.setName(tag);
                                                newTag.setColorRes(App.context.getColor(R.color.folderTagColor));
                                                realm.commitTransaction();
                                            }
                                        }
                                        // Each new tag and file pair is committed in its own
                                        // transaction.
                                        realm.beginTransaction();
                                        TagRealmObject realmTag = realm.createObject(TagRealmObject.class);
                                        realmTag.setId(new Random().nextLong());
                                        realmTag.setTag(tag);
                                        realmTag.setImgPath(imgUri.getPath());
                                        realm.commitTransaction();
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // In finally, so the cursor is released even if a column lookup throws or a
                // metadata read fails.
                cursor.close();
            }
        }
    }
}
