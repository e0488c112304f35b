package com.cynetor.focus.tinybus;

import com.cynetor.focus.Album;

/**
 * Bus event carrying the album a query refers to, possibly null.
 */
public class QueryNavTablet {

    public Album album;

    public QueryNavTablet(Album album) {
        this.album = album;
    }
}
