/*
 * Sets an AlbumsViewHolder's title, open-album icon and inner RecyclerView from the source. Each
 * lookup is required and type-checked, so a layout missing one throws at bind time. unbind nulls
 * the three fields and the target, and calling it twice throws.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class AlbumsViewHolder_ViewBinding implements Unbinder {
    protected AlbumsViewHolder target;

    public AlbumsViewHolder_ViewBinding(AlbumsViewHolder target, Finder finder, Object source) {
        this.target = target;
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The field named openCluster is filled from the open_album id.
        target.openCluster = finder.findRequiredViewAsType(source, R.id.open_album, "field 'openCluster'", ImageView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
        AlbumsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.openCluster = null;
        target.recyclerView = null;
        this.target = null;
    }
}
