package com.cynetor.focus.fragments;

import android.os.Bundle;

import com.cynetor.focus.media.MediaStoreData;

import icepick.Injector;

/**
 * Saves and restores albumName, media and the started flag across recreation under the keys shown.
 */
public class PictureViewer$$Icepick extends Injector.Object<PictureViewer> {
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.fragments.PictureViewer$$Icepick.");

  @Override public void restore(PictureViewer target, Bundle state) {
    // No saved state means a fresh start, so fields keep the values from the arguments.
    if (state == null) {
      return;
    }
    target.albumName = H.c(state, "albumName");
    target.media = (MediaStoreData) H.d(state, "media");
    target.started = H.a(state, "hasStarted");
    super.restore(target, state);
  }

  @Override public void save(PictureViewer target, Bundle state) {
    super.save(target, state);
    H.a(state, "albumName", target.albumName);
    H.a(state, "media", target.media);
    H.a(state, "hasStarted", target.started);
  }
}
