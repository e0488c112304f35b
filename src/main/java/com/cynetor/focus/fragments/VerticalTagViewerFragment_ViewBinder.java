/*
 * Lets ButterKnife bind VerticalTagViewerFragment. bind builds the typed binding with a diamond,
 * so T is inferred as VerticalTagViewerFragment.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerticalTagViewerFragment_ViewBinder implements ViewBinder<VerticalTagViewerFragment> {
    @Override
    public Unbinder bind(Finder finder, VerticalTagViewerFragment target, Object source) {
        return new VerticalTagViewerFragment_ViewBinding<>(target, finder, source);
    }
}
