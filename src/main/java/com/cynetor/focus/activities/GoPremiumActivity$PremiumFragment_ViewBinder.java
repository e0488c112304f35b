/*
 * Builds the PremiumFragment's binding when the binding library binds the fragment, handing it the
 * finder and the source view that holds illo.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoPremiumActivity$PremiumFragment_ViewBinder implements ViewBinder<GoPremiumActivity$PremiumFragment> {
  @Override
  public Unbinder bind(final Finder finder, final GoPremiumActivity$PremiumFragment target, Object source) {
    return new GoPremiumActivity$PremiumFragment_ViewBinding(target, finder, source);
  }
}
