/*
 * Adds a tag to every image and video row in the external media store. The tag name is copied from
 * the extra into a field, and then images and videos are walked in turn. Each file whose comment
 * does not contain the name gets its own WriteOneTag request, and that service makes the actual
 * edit.
 */
package com.cynetor.focus.services.metadata;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;

import org.apache.commons.io.IOUtils;

public class WriteTagToAll extends IntentService {

    private static final String[] IMAGE_PROJECTION = new String[]{
            MediaStore.Images.Media.DATA
    };
    private static final String[] VIDEO_PROJECTION = new String[]{
            MediaStore.Video.Media.DATA
    };

    /**
     * Set in onHandleIntent before both walks, which read it instead of taking it as a parameter.
     */
    private String tagName;

    public WriteTagToAll() {
        super(WriteTagToAll.class.getSimpleName());
    }

    private void writeTagToImages() {
        writeTagToMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, MediaStore.Images.Media.DATA);
    }

    /**
     * Only the file path column is queried, because the comment is read from the file itself.
     */
    private void writeTagToMedia(Uri tableUri, String[] projection, String rowData) {
        final Cursor cursor = App.contentResolver.query(tableUri, projection, null, null, null);
        if (cursor != null) {
            // An exception on any row ends the walk of this table early, and the cursor is still
            // closed after the catch.
            try {
                int dataIndex = cursor.getColumnIndexOrThrow(rowData);
                while (cursor.moveToNext()) {
                    final String path = cursor.getString(dataIndex);
                    // A row without a file path is skipped, as the loaders do.
                    if (path == null) continue;
                    final String comment = MetadataUtils.readComment(new File(path));
                    // The check is on the bare name, so a file whose comment holds it anywhere is
                    // skipped. For tag "cat", a comment "focus:cats" already counts as containing
                    // it, and no request is sent.
                    if (tagName != null && !TextUtils.isEmpty(tagName) && !comment.contains(tagName)) {
                        Intent intent = new Intent(App.context, WriteOneTag.class);
                        intent.putExtra(MetadataUtils.EXTRA_PATH_KEY, path);
                        intent.putExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY, tagName);
                        // Each file starts a separate WriteOneTag intent, so the edits run apart
                        // from this walk and one at a time in that service.
                        App.context.startService(intent);
                    }
                }
            } catch (Exception e) {
                // ignored, the cursor is closed below
            }
            IOUtils.closeQuietly(cursor);
        }
    }

    private void writeTagToVideos() {
        writeTagToMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION, MediaStore.Video.Media.DATA);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getStringExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY) != null) {
            this.tagName = intent.getStringExtra(MetadataUtils.EXTRA_TAG_TITLE_KEY);
            writeTagToImages();
            writeTagToVideos();
        }
    }
}
