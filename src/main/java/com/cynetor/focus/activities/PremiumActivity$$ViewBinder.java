package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PremiumActivity$$ViewBinder<T extends PremiumActivity> implements ViewBinder<T> {
  /**
   * Binding happens in the unbinder's constructor, and the returned object undoes it.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new PremiumActivity$$ViewBinder$InnerUnbinder<>(target, finder, source);
  }
}
