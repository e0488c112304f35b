package com.cynetor.focus.utils;

import com.cynetor.focus.application.App;

/**
 * Which tutorials the user has seen, kept in the default preferences.
 */
public class TutorialUtils {

    public static boolean isTagsTutorialShown() {
        return App.defaultPreferences.getBoolean("tags_tutorial_shown", false);
    }
}
