/*
 * Sets TagSelectorActivity's sheet, its two RecyclerViews, the divider and the tags-circles view
 * from the source, and sends debounced clicks on the title view to onParentClick. Every lookup is
 * required, so a layout lacking one of these ids fails during binding.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class TagSelectorActivity_ViewBinding implements Unbinder {
  protected TagSelectorActivity target;

  private View parentView;

  public TagSelectorActivity_ViewBinding(final TagSelectorActivity target,
      Finder finder, Object source) {
    this.target = target;

    target.sheet = finder.findRequiredView(source, R.id.sheet, "field 'sheet'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mostUsedRecyclerView = finder.findRequiredViewAsType(source, R.id.most_used_recycler_view, "field 'mostUsedRecyclerView'", RecyclerView.class);
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tagsCircles = finder.findRequiredView(source, R.id.tags_circles, "field 'tagsCircles'");
    // The title view is the click target for onParentClick. parentView keeps it so unbind() can
    // detach the listener, since the target has no field for it.
    parentView = finder.findRequiredView(source, R.id.title, "method 'onParentClick'");
    parentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onParentClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    TagSelectorActivity target = this.target;
    // unbind() may run only once; a second call throws before it reaches the already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sheet = null;
    target.recyclerView = null;
    target.mostUsedRecyclerView = null;
    target.divider = null;
    target.tagsCircles = null;

    parentView.setOnClickListener(null);
    parentView = null;

    this.target = null;
  }
}
