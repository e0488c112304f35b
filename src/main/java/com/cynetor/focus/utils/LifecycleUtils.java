package com.cynetor.focus.utils;

import android.app.Activity;

public class LifecycleUtils
{
    /**
     * True once the activity is finishing or destroyed, when fragment transactions must not run.
     */
    public static boolean isActivityUnusable(Activity activity)
    {
        // A finishing activity is not yet destroyed, so both checks are needed.
        return activity.isFinishing() || activity.isDestroyed();
    }
}
