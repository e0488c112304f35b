/*
 * Checks, requests and reports runtime permissions through one lazily created shared instance that
 * holds no state of its own; checks go through App.context, while requests and messages go through
 * the activity or view passed in.
 */
package com.cynetor.focus.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;

/**
 * Runtime permissions. The answer to a request reaches the activity's onRequestPermissionsResult,
 * which posts PermissionAllowed or PermissionDenied.
 */
public class PermissionsUtils {
    private static PermissionsUtils instance;

    public static PermissionsUtils getInstance() {
        if (instance == null) {
            instance = new PermissionsUtils();
        }
        return instance;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(App.context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Activity activity, String permission) {
        // Request code 0 is used for every permission, so the result handler cannot tell requests
        // apart by their code.
        ActivityCompat.requestPermissions(activity, new String[] { permission }, 0);
    }

    public void showPermissionDenied(Activity activity, View view, String permission) {
        // Shows the storage-permission text for a long time in a snackbar found from the given
        // view.
        Snackbar.make(view, R.string.storage_permission_denied, Snackbar.LENGTH_LONG).show();
    }
}
