/*
 * Binds a SinglePictureViewer by creating its SinglePictureViewer_ViewBinding, which also runs the
 * parent viewer's bindings, and returns it.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SinglePictureViewer_ViewBinder implements ViewBinder<SinglePictureViewer> {
  @Override
  public Unbinder bind(Finder finder, SinglePictureViewer target, Object source) {
    return new SinglePictureViewer_ViewBinding(target, finder, source);
  }
}
