/*
 * Binds the parent's views and then the required grid RecyclerView onto ExpandedViewerFragment,
 * and unbind() releases them in reverse order.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class ExpandedViewerFragment$$ViewBinder$InnerUnbinder extends PhotosAbstractFragment$$ViewBinder$InnerUnbinder {
    protected ExpandedViewerFragment$$ViewBinder$InnerUnbinder(ExpandedViewerFragment target, Finder finder, Object source) {
        super(target, finder, source);
        target.recyclerView = (RecyclerView) finder.findRequiredViewAsType(source, R.id.fs_grid_recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() runs, so it can still be cleared
        // afterwards.
        ExpandedViewerFragment target = (ExpandedViewerFragment) this.target;
        super.unbind();
        target.recyclerView = null;
    }
}
