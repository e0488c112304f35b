/*
 * Holds one MediaStoreData item in a public field set by the constructor.
 */
package com.cynetor.focus.bus;

import com.cynetor.focus.media.MediaStoreData;

public class TagRemoved {
    public MediaStoreData media;

    public TagRemoved(MediaStoreData media) {
        this.media = media;
    }
}
