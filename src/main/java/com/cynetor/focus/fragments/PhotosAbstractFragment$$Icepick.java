/*
 * Saves the fragment's listViewState parcelable into a state Bundle and restores it from one,
 * under the key "listViewState" and through the shared helper H. PhotosAbstractFragment.onCreate
 * triggers the restore by calling Icepick.restoreInstanceState.
 */
package com.cynetor.focus.fragments;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PhotosAbstractFragment$$Icepick
        extends Injector.Object<PhotosAbstractFragment> {
    private static final Map BUNDLERS = new HashMap();
    private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.fragments.PhotosAbstractFragment$$Icepick.",
            BUNDLERS);

    @Override
    public void restore(PhotosAbstractFragment viewHierarchyListFragment, Bundle bundle) {
        // A null bundle, as on a first creation, leaves listViewState untouched and also skips the
        // superclass restore.
        if (bundle == null) {
            return;
        }
        viewHierarchyListFragment.listViewState = H.getParcelable(bundle, "listViewState");
        super.restore(viewHierarchyListFragment, bundle);
    }

    @Override
    public void save(PhotosAbstractFragment viewHierarchyListFragment, Bundle bundle) {
        super.save(viewHierarchyListFragment, bundle);
        H.putParcelable(bundle, "listViewState", viewHierarchyListFragment.listViewState);
    }
}
