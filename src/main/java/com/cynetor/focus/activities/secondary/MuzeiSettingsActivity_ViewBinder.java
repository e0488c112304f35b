/*
 * Gives ButterKnife the binder for MuzeiSettingsActivity: bind builds a
 * MuzeiSettingsActivity_ViewBinding that fills the activity's view fields from source, and returns
 * it as the Unbinder that later clears them.
 */
package com.cynetor.focus.activities.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MuzeiSettingsActivity_ViewBinder implements ViewBinder<com.cynetor.focus.activities.secondary.MuzeiSettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, com.cynetor.focus.activities.secondary.MuzeiSettingsActivity target,
      Object source) {
    return new com.cynetor.focus.activities.secondary.MuzeiSettingsActivity_ViewBinding<>(target, finder, source);
  }
}
