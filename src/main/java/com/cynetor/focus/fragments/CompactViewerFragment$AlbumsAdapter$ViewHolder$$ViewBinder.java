package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class CompactViewerFragment$AlbumsAdapter$ViewHolder$$ViewBinder implements ViewBinder<CompactViewerFragment$AlbumsAdapter$ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, CompactViewerFragment$AlbumsAdapter$ViewHolder target, Object source) {
        return new CompactViewerFragment$AlbumsAdapter$ViewHolder$$ViewBinder$InnerUnbinder(target, finder, source);
    }
}
