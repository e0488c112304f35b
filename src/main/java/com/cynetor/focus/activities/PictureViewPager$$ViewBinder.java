/*
 * bind creates an InnerUnbinder, whose constructor binds all the views and click methods at once,
 * and returns it for a later unbind.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PictureViewPager$$ViewBinder<T extends PictureViewPager> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new PictureViewPager$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
