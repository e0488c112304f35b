/*
 * Saves and restores MainFragment's listViewState in a Bundle under the key "listViewState", with
 * the shared helper H adding its prefix. The Object-typed save and restore cast the target to
 * MainFragment and forward to the typed overloads. Those overloads in turn call the parent
 * injector.
 */
package com.cynetor.focus.fragments;

import android.os.Bundle;

import icepick.Injector;

// Icepick Boilerplate

public class MainFragment$$Icepick extends Injector.Object {
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.fragments.MainFragment$$Icepick.");

  @Override public void restore(Object target, Bundle state) {
    restore((MainFragment) target, state);
  }


  @Override public void save(Object target, Bundle state) {
    save((MainFragment) target, state);
  }

    public void restore(MainFragment target, Bundle state) {
        // A null Bundle means there is nothing to restore, so neither the field nor the parent
        // injector is touched.
        if (state == null) {
            return;
        }
        target.listViewState = H.getParcelable(state, "listViewState");
        super.restore(target, state);
    }

    public void save(MainFragment target, Bundle state) {
        super.save(target, state);
        H.putParcelable(state, "listViewState", target.listViewState);
    }
}
