package com.cynetor.focus.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * What the running Android version and device offer.
 */
public class AndroidUtils {

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopOrAbove() {
        // isLollipop and both of its aliases are one check: API 21 or later.
        return isLollipop();
    }

    public static boolean isLollipopOrNewer() {
        return isLollipop();
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isMarshmallowOrNewer() {
        // Alias of isMarshmallowOrLater, which means API 23 or later.
        return isMarshmallowOrLater();
    }

    /**
     * FLAG_TRANSLUCENT_STATUS came with KitKat.
     */
    public static boolean supportsTranslucentStatus() {
        return isKitKatOrLater();
    }

    /**
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR came with Marshmallow.
     */
    public static boolean supportsLightStatusBar() {
        return isMarshmallowOrLater();
    }

    /**
     * The page indicator draws its dots with path operations, which came with KitKat.
     */
    public static boolean supportsPageIndicator() {
        return isKitKatOrLater();
    }

    /**
     * True when the system draws an on-screen navigation bar.
     */
    public static boolean hasNavigationBar() {
        Resources system = Resources.getSystem();
        // getIdentifier returns 0 when the resource does not exist; the check skips a lookup that
        // would throw.
        int id = system.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && system.getBoolean(id);
    }
}
