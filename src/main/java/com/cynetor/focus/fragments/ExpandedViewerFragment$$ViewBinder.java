/*
 * bind() does all its work through the returned unbinder's constructor; keep that result to call
 * unbind() later.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ExpandedViewerFragment$$ViewBinder extends PhotosAbstractFragment$$ViewBinder<ExpandedViewerFragment> {
    @Override
    public Unbinder bind(Finder finder, ExpandedViewerFragment target, Object source) {
        return new ExpandedViewerFragment$$ViewBinder$InnerUnbinder(target, finder, source);
    }
}
