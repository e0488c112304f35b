package com.cynetor.focus.utils;

import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;

public class FileUtils {

    /**
     * Removes the item from the media store and deletes its file.
     */
    public static void deleteMedia(MediaStoreData media) {
        App.contentResolver.delete(media.uri, null, null);
        if (media.file.exists()) {
            media.file.delete();
        }
    }
}
