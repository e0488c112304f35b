/*
 * Extends the support-library pull-to-refresh layout so that instances built by either constructor
 * get a fixed four-color progress scheme, and wraps touch handling so an IllegalArgumentException
 * from the parent is swallowed.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cynetor.focus.application.App;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    public SwipeRefreshLayout(Context context) {
        super(context);
        initColorScheme();
    }


    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColorScheme();
    }

    /**
     * Colors resolve through the shared App.context rather than the constructor's context, so
     * App.context must be set before any instance is built.
     */
    private void initColorScheme() {
        int colorOne = ContextCompat.getColor(App.context, 2131624588);
        int colorTwo = ContextCompat.getColor(App.context, 2131624589);
        int colorThree = ContextCompat.getColor(App.context, 2131624590);
        int colorFour = ContextCompat.getColor(App.context, 2131624591);

        setColorSchemeColors(colorOne,colorTwo,colorThree,colorFour);


    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This default of true is returned only if the parent call throws.
        boolean returnVal = true;
        try {
            returnVal = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // the event is treated as consumed when the parent layout fails on it
        }
        return returnVal;
    }
}
