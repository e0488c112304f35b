package com.cynetor.focus.utils;

import android.app.Activity;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.lang.ref.WeakReference;

public class PlayServicesUtils {

    /**
     * True when Play services, which the map needs, are there; false when the activity is gone.
     */
    public static boolean checkPlayServices(WeakReference<Activity> activity) {
        Activity a = activity.get();
        // 0 is ConnectionResult.SUCCESS. Any other code, such as an update being needed, counts as
        // missing.
        return a != null && GooglePlayServicesUtil.isGooglePlayServicesAvailable(a) == 0;
    }
}
