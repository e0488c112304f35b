/*
 * Wraps a single media record in a public field, stored as given.
 */
package com.cynetor.focus.tinybus;

import com.cynetor.focus.media.MediaStoreData;

public class TagRemoved {

    public MediaStoreData data;

    public TagRemoved(MediaStoreData data) {
        this.data = data;
    }
}
