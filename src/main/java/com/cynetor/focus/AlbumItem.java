/*
 * Holds an untyped payload with an integer tag, both public and mutable.
 */
package com.cynetor.focus;

public class AlbumItem {
    public int type;
    public Object item;

    public AlbumItem(int type, Object item) {
        this.type = type;
        this.item = item;
    }
}
