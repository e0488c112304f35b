package com.cynetor.focus.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.cynetor.focus.R;

/**
 * Binds the icon and title views of a tag row and sets the click listener on its node view.
 */
public class TagSelector$TagsAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<TagSelector$TagsAdapter$ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final TagSelector$TagsAdapter$ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The click listener goes on the node view, so a tap anywhere on that view toggles the tag.
    view = finder.findRequiredView(source, R.id.node, "method 'onTagClick'");
    view.setOnClickListener(new TagSelector$TagsAdapter$ViewHolder$$ViewBinder$1(this, target));
  }

  /**
   * The node listener stays attached after unbind.
   */
  @Override public void unbind(TagSelector$TagsAdapter$ViewHolder target) {
    target.icon = null;
    target.title = null;
  }
}
