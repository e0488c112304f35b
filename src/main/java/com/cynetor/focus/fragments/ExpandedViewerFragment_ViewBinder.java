/*
 * Lets ButterKnife bind an ExpandedViewerFragment: bind returns a new
 * ExpandedViewerFragment_ViewBinding built from finder, target and source.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExpandedViewerFragment_ViewBinder implements ViewBinder<ExpandedViewerFragment> {
  @Override
  public Unbinder bind(Finder finder, ExpandedViewerFragment target, Object source) {
    return new ExpandedViewerFragment_ViewBinding<>(target, finder, source);
  }
}
