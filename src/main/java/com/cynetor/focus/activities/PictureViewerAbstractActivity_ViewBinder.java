/*
 * Binds a PictureViewerAbstractActivity by creating its generic binding, with the type argument
 * inferred from the target, and returns it as the Unbinder.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureViewerAbstractActivity_ViewBinder implements ViewBinder<PictureViewerAbstractActivity> {
  @Override
  public Unbinder bind(Finder finder, PictureViewerAbstractActivity target, Object source) {
    return new PictureViewerAbstractActivity_ViewBinding<>(target, finder, source);
  }
}
