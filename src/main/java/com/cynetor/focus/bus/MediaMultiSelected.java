/*
 * Pairs a path string with one MediaStoreData item, both held in public mutable fields that the
 * constructor sets.
 */
package com.cynetor.focus.bus;

import com.cynetor.focus.media.MediaStoreData;

public class MediaMultiSelected {
    public MediaStoreData media;
    public String path;

    public MediaMultiSelected(String path, MediaStoreData media) {
        this.path = path;
        this.media = media;
    }
}
