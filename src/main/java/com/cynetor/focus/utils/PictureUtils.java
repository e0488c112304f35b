package com.cynetor.focus.utils;

import android.webkit.MimeTypeMap;

/**
 * Media type flags of the viewer: a GIF is 2, a WebP 4 and a video 32; any other picture is 1.
 */
public class PictureUtils {

    /**
     * Each flag is a bit of its own: 1, 2, 4 and 32.
     */
    public static final int IMAGE = 1;
    public static final int GIF = 2;
    public static final int WEBP = 4;
    public static final int VIDEO = 32;

    private static PictureUtils instance;

    public static PictureUtils getInstance() {
        if (instance == null) {
            instance = new PictureUtils();
        }
        return instance;
    }

    /**
     * The mime type is guessed from the file name's extension.
     */
    public int getMimeTypeFlag(String path) {
        // An extension with no known type gives a null type, which getMimeTypeFlagOfType reads as
        // IMAGE.
        return getMimeTypeFlagOfType(MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path).toLowerCase()));
    }

    public int getMimeTypeFlagOfType(String mimeType) {
        if ("image/gif".equals(mimeType)) return GIF;
        if ("image/webp".equals(mimeType)) return WEBP;
        // A null type, as from an unknown extension, falls through to IMAGE.
        if (mimeType != null && mimeType.startsWith("video/")) return VIDEO;
        return IMAGE;
    }
}
