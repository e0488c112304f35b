/*
 * Lets ButterKnife bind PictureViewer. bind builds PictureViewer_ViewBinding, which does the
 * lookups and is returned as the Unbinder.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureViewer_ViewBinder implements ViewBinder<PictureViewer> {
  @Override
  public Unbinder bind(Finder finder, PictureViewer target, Object source) {
    return new PictureViewer_ViewBinding(target, finder, source);
  }
}
