/*
 * A SwipeRefreshLayout whose spinner cycles through four design colours, set by both constructors.
 * Its touch handling treats an IllegalArgumentException from the parent as a consumed event.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

public class HackySwipeRefreshLayout extends SwipeRefreshLayout {
    public HackySwipeRefreshLayout(Context context) {
        super(context);
        applyColorScheme();
    }

    public HackySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColorScheme();
    }

    private void applyColorScheme() {
        // Colours are resolved through the application context held in App, not the view's own
        // context. The spinner cycles them in the order blue, red, yellow, green.
        setColorSchemeColors(
                ContextCompat.getColor(App.context, R.color.design_blue),
                ContextCompat.getColor(App.context, R.color.design_red),
                ContextCompat.getColor(App.context, R.color.design_yellow),
                ContextCompat.getColor(App.context, R.color.design_green)
        );
    }

    /**
     * Swallows IllegalArgumentException thrown while handling touch events and reports the event as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return true;
        }
    }
}
