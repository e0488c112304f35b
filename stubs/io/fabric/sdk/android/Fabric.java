// Stand-in for Fabric: crash reporting is a service this build does not reach, so starting it
// with its kits does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
