package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the cluster tutorial's binding, which also binds the fields of AbstractTutorialActivity.
 */
public final class ClusterTutorialActivity_ViewBinder implements ViewBinder<ClusterTutorialActivity> {
    @Override
    public Unbinder bind(Finder finder, ClusterTutorialActivity target, Object source) {
        // Returns the subclass binding, so one unbind clears both its listener and the parent's
        // fields.
        return new ClusterTutorialActivity_ViewBinding<>(target, finder, source);
    }
}
