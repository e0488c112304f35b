package com.cynetor.focus.utils;

import io.realm.RealmConfiguration;

public class RealmUtils {
    /**
     * Built once and shared, so every caller opens focus.realm with the same settings.
     */
    private static final RealmConfiguration configuration = new RealmConfiguration.Builder().name("focus.realm").build();

    /**
     * The one store that holds the tags; every Realm.getInstance of the app goes through it.
     */
    public static RealmConfiguration getConfiguration() {
        return configuration;
    }
}
