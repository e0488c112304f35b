package com.cynetor.focus.utils;

import android.app.Service;
import android.content.Intent;
import android.media.ExifInterface;

import com.cynetor.focus.application.App;

import java.io.File;
import java.io.IOException;

/**
 * Reads and writes the EXIF user comment, where a file keeps its tags as comma-separated
 * "focus:<tag>" entries.
 */
public class MetadataUtils {
    /**
     * Intent extra keys that the tag services read back; senders and services must use the same
     * names.
     */
    public static final String EXTRA_PATH_KEY = "extra_path";
    public static final String EXTRA_TAG_TITLE_KEY = "extra_tag_title";

    /**
     * The EXIF character code that opens a user comment; ExifInterface drops it again on reading.
     */
    private static final String ASCII_CODE = "ASCII\0\0\0";

    /**
     * Starts a tag service of services/metadata for the file at path (none for the services that
     * go through every file) and the tag.
     */
    public static void startTagService(Class<? extends Service> service, String path, String tag) {
        // Both extras are put even when path or tag is null.
        App.context.startService(new Intent(App.context, service).putExtra(EXTRA_PATH_KEY, path).putExtra(EXTRA_TAG_TITLE_KEY, tag));
    }

    /**
     * The file's user comment, or an empty string when it has none or cannot be read.
     */
    public static String readComment(File file) {
        try {
            String comment = new ExifInterface(file.getAbsolutePath()).getAttribute(ExifInterface.TAG_USER_COMMENT);
            // A file without the tag gives null, which callers never see: they get an empty
            // string.
            return comment != null ? comment : "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Replaces the user comment oldComment with newComment and saves the file; nothing is written
     * when the two are equal.
     */
    public static void writeUserComment(File file, String oldComment, String newComment) {
        // Equal comments skip the write, so the file is not rewritten.
        if (newComment.equals(oldComment)) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // The character code is put in front each time, because reading drops it and
            // newComment comes without it.
            exif.setAttribute(ExifInterface.TAG_USER_COMMENT, ASCII_CODE + newComment);
            exif.saveAttributes();
        } catch (IOException e) {
            // A failed write is logged, not thrown, so the caller carries on as if it had
            // succeeded.
            App.log(e);
        }
    }
}
