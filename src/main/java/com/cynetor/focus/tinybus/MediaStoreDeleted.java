/*
 * Carries either one media record or a raw list; each constructor sets only its own field, leaving
 * the other null.
 */
package com.cynetor.focus.tinybus;

import com.cynetor.focus.media.MediaStoreData;

import java.util.ArrayList;

public class MediaStoreDeleted {

    public MediaStoreData data;
    public ArrayList list;

    public MediaStoreDeleted(MediaStoreData data) {
        this.data = data;
    }

    public MediaStoreDeleted(ArrayList list) {
        this.list = list;
    }
}
