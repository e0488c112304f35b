/*
 * Holds one public boolean flag, set by the constructor and freely reassignable.
 */
package com.cynetor.focus.tinybus;

public class HidePictureViewerTools {

    public boolean hidden;

    public HidePictureViewerTools(boolean hidden) {
        this.hidden = hidden;
    }
}
