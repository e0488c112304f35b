/*
 * Chooses the collection screen's fragment from the "collection_layout" preference: true, or
 * unset, gives the expanded viewer, and false the compact one.
 */
package com.cynetor.focus;

import android.support.v4.app.Fragment;

import com.cynetor.focus.application.App;
import com.cynetor.focus.fragments.CompactViewerFragment;
import com.cynetor.focus.fragments.ExpandedViewerFragment;

public class CollectionViewer {

    public Fragment createFragment() {
        return App.defaultPreferences
                .getBoolean(
                        "collection_layout"
                        , true) ? new ExpandedViewerFragment() : new CompactViewerFragment();
    }

}
