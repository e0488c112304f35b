/*
 * Butter Knife's entry point for PremiumActivity: bind delegates to createBinding, which builds a
 * PremiumActivity_ViewBinding that looks up the views straight away.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PremiumActivity_ViewBinder implements ViewBinder<PremiumActivity> {
  @Override
  public Unbinder bind(Finder finder, PremiumActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, PremiumActivity target, Object source) {
    return new PremiumActivity_ViewBinding(target, finder, source);
  }
}
