/*
 * Moves three PictureViewer fields into a saved-state Bundle and back, with save and restore using
 * the same three keys through the helper H.
 */
package com.cynetor.focus.fragments;

import android.os.Bundle;

import icepick.Injector;

public class PictureViewer$$Icepick extends Injector.Object<PictureViewer> {
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.fragments.PictureViewer$$Icepick.");

  @Override public void restore(PictureViewer target, Bundle state) {
    // With no saved Bundle, the target keeps whatever values its fields already hold.
    if (state == null) {
      return;
    }
    target.albumName = H.getString(state, "albumName");
    target.media = H.getParcelable(state, "media");
    target.started = H.getBoolean(state, "hasStarted");
    super.restore(target, state);
  }

  @Override public void save(PictureViewer target, Bundle state) {
    super.save(target, state);
    H.putString(state, "albumName", target.albumName);
    H.putParcelable(state, "media", target.media);
    H.putBoolean(state, "hasStarted", target.started);
  }
}
