package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to {@link ClusterTutorialActivity#onParentClick(View)}.
 */
class ClusterTutorialActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    /**
     * The debouncing base class drops a rapid second click, so onParentClick does not run twice
     * for it.
     */
    final ClusterTutorialActivity$$ViewBinder binder;
    final ClusterTutorialActivity target;

    ClusterTutorialActivity$$ViewBinder$1(ClusterTutorialActivity$$ViewBinder binder, ClusterTutorialActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onParentClick(view);
    }
}
