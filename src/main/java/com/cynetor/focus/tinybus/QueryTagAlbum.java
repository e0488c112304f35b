/*
 * Wraps a single Album reference in a public field, stored as given.
 */
package com.cynetor.focus.tinybus;

import com.cynetor.focus.model.Album;

public class QueryTagAlbum {

    public Album album;

    public QueryTagAlbum(Album album) {
        this.album = album;
    }
}
