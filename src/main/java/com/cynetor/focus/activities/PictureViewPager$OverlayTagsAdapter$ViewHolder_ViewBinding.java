/*
 * Sets the holder's tinyTag image view from the source and fails at once if the row layout has no
 * tiny_tag view; unbind() clears that field again.
 */
package com.cynetor.focus.activities;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class PictureViewPager$OverlayTagsAdapter$ViewHolder_ViewBinding<T extends PictureViewPager$OverlayTagsAdapter$ViewHolder> implements Unbinder {
  protected T target;

  public PictureViewPager$OverlayTagsAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tinyTag = finder.findRequiredViewAsType(source, R.id.tiny_tag, "field 'tinyTag'", ImageView.class);
  }

  /**
   * unbind() is final, so a subclass cannot skip clearing tinyTag. A second call throws because
   * target is already null.
   */
  @Override public final void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tinyTag = null;


    this.target = null;
  }
}
