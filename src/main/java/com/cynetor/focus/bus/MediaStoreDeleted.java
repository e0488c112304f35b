/*
 * Carries either one MediaStoreData item or a raw ArrayList of items. Each constructor sets only
 * its own field and leaves the other null.
 */
package com.cynetor.focus.bus;

import com.cynetor.focus.media.MediaStoreData;

import java.util.ArrayList;

public class MediaStoreDeleted {
    public MediaStoreData media;
    public ArrayList mediaList;

    public MediaStoreDeleted(MediaStoreData media) {
        this.media = media;
    }

    public MediaStoreDeleted(ArrayList mediaList) {
        this.mediaList = mediaList;
    }
}
