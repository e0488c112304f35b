/*
 * Tells whether a package is installed by asking the package manager for its info; a not-found
 * error means it is absent.
 */
package com.cynetor.focus.utils;

import android.content.pm.PackageManager;

import com.cynetor.focus.application.App;

public class PackageUtils {

    public static boolean isPackageInstalled(String packageName) {
        try {
            App.context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
