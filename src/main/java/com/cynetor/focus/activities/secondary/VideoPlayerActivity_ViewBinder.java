/*
 * Gives ButterKnife the binder for VideoPlayerActivity: bind creates a
 * VideoPlayerActivity_ViewBinding, which sets the activity's player field from source, and returns
 * it as the Unbinder.
 */
package com.cynetor.focus.activities.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoPlayerActivity_ViewBinder implements ViewBinder<com.cynetor.focus.activities.secondary.VideoPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, com.cynetor.focus.activities.secondary.VideoPlayerActivity target,
      Object source) {
    return new com.cynetor.focus.activities.secondary.VideoPlayerActivity_ViewBinding<>(target, finder, source);
  }
}
