/*
 * Bus event with no data, signalling that one picture was deleted.
 */
package com.cynetor.focus.tinybus;

public class SinglePictureDeleted {

    public SinglePictureDeleted() {
    }
}
