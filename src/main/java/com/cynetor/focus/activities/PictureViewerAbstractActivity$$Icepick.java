package com.cynetor.focus.activities;

import android.net.Uri;
import android.os.Bundle;

import com.cynetor.focus.Album;

import icepick.Injector;

public class PictureViewerAbstractActivity$$Icepick extends Injector.Object {
  /**
   * The helper prefixes every key with this class name, keeping these entries apart from other
   * state in the same Bundle.
   */
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.PictureViewerAbstractActivity$$Icepick.");

  @SuppressWarnings("unchecked")
  public void restore(Object target, Bundle state) {
    restore((PictureViewerAbstractActivity) target, state);
  }

  @SuppressWarnings("unchecked")
  public void save(Object target, Bundle state) {
    save((PictureViewerAbstractActivity) target, state);
  }

  public void restore(PictureViewerAbstractActivity target, Bundle state) {
    // A null Bundle means a fresh start, so fields keep their defaults.
    if (state == null) {
      return;
    }
    // Keys here must match the ones written in save; a renamed key silently restores a default
    // value.
    target.isDeleteDialogOpen = H.a(state, "isDeleteDialogOpen");
    target.album = (Album) H.d(state, "album");
    target.position = H.b(state, "position");
    target.imageUri = (Uri) H.d(state, "imageUri");
    target.data = H.e(state, "data");
    target.toolsVisibility = H.b(state, "toolsVisibility");
    target.mimeType = H.c(state, "mimeType");
    super.restore(target, state);
  }

  public void save(PictureViewerAbstractActivity target, Bundle state) {
    // Superclass state is written first, while restore reads its own keys before handing on to the
    // superclass.
    super.save(target, state);
    H.a(state, "isDeleteDialogOpen", target.isDeleteDialogOpen);
    H.a(state, "album", target.album);
    H.a(state, "position", target.position);
    H.a(state, "imageUri", target.imageUri);
    H.a(state, "data", target.data);
    H.a(state, "toolsVisibility", target.toolsVisibility);
    H.a(state, "mimeType", target.mimeType);
  }
}
