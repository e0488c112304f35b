package com.cynetor.focus.utils;

import com.cynetor.focus.application.App;

/**
 * Which tutorials the user has been through, kept in the default preferences.
 */
public class TutorialUtils {
    private static final String CLUSTER_TUTORIAL_SHOWN = "cluster_tutorial_shown";

    /**
     * The albums list shows the cluster tutorial until it has been shown once.
     */
    public static boolean isTutorialDone() {
        // False until setClusterTutorialShown(true) stores it, so a fresh install shows the
        // tutorial.
        return App.defaultPreferences.getBoolean(CLUSTER_TUTORIAL_SHOWN, false);
    }

    public static void setClusterTutorialShown(boolean shown) {
        // apply writes in the background, but a read right after it already sees the new value.
        App.defaultPreferences.edit().putBoolean(CLUSTER_TUTORIAL_SHOWN, shown).apply();
    }

    public static boolean isTagsTutorialShown() {
        return App.defaultPreferences.getBoolean("tags_tutorial_shown", false);
    }
}
