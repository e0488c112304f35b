package com.cynetor.focus.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.focus.R;

public class TagSelector$$ViewBinder implements ButterKnife.ViewBinder<TagSelector> {
  @Override public void bind(final ButterKnife.Finder finder, final TagSelector target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'parentLayout'");
    target.parentLayout = view;
    view = finder.findRequiredView(source, R.id.tags, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.tags, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recent, "field 'mostUsedRecyclerView'");
    target.mostUsedRecyclerView = finder.castView(view, R.id.recent, "field 'mostUsedRecyclerView'");
    view = finder.findRequiredView(source, R.id.tags_circles_layout, "field 'tagsCircles'");
    target.tagsCircles = view;
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    target.slidingUpPanelLayout = finder.castView(view, R.id.sliding_layout, "field 'slidingUpPanelLayout'");
    // The title view is used only for its click listener and is not stored in a field.
    view = finder.findRequiredView(source, R.id.title, "method 'onParentClick'");
    view.setOnClickListener(new TagSelector$$ViewBinder$1(this, target));
  }

  /**
   * Clears only the view fields; the click listener stays on the title view.
   */
  @Override public void unbind(TagSelector target) {
    target.parentLayout = null;
    target.recyclerView = null;
    target.mostUsedRecyclerView = null;
    target.tagsCircles = null;
    target.slidingUpPanelLayout = null;
  }
}
