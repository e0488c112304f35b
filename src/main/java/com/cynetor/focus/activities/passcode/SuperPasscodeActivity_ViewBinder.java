/*
 * Connects a SuperPasscodeActivity target to its view binding. bind casts the untyped target, then
 * bindActivity creates a SuperPasscodeActivity_ViewBinding, which does the lookups and is returned
 * as the Unbinder.
 */
package com.cynetor.focus.activities.passcode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuperPasscodeActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindActivity(finder, (SuperPasscodeActivity) target, source);
  }

  public Unbinder bindActivity(Finder finder, SuperPasscodeActivity target, Object source) {
    return new SuperPasscodeActivity_ViewBinding(target, finder, source);
  }
}
