/*
 * Wraps a single Album reference in a public field, stored as given.
 */
package com.cynetor.focus.tinybus;

import com.cynetor.focus.model.Album;

public class ResponseTagAlbum {

    public Album album;

    public ResponseTagAlbum(Album album) {
        this.album = album;
    }
}
