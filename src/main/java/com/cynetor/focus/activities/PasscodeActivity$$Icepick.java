/*
 * Saves and restores PasscodeActivity's isEditingPwd and isVaultUnlock flags to and from a Bundle
 * through the icepick Injector. This keeps the passcode dialog in the same mode when the activity
 * is recreated.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PasscodeActivity$$Icepick extends Injector.Object<PasscodeActivity> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.PasscodeActivity$$Icepick.", BUNDLERS);
  @Override
  public void restore(PasscodeActivity target, Bundle state) {
    // With no saved Bundle nothing is restored, and the flags keep the values onCreate read from
    // the Intent.
    if (state == null) return;
    target.isEditingPwd = H.getBoolean(state, "isEditingPwd");
    target.isVaultUnlock = H.getBoolean(state, "isVaultUnlock");
    super.restore(target, state);
  }
  @Override
  public void save(PasscodeActivity target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isEditingPwd", target.isEditingPwd);
    H.putBoolean(state, "isVaultUnlock", target.isVaultUnlock);
  }
}
