/*
 * Binds PictureViewPager's view fields to the views of its layout and wires the five clickable
 * ones to its click methods, then undoes both in unbind. The constructor looks up each id through
 * the Finder with the required-view calls and assigns the target's fields. For each clickable view
 * it also keeps the raw View here, so that unbind can clear its listener later. unbind nulls the
 * target's fields, detaches the five listeners and drops the target, so a second call throws.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.CustomViewPager;

public class PictureViewPager$$ViewBinder$InnerUnbinder<T extends PictureViewPager> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * These five raw views are held only so unbind can remove the click listeners set on them; the
   * target's own fields are nulled separately.
   */
  private View lockOverlayView
;

  private View tagsView
;

  private View shareView
;

  private View editView
;

  private View overflowView
;

  protected PictureViewPager$$ViewBinder$InnerUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tools = finder.findRequiredViewAsType(source, R.id.tools, "field 'tools'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tagsParent = finder.findRequiredView(source, R.id.tags_parent, "field 'tagsParent'");
    // A single lookup serves both the field and the click method, so the description string names
    // both of them.
    view = finder.findRequiredView(source, R.id.lock_overlay, "field 'lockOverlay' and method 'onLockOverLayClick'");
    // castView narrows the found View to the ImageView type of the field.
    target.lockOverlay = finder.castView(view, R.id.lock_overlay, "field 'lockOverlay'");
    lockOverlayView
 = view;
    // This listener also gets the finder, because the target method takes an ImageView and the
    // view is cast at click time.
    view.setOnClickListener(new PictureViewPager$$ViewBinder$InnerUnbinder$1(this, target, finder));
    view = finder.findRequiredView(source, R.id.tags, "field 'tags' and method 'onTagsClick'");
    target.tags = finder.castView(view, R.id.tags, "field 'tags'");
    tagsView
 = view;
    view.setOnClickListener(new PictureViewPager$$ViewBinder$InnerUnbinder$2(this, target));
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    shareView
 = view;
    view.setOnClickListener(new PictureViewPager$$ViewBinder$InnerUnbinder$3(this, target));
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEditClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    editView
 = view;
    view.setOnClickListener(new PictureViewPager$$ViewBinder$InnerUnbinder$4(this, target));
    view = finder.findRequiredView(source, R.id.overflow, "field 'overflow' and method 'onOverflowClick'");
    target.overflow = finder.castView(view, R.id.overflow, "field 'overflow'");
    overflowView
 = view;
    view.setOnClickListener(new PictureViewPager$$ViewBinder$InnerUnbinder$5(this, target));
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override public final void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind throws here instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tools = null;
    target.recyclerView = null;
    target.tagsParent = null;
    target.lockOverlay = null;
    target.tags = null;
    target.share = null;
    target.edit = null;
    target.overflow = null;
    target.viewPager = null;

    // Each listener holds the activity, so removing it stops the views from keeping the activity
    // reachable.
    lockOverlayView
.setOnClickListener(null);
    lockOverlayView
 = null;

    tagsView
.setOnClickListener(null);
    tagsView
 = null;

    shareView
.setOnClickListener(null);
    shareView
 = null;

    editView
.setOnClickListener(null);
    editView
 = null;

    overflowView
.setOnClickListener(null);
    overflowView
 = null;


    this.target = null;
  }
}
