/*
 * Holds a tag string, readable through the public field or getTag.
 */
package com.cynetor.focus.bus;

public class QueryTagAlbum {

    public String tag;

    public QueryTagAlbum(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
