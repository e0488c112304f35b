/*
 * Sets the holder's icon and title from the source and sends debounced clicks on the clickable
 * view to onTagClick. That view is kept so unbind() can take its listener off.
 */
package com.cynetor.focus.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class TagSelectorActivity$TagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  protected TagSelectorActivity.TagsAdapter.ViewHolder target;

  private View tagView;

  public TagSelectorActivity$TagsAdapter$ViewHolder_ViewBinding(
      final TagSelectorActivity.TagsAdapter.ViewHolder target, Finder finder, Object source) {
    this.target = target;

    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Clicks come from R.id.clickable, a view with no field of its own on the holder.
    tagView = finder.findRequiredView(source, R.id.clickable, "method 'onTagClick'");
    // Debouncing lets one tap through and drops repeats that arrive before it is handled, so a
    // double tap calls onTagClick once.
    tagView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View view
      ) {
        target.onTagClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    TagSelectorActivity.TagsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.icon = null;
    target.title = null;

    tagView.setOnClickListener(null);
    tagView = null;

    this.target = null;
  }
}
