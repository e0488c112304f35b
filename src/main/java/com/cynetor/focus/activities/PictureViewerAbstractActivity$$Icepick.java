/*
 * Saves and restores the viewer's state fields in a Bundle for Icepick, under keys named after
 * each field. The two untyped methods cast the target and delegate to the typed ones. The typed
 * save writes the parent injector's entries first and then its own. The typed restore reads its
 * own entries and then calls the parent, and it does nothing when the bundle is null, as on a
 * first launch.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector;

public class PictureViewerAbstractActivity$$Icepick extends Injector.Object {
  /**
   * The class's qualified name plus a dot is the helper's base key, which keeps these short field
   * keys apart from other classes' entries.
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
    if (state == null) {
      return;
    }
    // Each key must match the one written in save, because a mismatched key reads back as the
    // Bundle default (false, 0 or null).
    target.isDeleteDialogOpen = H.getBoolean(state, "isDeleteDialogOpen");
    target.album = H.getParcelable(state, "album");
    target.position = H.getInt(state, "position");
    target.imageUri = H.getParcelable(state, "imageUri");
    target.data = H.getParcelableArrayList(state, "data");
    target.toolsVisibility = H.getInt(state, "toolsVisibility");
    target.mimeType = H.getString(state, "mimeType");
    super.restore(target, state);
  }

  public void save(PictureViewerAbstractActivity target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "isDeleteDialogOpen", target.isDeleteDialogOpen);
    H.putParcelable(state, "album", target.album);
    H.putInt(state, "position", target.position);
    H.putParcelable(state, "imageUri", target.imageUri);
    H.putParcelableArrayList(state, "data", target.data);
    H.putInt(state, "toolsVisibility", target.toolsVisibility);
    H.putString(state, "mimeType", target.mimeType);
  }
}
