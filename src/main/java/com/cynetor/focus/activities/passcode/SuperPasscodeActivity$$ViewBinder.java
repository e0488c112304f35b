/*
 * Creates the unbinder for a passcode activity; its constructor performs every view lookup and
 * click binding at once.
 */
package com.cynetor.focus.activities.passcode;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class SuperPasscodeActivity$$ViewBinder implements ViewBinder<SuperPasscodeActivity> {
  @Override
  public Unbinder bind(Finder finder, SuperPasscodeActivity target, Object source) {
    return new SuperPasscodeActivity$$ViewBinder$InnerUnbinder(target, finder, source);
  }
}
