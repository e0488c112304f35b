/*
 * Copies NewTagFragment's @State fields, colorTag and tag, into a Bundle on save and back out on
 * restore. Each step also chains to super.
 */
package com.cynetor.focus.fragments;

import android.os.Bundle;

import icepick.Injector;

/**
 * Saves and restores NewTagFragment's @State fields, the picked colour and the tag being edited.
 */
public class NewTagFragment$$Icepick extends Injector.Object<NewTagFragment> {
  /**
   * Every key gets this class-name prefix, so these entries cannot clash with other keys in the
   * same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.fragments.NewTagFragment$$Icepick.");

  @Override public void restore(NewTagFragment target, Bundle state) {
    // The state is null on a first start with nothing saved, and then the fields keep their
    // initial values.
    if (state == null) return;
    target.colorTag = H.getInt(state, "colorTag");
    target.tag = H.getParcelable(state, "tag");
    super.restore(target, state);
  }

  @Override public void save(NewTagFragment target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "colorTag", target.colorTag);
    H.putParcelable(state, "tag", target.tag);
  }
}
