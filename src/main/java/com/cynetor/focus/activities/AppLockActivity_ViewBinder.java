/*
 * Hands the lock-screen activity, a finder and the view source to AppLockActivity_ViewBinding,
 * whose constructor performs every lookup and whose Unbinder later undoes them.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AppLockActivity_ViewBinder implements ViewBinder<AppLockActivity> {
  @Override
  public Unbinder bind(Finder finder, AppLockActivity target, Object source) {
    return new AppLockActivity_ViewBinding(target, finder, source);
  }
}
