/*
 * Factory for the compact viewer's album row holder: Butter Knife calls bind, and it returns the
 * ViewBinding that looks up the row's views.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompactViewerFragment$AlbumsAdapter$ViewHolder_ViewBinder implements ViewBinder<CompactViewerFragment$AlbumsAdapter$ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CompactViewerFragment$AlbumsAdapter$ViewHolder target, Object source) {
        return new CompactViewerFragment$AlbumsAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
