/*
 * Hands the picture-editing activity, a finder and the view source to
 * PictureEditActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureEditActivity_ViewBinder implements ViewBinder<PictureEditActivity> {
  @Override
  public Unbinder bind(Finder finder, PictureEditActivity target, Object source) {
    return new PictureEditActivity_ViewBinding(target, finder, source);
  }
}
