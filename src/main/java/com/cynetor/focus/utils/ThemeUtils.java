package com.cynetor.focus.utils;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

public class ThemeUtils {
    public static final String DARK = "dark";
    public static final String LIGHT = "light";

    /**
     * The "theme" setting holds DARK or LIGHT; light is the default.
     */
    public static boolean isDarkTheme() {
        // Any stored value other than "dark" counts as light.
        return DARK.equals(App.defaultPreferences.getString("theme", LIGHT));
    }

    /**
     * The alert dialog theme that goes with the app theme.
     */
    public static int getDialogTheme() {
        // A style resource id, to be passed to a dialog builder.
        return isDarkTheme() ? R.style.Theme_AppCompat_Dialog_Alert : R.style.Theme_AppCompat_Light_Dialog_Alert;
    }

    /**
     * The system bars take a colour from Lollipop on; colorRes is a colour resource.
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The bars take a colour only from Lollipop on. Earlier versions skip the call and keep
        // the theme's colours.
        if (AndroidUtils.isLollipop()) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    public static void setNavigationBarColor(Activity activity, int colorRes) {
        if (AndroidUtils.isLollipop()) {
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /**
     * The status bar and the navigation bar get the same colour.
     */
    public static void setSystemBarColor(Activity activity, int colorRes) {
        setStatusBarColor(activity, colorRes);
        setNavigationBarColor(activity, colorRes);
    }

    public static void setWindowColor(Activity activity, int colorRes) {
        // Only the system bars take the colour.
        setSystemBarColor(activity, colorRes);
    }

    /**
     * The colour resource of the dark primary shade, which marks a selected album card.
     */
    public static int getPrimaryDarkColor(Activity activity, boolean selected) {
        return R.color.primary_dark;
    }

    /**
     * The colour resource of the window background of the app theme.
     */
    public static int getBackgroundColor(Activity activity) {
        // Follows the same setting as isDarkTheme, so the background and the dialogs switch
        // together.
        return isDarkTheme() ? R.color.dark_background : R.color.light_background;
    }
}
