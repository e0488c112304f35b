/*
 * Lets ButterKnife bind a SupportActivity: bind hands finder, target and source to a new
 * SupportActivity_ViewBinding and returns it.
 */
package com.cynetor.focus.activities.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SupportActivity_ViewBinder implements ViewBinder<SupportActivity> {
  @Override
  public Unbinder bind(Finder finder, SupportActivity target, Object source) {
    return new SupportActivity_ViewBinding<>(target, finder, source);
  }
}
