package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

/**
 * Binds the activity's views by id and forwards title clicks to onParentClick.
 */
public class TagSelectorActivity_ViewBinding implements Unbinder {
  protected TagSelectorActivity target;

  private View parentView;

  public TagSelectorActivity_ViewBinding(final TagSelectorActivity target,
      Finder finder, Object source) {
    this.target = target;

    target.sheet = finder.findRequiredView(source, 2131756680, "field 'sheet'");
    target.recyclerView = finder.findRequiredViewAsType(source, 2131756620, "field 'recyclerView'", RecyclerView.class);
    target.mostUsedRecyclerView = finder.findRequiredViewAsType(source, 2131756681, "field 'mostUsedRecyclerView'", RecyclerView.class);
    target.divider = finder.findRequiredView(source, 2131756676, "field 'divider'");
    target.tagsCircles = finder.findRequiredView(source, 2131756662, "field 'tagsCircles'");
    // The title click uses DebouncingOnClickListener, so rapid repeat taps produce one call.
    parentView = finder.findRequiredView(source, 2131756563, "method 'onParentClick'");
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
    // A second unbind throws, since the bindings were already cleared.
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
