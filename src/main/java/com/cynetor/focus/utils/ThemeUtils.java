package com.cynetor.focus.utils;

import com.cynetor.focus.application.App;

public class ThemeUtils {
    public static final String DARK = "dark";
    public static final String LIGHT = "light";

    /**
     * The "theme" setting holds DARK or LIGHT; light is the default.
     */
    public static boolean isDarkTheme() {
        return DARK.equals(App.defaultPreferences.getString("theme", LIGHT));
    }
}
