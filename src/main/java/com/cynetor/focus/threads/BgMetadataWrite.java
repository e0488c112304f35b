/*
 * Scans every image row and then every video row from the external MediaStore on a low-priority
 * background thread, and writes each existing file's stored tags back into the file's own
 * metadata. run opens one Realm instance into a shared field, runs both passes through the same
 * cursor loop, then closes it, so the helpers rely on run having set it first. Tags are joined
 * into a single comment string and written only when a date can be read from the file.
 */
package com.cynetor.focus.threads;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cynetor.focus.application.App;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class BgMetadataWrite extends Thread {
    private static final String[] imageProjection = {
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
    };

    private static final String[] videoProjection = {
            MediaStore.Video.VideoColumns._ID,
            MediaStore.Video.VideoColumns.DATA,
    };

    /**
     * Null until run assigns it; both passes use this one instance.
     */
    private Realm realm;

    private void writeImageMetadata() {
        writeMetadataFromCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA);
    }

    private void writeVideoMetadata() {
        writeMetadataFromCursor(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DATA);
    }

    /**
     * A null cursor skips the pass without error; the id and data column names must be in the
     * projection, or getColumnIndexOrThrow fails before any row is read.
     */
    private void writeMetadataFromCursor(Uri uri, String[] projection, String idColumnName, String dataColumnName) {
        Cursor c = App.contentResolver.query(uri, projection, null, null, null);

        if (c != null) {
            try {
                int idColumn = c.getColumnIndexOrThrow(idColumnName);
                int dataColumn = c.getColumnIndexOrThrow(dataColumnName);
                // Fetched once per pass; each row below derives its matching tags from this
                // result.
                RealmResults<TagRealmObject> tagList = realm.c(TagRealmObject.class).e();
                while (c.moveToNext()) {
                    final long imageId = c.getLong(idColumn);
                    // For id 42 the path ends in /42; this URI path is the value compared with the
                    // stored imgPath of each tag.
                    final Uri cUri = Uri.withAppendedPath(uri, Long.toString(imageId));
                    final String absolutePath = c.getString(dataColumn);

                    if (cUri != null && absolutePath != null) {
                        final File file = new File(absolutePath);
                        // Rows whose file no longer exists on disk are skipped, since tags are
                        // written into the file itself.
                        if (file.exists()) {
                            final RealmResults<TagRealmObject> matchingTags = tagList.c()
                                    .a("imgPath", cUri.getPath()).e();
                            if (matchingTags.size() > 0) {
                                // Comma-separated list of "focus:<tag>" entries
                                String tagsComment = "";
                                for (final TagRealmObject tagObject : matchingTags) {
                                    // Tags a and b give "focus:a,focus:b," at this point, with one
                                    // separator after every entry.
                                    tagsComment += "focus:" + tagObject.getTag();
                                    tagsComment += ",";
                                }
                                tagsComment = StringUtils.b(tagsComment, ",");

                                String photoDate = MetadataUtils.readDate(file, "shit");
                                // Files with no readable date are left unchanged; the date read
                                // here is passed back to writeTags with the tags.
                                if (!TextUtils.isEmpty(photoDate)) {
                                    MetadataUtils.writeTags(file, photoDate, tagsComment);
                                }
                            }
                        }
                    }
                }
            } finally {
                // Runs even when a column lookup or a write throws, so the cursor is released.
                c.close();
            }
        }
    }

    @Override
    public void run() {
        super.run();
        // Background priority keeps this full media scan from competing with foreground work.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        realm = Realm.f(RealmUtils.getRealmConfiguration());

        // Images are processed before videos, and both need the realm opened on the line above.
        writeImageMetadata();
        writeVideoMetadata();

        // Closed on the same thread that opened it, after both passes.
        realm.close();
    }
}
