/*
 * Finishes TagSelector's setup once its content view has been laid out: it builds the tag lists,
 * then attaches a vertical grid adapter to each recycler view, the recent-tags grid first.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.GridLayoutManager;
import android.view.ViewTreeObserver;

class TagSelector$1 implements ViewTreeObserver.OnGlobalLayoutListener {
  final TagSelector selector;

  TagSelector$1(TagSelector selector) {
    this.selector = selector;
  }

  @Override
  public void onGlobalLayout() {
    // Removing itself first limits this to the first layout pass; otherwise every later layout
    // would rebuild the lists and replace both adapters.
    selector.parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    // A null event makes refreshTags skip its adapter notifications, since no adapter is attached
    // yet.
    selector.refreshTags(null);
    if (selector.mostUsedRecyclerView != null) {
      final GridLayoutManager layoutManager = (GridLayoutManager) selector.mostUsedRecyclerView.getLayoutManager();
      layoutManager.setOrientation(GridLayoutManager.VERTICAL);
      selector.mostUsedRecyclerView.setHasFixedSize(true);
      selector.mostUsedRecyclerView.setAdapter(new TagSelector$RecentTagsAdapter(selector));
    }

    if (selector.recyclerView != null) {
      final GridLayoutManager layoutManager = (GridLayoutManager) selector.recyclerView.getLayoutManager();
      layoutManager.setOrientation(GridLayoutManager.VERTICAL);
      selector.recyclerView.setHasFixedSize(true);
      selector.recyclerView.setAdapter(new TagSelector$TagsAdapter(selector));
    }
  }
}
