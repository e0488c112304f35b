/*
 * Wraps a ViewPager so that swipe paging can be switched on and off at runtime. Both touch paths
 * check the swiping flag before handing the event to the parent, and setSwiping changes the flag.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Wrapper for ViewPager to allow disabling swiping
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts as true, so the pager acts like a plain ViewPager until swiping is turned off.
     */
    private boolean swiping = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // While swiping is false, the short-circuit means the parent is never asked, so no
            // drag can begin. An IllegalArgumentException or ArrayIndexOutOfBoundsException from
            // the parent is reported as not intercepted.
            return swiping && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return swiping && super.onTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    public void setSwiping(boolean swiping) {
        this.swiping = swiping;
    }
}
