/*
 * Sets a VideoPlayerActivity's player field to the EMVideoView found under video_player, throwing
 * if the view is missing or of another type. unbind nulls that field and the target, so a second
 * unbind throws.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

import com.devbrackets.android.exomedia.EMVideoView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  protected VideoPlayerActivity target;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, Finder finder, Object source) {
    this.target = target;
    target.player = finder.findRequiredViewAsType(source, R.id.video_player, "field 'player'", EMVideoView.class);
  }

  @Override public void unbind() {
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.player = null;
    this.target = null;
  }
}
