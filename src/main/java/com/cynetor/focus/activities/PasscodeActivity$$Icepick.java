package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector$Helper;
import icepick.Injector$Object;

import java.util.HashMap;
import java.util.Map;

public class PasscodeActivity$$Icepick extends Injector$Object {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector$Helper H = new Injector$Helper("com.cynetor.focus.activities.PasscodeActivity$$Icepick.", BUNDLERS);
  @Override
  public void restore(Object target, Bundle state) {
    restore((PasscodeActivity) target, state);
  }
  @Override
  public void save(Object target, Bundle state) {
    save((PasscodeActivity) target, state);
  }
  public void restore(PasscodeActivity target, Bundle state) {
    if (state == null) return;
    target.isEditingPwd = H.getBoolean(state, "isEditingPwd");
    target.isVaultUnlock = H.getBoolean(state, "isVaultUnlock");
    super.restore(target, state);
  }
  public void save(PasscodeActivity target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isEditingPwd", target.isEditingPwd);
    H.putBoolean(state, "isVaultUnlock", target.isVaultUnlock);
  }
}
