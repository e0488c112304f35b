/*
 * Factory that Butter Knife calls with a finder and view source to bind a TagViewerActivity; it
 * only creates the matching ViewBinding, which does the lookups.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagViewerActivity_ViewBinder implements ViewBinder<com.cynetor.focus.activities.TagViewerActivity> {
  @Override
  public Unbinder bind(Finder finder, com.cynetor.focus.activities.TagViewerActivity target, Object source) {
    return new TagViewerActivity_ViewBinding(target, finder, source);
  }
}
