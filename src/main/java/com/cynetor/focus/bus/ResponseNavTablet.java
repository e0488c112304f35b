/*
 * Holds a private int position, set once and read only through getPosition.
 */
package com.cynetor.focus.bus;

public class ResponseNavTablet {

    private int position;

    public ResponseNavTablet(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
