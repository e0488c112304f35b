// Stand-in for Play services' GooglePlayServicesUtil (Play services are not served): the stand-in
// maps need no services, so they count as available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    /** 0 is the success code. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }
}
