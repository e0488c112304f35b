/*
 * Binds the viewer's views and click handlers from a source by id through a Finder. Required views
 * throw through the finder when absent, while tagsParent and viewPager are optional and may stay
 * null, which is why the activity checks viewPager for null. Each clickable view gets a debouncing
 * listener that forwards to the matching click method. unbind nulls every bound field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.cynetor.focus.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.CustomViewPager;

public class PictureViewerAbstractActivity_ViewBinding<T extends PictureViewerAbstractActivity> implements Unbinder {
  protected T target;

  public PictureViewerAbstractActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;
    View view;
    target.parentLayout = finder.findRequiredView(source, R.id.pictureViewerParentLayout, "field 'parentLayout'");
    target.tagsParent = finder.findOptionalView(source, R.id.tagsParent);
    view = finder.findRequiredView(source, R.id.lockOverlay, "field 'lockOverlay' and method 'onLockOverLayClick'");
    target.lockOverlay = finder.castView(view, R.id.lockOverlay, "field 'lockOverlay'", ImageView.class);
    // DebouncingOnClickListener drops further clicks until the next frame, so a double tap does
    // not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to fit the handler's parameter type and
        // names the method if that cast fails.
        target.onLockOverLayClick(finder.<ImageView>castParam(p0, "doClick", 0, "onLockOverLayClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tags, "field 'tags' and method 'onTagsClick'");
    target.tags = finder.castView(view, R.id.tags, "field 'tags'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShareClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEditClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.overflow, "field 'overflow' and method 'onOverflowClick'");
    target.overflow = finder.castView(view, R.id.overflow, "field 'overflow'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClick(p0);
      }
    });
    // When the layout has no image_viewpager, the field stays null and the activity falls back to
    // imageUri.
    target.viewPager = finder.findOptionalViewAsType(source, R.id.image_viewpager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Clearing the target marks the binding as spent, so a repeated unbind fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.parentLayout = null;
    target.tagsParent = null;
    target.lockOverlay = null;
    target.tags = null;
    target.share = null;
    target.edit = null;
    target.overflow = null;
    target.viewPager = null;
    this.target = null;
  }
}
