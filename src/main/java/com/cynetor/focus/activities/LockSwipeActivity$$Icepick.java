/*
 * Saves and restores the activity's isEditingPwd flag in a Bundle, under a key prefixed with this
 * class's name. Restore does nothing for a null bundle and reads the flag before handing off to
 * the parent injector.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector;

public class LockSwipeActivity$$Icepick extends Injector.Object<LockSwipeActivity> {
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.LockSwipeActivity$$Icepick.");
  @Override public void restore(LockSwipeActivity target, Bundle state) {
    if (state == null) return;
    target.isEditingPwd = H.getBoolean(state, "isEditingPwd");
    super.restore(target, state);
  }

  @Override public void save(LockSwipeActivity target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isEditingPwd", target.isEditingPwd);
  }
}
