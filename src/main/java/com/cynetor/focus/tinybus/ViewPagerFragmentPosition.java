/*
 * Bus event carrying a view pager position as a plain int.
 */
package com.cynetor.focus.tinybus;

public class ViewPagerFragmentPosition {

    public int position;

    public ViewPagerFragmentPosition(int pos) {
        this.position = pos;
    }
}
