/*
 * Saves the picture and metadata fields of a DetailsActivity into an activity state Bundle and
 * restores them from it, as Parcelables under the keys picture and metadata, which save and
 * restore must keep matching.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class DetailsActivity$$Icepick extends Injector.Object<DetailsActivity> {
    private static final Map BUNDLERS = new HashMap();
    private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.DetailsActivity$$Icepick.", BUNDLERS);

    @Override public void restore(DetailsActivity target, Bundle state) {
        // On first creation there is no saved state, so both fields keep their current values.
        if (state == null) {
            return;
        }
        target.picture = H.getParcelable(state, "picture");
        target.metadata = H.getParcelable(state, "metadata");
        super.restore(target, state);
    }

    @Override public void save(DetailsActivity target, Bundle state) {
        super.save(target, state);
        H.putParcelable(state, "picture", target.picture);
        H.putParcelable(state, "metadata", target.metadata);
    }
}
