package com.cynetor.focus.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;

import java.io.File;

public class FileUtils {

    /**
     * Removes the item from the media store and deletes its file.
     */
    public static void deleteMedia(MediaStoreData media) {
        // The store row goes first, then the file, and the file only if it still exists.
        App.contentResolver.delete(media.uri, null, null);
        if (media.file.exists()) {
            media.file.delete();
        }
    }

    /**
     * The file path of a file uri, or of a content uri as the media store records it; null when
     * the store has no such item.
     */
    public static String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor, also when the query finds no row.
        try (Cursor cursor = App.contentResolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Deletes the file the uri names and, for a media store uri, its row.
     */
    public static void delete(Uri uri) {
        // The path is read before the row is deleted, because getPath queries the very row that
        // the delete removes.
        String path = getPath(uri);
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            App.contentResolver.delete(uri, null, null);
        }
        if (path != null) {
            new File(path).delete();
        }
    }
}
