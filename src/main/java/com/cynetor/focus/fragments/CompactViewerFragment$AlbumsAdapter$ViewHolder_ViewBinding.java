/*
 * Fills a compact viewer album row holder's title, open_cluster icon and recycler_view list. Each
 * lookup is required and type-checked, so a wrong layout fails when the holder is bound. No
 * listeners are set, so unbind only nulls the fields and then the target, which makes a second
 * call throw.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class CompactViewerFragment$AlbumsAdapter$ViewHolder_ViewBinding implements Unbinder {
    protected CompactViewerFragment$AlbumsAdapter$ViewHolder target;

    public CompactViewerFragment$AlbumsAdapter$ViewHolder_ViewBinding(final CompactViewerFragment$AlbumsAdapter$ViewHolder target, Finder finder, Object source) {
        this.target = target;
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.openCluster = finder.findRequiredViewAsType(source, R.id.open_cluster, "field 'openCluster'", ImageView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CompactViewerFragment$AlbumsAdapter$ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.openCluster = null;
        target.recyclerView = null;
        this.target = null;
    }
}
