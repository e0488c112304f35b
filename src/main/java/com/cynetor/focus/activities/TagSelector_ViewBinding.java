/*
 * Looks up the TagSelector's views in the source, stores them in its fields, and puts a click
 * listener on the title, all at construction. The binding keeps its own reference to the title
 * view so unbind can detach that listener. unbind clears every field and then the target, so it
 * works only once.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TagSelector_ViewBinding implements Unbinder {
  protected TagSelector target;

  private View titleView;

  public TagSelector_ViewBinding(TagSelector target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the given description when the id is
    // absent, so a layout lacking any of these ids fails here rather than later with a null field.
    target.parentLayout = finder.findRequiredView(source, R.id.content_view, "field 'parentLayout'");
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.tags, "field 'recyclerView'", RecyclerView.class);
    target.mostUsedRecyclerView = finder.findRequiredViewAsType(source, R.id.recent, "field 'mostUsedRecyclerView'", RecyclerView.class);
    target.tagsCircles = finder.findRequiredView(source, R.id.tags_circles_layout, "field 'tagsCircles'");
    target.slidingUpPanelLayout = finder.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // Kept in titleView because the target has no field for the title, yet unbind must reach it to
    // remove the listener.
    view = finder.findRequiredView(source, R.id.title, "method 'onParentClick'");
    titleView = view;
    view.setOnClickListener(new TagSelector_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    TagSelector target = this.target;
    // this.target is nulled at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentLayout = null;
    target.recyclerView = null;
    target.mostUsedRecyclerView = null;
    target.tagsCircles = null;
    target.slidingUpPanelLayout = null;

    titleView.setOnClickListener(null);
    titleView = null;
    this.target = null;
  }
}
