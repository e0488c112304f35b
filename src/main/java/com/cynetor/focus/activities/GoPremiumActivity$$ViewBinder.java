/*
 * Creates the unbinder for a GoPremiumActivity, which does every view lookup and click wiring in
 * its constructor and is kept to undo them later.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class GoPremiumActivity$$ViewBinder implements ViewBinder<GoPremiumActivity> {
  @Override
  public Unbinder bind(final Finder finder, final GoPremiumActivity target, Object source) {
    return new GoPremiumActivity$$ViewBinder$InnerUnbinder(target, finder, source);
  }
}
