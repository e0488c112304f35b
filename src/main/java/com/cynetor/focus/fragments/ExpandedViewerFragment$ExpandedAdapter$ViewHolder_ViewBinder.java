/*
 * Factory for the expanded viewer's item holder: Butter Knife calls bind, and it returns the
 * ViewBinding that finds the item's views and wires its clicks.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpandedViewerFragment$ExpandedAdapter$ViewHolder_ViewBinder implements ViewBinder<ExpandedViewerFragment$ExpandedAdapter$ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, ExpandedViewerFragment$ExpandedAdapter$ViewHolder target, Object source) {
        return new ExpandedViewerFragment$ExpandedAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
