/*
 * Factory Butter Knife uses to bind an AlbumsViewHolder; it only creates the ViewBinding that
 * performs the view lookups.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumsViewHolder_ViewBinder implements ViewBinder<AlbumsViewHolder> {
    @Override
    public Unbinder bind(Finder finder, AlbumsViewHolder target, Object source) {
        return new AlbumsViewHolder_ViewBinding(target, finder, source);
    }
}
