/*
 * Creates the horizontal tag viewer binding for the given finder and source; that binding runs the
 * superclass bindings first and then looks up the list.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HorizontalTagViewerFragment_ViewBinder implements ViewBinder<HorizontalTagViewerFragment> {
    @Override
    public Unbinder bind(Finder finder, HorizontalTagViewerFragment target, Object source) {
        return new HorizontalTagViewerFragment_ViewBinding<>(target, finder, source);
    }
}
