/*
 * Copies the activity's albumPosition into an Android state Bundle and back, keyed by field name
 * through a helper shared by both methods; save writes after the superclass does, and restore
 * reads before delegating to it.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves and restores albumPosition through the activity's state bundle.
 */
public class TagViewerActivity$$Icepick extends Injector.Object<com.cynetor.focus.activities.TagViewerActivity> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.TagViewerActivity$$Icepick.", BUNDLERS);

  public void restore(com.cynetor.focus.activities.TagViewerActivity target, Bundle state) {
    // A null bundle means there is no saved state, so albumPosition keeps the value it already
    // has.
    if (state == null) {
      return;
    }
    target.albumPosition = H.getInt(state, "albumPosition");
    super.restore(target, state);
  }

  public void save(com.cynetor.focus.activities.TagViewerActivity target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "albumPosition", target.albumPosition);
  }
}
