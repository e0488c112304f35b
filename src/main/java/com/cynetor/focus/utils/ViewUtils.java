package com.cynetor.focus.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ViewUtils {

    /**
     * Changes the visibility only when it differs, so an unchanged view is not laid out again.
     */
    public static void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Redraws the pages after one of them changed how it is drawn.
     */
    public static void refresh(ViewPager viewPager) {
        viewPager.invalidate();
    }

    /**
     * Drops the pager's listeners and pages when its screen goes away.
     */
    public static void cleanUp(ViewPager viewPager) {
        // Both the listeners and the adapter would otherwise stay reachable from this pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(null);
    }
}
