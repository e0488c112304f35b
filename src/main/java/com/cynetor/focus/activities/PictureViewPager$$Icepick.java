/*
 * Saves the nine @State fields of PictureViewPager into a Bundle and reads them back, so the
 * viewer keeps its album, page, tool visibility, picture list and flags when the activity is
 * recreated. save writes each field under its own name through the shared helper H, after the
 * parent's state. restore reads the same names back, so the two methods must keep the same keys
 * and types. PictureViewPager calls save from onSaveInstanceState and restore from onCreate.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PictureViewPager$$Icepick<T extends PictureViewPager> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.PictureViewPager$$Icepick.", BUNDLERS);

  public void restore(T target, Bundle state) {
    // A null bundle means a first start: the fields keep their defaults and onCreate fills them
    // from the intent instead.
    if (state == null) {
      return;
    }
    target.albumPosition = H.getInt(state, "albumPosition");
    target.position = H.getInt(state, "position");
    target.toolsVisibility = H.getInt(state, "toolsVisibility");
    target.mimeType = H.getString(state, "mimeType");
    target.singlePictureViewerUri = H.getParcelable(state, "singlePictureViewerUri");
    target.hasStarted = H.getBoolean(state, "hasStarted");
    target.pictures = H.getParcelableArrayList(state, "pictures");
    target.isAlpha = H.getBoolean(state, "isAlpha");
    target.isVault = H.getBoolean(state, "isVault");
    super.restore(target, state);
  }

  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "albumPosition", target.albumPosition);
    H.putInt(state, "position", target.position);
    H.putInt(state, "toolsVisibility", target.toolsVisibility);
    H.putString(state, "mimeType", target.mimeType);
    H.putParcelable(state, "singlePictureViewerUri", target.singlePictureViewerUri);
    H.putBoolean(state, "hasStarted", target.hasStarted);
    H.putParcelableArrayList(state, "pictures", target.pictures);
    H.putBoolean(state, "isAlpha", target.isAlpha);
    H.putBoolean(state, "isVault", target.isVault);
  }

}
