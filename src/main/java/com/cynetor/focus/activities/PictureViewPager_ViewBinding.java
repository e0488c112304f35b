/*
 * Binds a PictureViewPager's views: the constructor looks each view up by id and assigns it to the
 * target's fields, then attaches debounced click listeners to five image buttons. Each listener
 * forwards to a handler on the target. A private View reference is kept for each clickable view so
 * that unbind can remove its listener. Unbind must follow construction, and a second unbind throws
 * because target is cleared at the end of the first.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.CustomViewPager;

public class PictureViewPager_ViewBinding implements Unbinder {
  protected PictureViewPager target;

  /**
   * These fields are written in the order the views are bound, which differs from their
   * declaration order; unbind relies only on all five being set.
   */
  private View tagsView;

  private View lockOverlayView;

  private View shareView;

  private View editView;

  private View overflowView;

  public PictureViewPager_ViewBinding(final PictureViewPager target, Finder finder,
      Object source) {
    this.target = target;

    target.tools = finder.findRequiredViewAsType(source, R.id.tools, "field 'tools'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tagsParent is bound as a plain View, so no type check or cast applies to it.
    target.tagsParent = finder.findRequiredView(source, R.id.tags_parent, "field 'tagsParent'");
    View view;
    // The lock overlay is the only clickable view here whose handler receives the view cast to
    // ImageView; the other four handlers take the raw View.
    view = finder.findRequiredView(source, R.id.lock_overlay, "field 'lockOverlay' and method 'onLockOverLayClick'");
    target.lockOverlay = finder.castView(view, R.id.lock_overlay, "field 'lockOverlay'", ImageView.class);
    lockOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLockOverLayClick(finder.<ImageView>castParam(v, "doClick", 0, "onLockOverLayClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tags, "field 'tags' and method 'onTagsClick'");
    target.tags = finder.castView(view, R.id.tags, "field 'tags'", ImageView.class);
    tagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The raw View is passed with no castParam step, so onTagsClick gets the same object the
        // listener received.
        target.onTagsClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEditClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.overflow, "field 'overflow' and method 'onOverflowClick'");
    target.overflow = finder.castView(view, R.id.overflow, "field 'overflow'", ImageView.class);
    overflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowClick(v);
      }
    });
    // The view pager is looked up last and gets no listener, so it has no private reference for
    // unbind.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    PictureViewPager target = this.target;
    // A null target means unbind already ran; throwing here stops the listener removal below from
    // running on fields that are already null.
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

    // Detaching each listener before dropping the reference ensures the views no longer call back
    // into the target after unbind.
    lockOverlayView.setOnClickListener(null);
    lockOverlayView = null;
    tagsView.setOnClickListener(null);
    tagsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    editView.setOnClickListener(null);
    editView = null;
    overflowView.setOnClickListener(null);
    overflowView = null;

    this.target = null;
  }
}
