/*
 * Pairs a path string with a media record, storing both as given in public, reassignable fields.
 */
package com.cynetor.focus.tinybus;

import com.cynetor.focus.media.MediaStoreData;

public class MediaMultiSelected {

    public String path;
    public MediaStoreData data;

    public MediaMultiSelected(String path, MediaStoreData data) {
        this.path = path;
        this.data = data;
    }
}
