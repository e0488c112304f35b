package com.cynetor.focus.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the details list; it measures its rows, so a wrap_content list is as
 * tall as its content.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Same arguments as LinearLayoutManager: the orientation and whether to lay out from the
        // end.
        super(context, orientation, reverseLayout);
    }
}
