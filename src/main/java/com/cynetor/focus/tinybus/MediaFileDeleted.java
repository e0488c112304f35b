/*
 * Bundles a media record, a file path and integer flags into one plain object with public, mutable
 * fields, set together by the constructor.
 */
package com.cynetor.focus.tinybus;

import com.cynetor.focus.media.MediaStoreData;

public class MediaFileDeleted {
    public MediaStoreData mediaStoreData;
    public String filePath;
    public int flags;

    public MediaFileDeleted(MediaStoreData mediaStoreData, String filePath, int flags) {
        this.mediaStoreData = mediaStoreData;
        this.filePath = filePath;
        this.flags = flags;
    }
}
