/*
 * Saves and restores the album field of an EditTagDialogActivity through an activity state Bundle,
 * as a Parcelable under the key album.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EditTagDialogActivity$$Icepick extends Injector.Object<EditTagDialogActivity> {
    private static final Map BUNDLERS = new HashMap();
    private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.EditTagDialogActivity$$Icepick.", BUNDLERS);

    @Override public void restore(EditTagDialogActivity target, Bundle state) {
        // With no saved state, as on first creation, album keeps its current value and nothing is
        // restored.
        if (state == null) {
            return;
        }
        target.album = H.getParcelable(state, "album");
        super.restore(target, state);
    }

    @Override public void save(EditTagDialogActivity target, Bundle state) {
        super.save(target, state);
        H.putParcelable(state, "album", target.album);
    }
}
