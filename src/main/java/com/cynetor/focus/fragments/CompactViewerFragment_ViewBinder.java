package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the compact viewer binding, which also binds the parent fragment fields.
 */
public final class CompactViewerFragment_ViewBinder implements ViewBinder<CompactViewerFragment> {
    @Override
    public Unbinder bind(Finder finder, CompactViewerFragment target, Object source) {
        // T is inferred as CompactViewerFragment, so unbind clears both this fragment's and the
        // superclass fields.
        return new CompactViewerFragment_ViewBinding<>(target, finder, source);
    }
}
