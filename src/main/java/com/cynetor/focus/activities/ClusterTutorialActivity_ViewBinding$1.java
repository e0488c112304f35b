/*
 * Debounced click listener that ButterKnife binding uses to route the close button to the
 * activity's onParentClick; it keeps the binder alongside the target.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to {@link ClusterTutorialActivity#onParentClick(View)}.
 */
class ClusterTutorialActivity_ViewBinding$1 extends DebouncingOnClickListener {
    final ClusterTutorialActivity_ViewBinding binder;
    final ClusterTutorialActivity target;

    ClusterTutorialActivity_ViewBinding$1(ClusterTutorialActivity_ViewBinding binder, ClusterTutorialActivity target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Forwards the clicked view unchanged.
        target.onParentClick(view);
    }
}
