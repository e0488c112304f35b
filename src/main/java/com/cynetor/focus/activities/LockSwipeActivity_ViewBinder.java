/*
 * Returns a new LockSwipeActivity_ViewBinding for the activity, which binds its input, text and
 * button views from source.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockSwipeActivity_ViewBinder implements ViewBinder<LockSwipeActivity> {
  @Override
  public Unbinder bind(Finder finder, LockSwipeActivity target, Object source) {
    return new LockSwipeActivity_ViewBinding(target, finder, source);
  }
}
