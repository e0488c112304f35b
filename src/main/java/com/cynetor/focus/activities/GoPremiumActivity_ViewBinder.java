/*
 * Hands the premium activity, a finder and the view source to GoPremiumActivity_ViewBinding, which
 * binds the views and returns the Unbinder.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoPremiumActivity_ViewBinder implements ViewBinder<GoPremiumActivity> {
  @Override
  public Unbinder bind(Finder finder, GoPremiumActivity target, Object source) {
    return new GoPremiumActivity_ViewBinding(target, finder, source);
  }
}
