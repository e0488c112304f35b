/*
 * Binds any PictureViewPager$OverlayTagsAdapter$ViewHolder or subclass and returns a binding typed
 * to the same T, so one binder serves the holder and its subclasses.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PictureViewPager$OverlayTagsAdapter$ViewHolder_ViewBinder<T extends PictureViewPager$OverlayTagsAdapter$ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PictureViewPager$OverlayTagsAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
