/*
 * Wraps a single Album reference in a public field, stored as given.
 */
package com.cynetor.focus.tinybus;

import com.cynetor.focus.model.Album;

public class QueryNavTablet {

    public Album album;

    public QueryNavTablet(Album album) {
        this.album = album;
    }
}
