// Stand-in for Google Maps' MapsInitializer (Play services are not served): nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /** Returns 0, the success code. */
    public static int initialize(Context context) {
        return 0;
    }
}
