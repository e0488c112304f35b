/*
 * Holds one public boolean flag, set by the constructor and freely reassignable.
 */
package com.cynetor.focus.tinybus;

public class RefreshAlbums {

    public boolean force;

    public RefreshAlbums(boolean force) {
        this.force = force;
    }
}
