/*
 * Holds one tag string, stored as given in a public field.
 */
package com.cynetor.focus.tinybus;

public class RefreshOverlayTags {

    public String tag;

    public RefreshOverlayTags(String tag) {
        this.tag = tag;
    }
}
