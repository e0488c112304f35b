package com.cynetor.focus.fragments;

import butterknife.ButterKnife;

import com.cynetor.focus.R;

/**
 * Looks up each view field by id and fails if any is missing from the row layout; unbind clears
 * them so the views can be released.
 */
public class AlbumsViewHolderBinder implements ButterKnife.ViewBinder<AlbumsViewHolder> {
    @Override public void bind(ButterKnife.Finder finder, AlbumsViewHolder target, Object source) {
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.openCluster = finder.castView(finder.findRequiredView(source, R.id.open_album, "field 'openCluster'"), R.id.open_album, "field 'openCluster'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(AlbumsViewHolder target) {
        target.title = null;
        target.openCluster = null;
        target.recyclerView = null;
    }
}
