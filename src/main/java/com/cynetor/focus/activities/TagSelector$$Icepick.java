/*
 * Saves and restores the selector's file path, media item, multi-selection list and tag title
 * through a Bundle, so they survive the activity being recreated. TagSelector calls save from
 * onSaveInstanceState and restore from onCreate, and each value is written and read under the same
 * key.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import com.cynetor.focus.media.MediaStoreData;

import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TagSelector$$Icepick extends Injector.Object<TagSelector> {
  private static final Map BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.cynetor.focus.activities.TagSelector$$Icepick.",
      BUNDLERS);

  @Override public void restore(TagSelector target, Bundle state) {
    // A null bundle means a fresh start, so the fields stay untouched and onCreate fills them from
    // the intent.
    if (state == null) {
      return;
    }
    target.filePath = H.getString(state, "path");
    target.media = (MediaStoreData) H.getParcelable(state, "media");
    target.multiPaths = H.getParcelableArrayList(state, "multiPaths");
    target.tagTitle = H.getString(state, "tagTitle");
    super.restore(target, state);
  }

  @Override public void save(TagSelector target, Bundle state) {
    super.save(target, state);
    H.putString(state, "path", target.filePath);
    H.putParcelable(state, "media", target.media);
    H.putParcelableArrayList(state, "multiPaths", target.multiPaths);
    H.putString(state, "tagTitle", target.tagTitle);
  }
}
