/*
 * Gives ButterKnife the binder for PhotosAbstractFragment: bind builds a
 * PhotosAbstractFragment_ViewBinding from finder, target and source and returns it.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotosAbstractFragment_ViewBinder implements ViewBinder<com.cynetor.focus.fragments.PhotosAbstractFragment> {
  @Override
  public Unbinder bind(Finder finder, com.cynetor.focus.fragments.PhotosAbstractFragment target,
      Object source) {
    return new com.cynetor.focus.fragments.PhotosAbstractFragment_ViewBinding<>(target, finder, source);
  }
}
