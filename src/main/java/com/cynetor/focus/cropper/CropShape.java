/*
 * Lists the shapes a crop area can take.
 */
package com.cynetor.focus.cropper;

public enum CropShape {
    RECTANGLE,
    OVAL
}
