/*
 * Holds one public mutable flag, hide, which the constructor sets.
 */
package com.cynetor.focus.bus;

public class HidePictureViewerTools {
    public boolean hide;

    public HidePictureViewerTools(boolean hide) {
        this.hide = hide;
    }
}
