/*
 * Lets ButterKnife bind a SettingsActivity: bind passes finder, target and source to a new
 * SettingsActivity_ViewBinding and returns it for later unbinding.
 */
package com.cynetor.focus.activities.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsActivity_ViewBinder implements ViewBinder<SettingsActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingsActivity target, Object source) {
    return new SettingsActivity_ViewBinding<>(target, finder, source);
  }
}
