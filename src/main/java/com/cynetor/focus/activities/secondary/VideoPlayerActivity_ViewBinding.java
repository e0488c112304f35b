/*
 * Sets a VideoPlayerActivity's player field to the EasyVideoPlayer found at R.id.player under
 * source. The lookup throws if that view is absent or of another type. unbind nulls player and
 * target, so a repeated unbind throws.
 */
package com.cynetor.focus.activities.secondary;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.cynetor.focus.R;

public class VideoPlayerActivity_ViewBinding<T extends com.cynetor.focus.activities.secondary.VideoPlayerActivity> implements Unbinder {
  protected T target;

  public VideoPlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.player = finder.findRequiredViewAsType(source, R.id.player, "field 'player'", EasyVideoPlayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.player = null;

    this.target = null;
  }
}
