/*
 * Binds a PasscodeActivity by creating a PasscodeActivity_ViewBinding over the given source and
 * returning it as the Unbinder.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasscodeActivity_ViewBinder implements ViewBinder<PasscodeActivity> {
  @Override
  public Unbinder bind(Finder finder, PasscodeActivity target, Object source) {
    return new PasscodeActivity_ViewBinding(target, finder, source);
  }
}
