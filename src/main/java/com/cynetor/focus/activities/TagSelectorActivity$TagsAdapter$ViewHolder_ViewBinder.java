/*
 * Binds a TagSelectorActivity.TagsAdapter.ViewHolder by creating the matching binding over the
 * given source and returning it, which sets up the holder's views and tag click.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSelectorActivity$TagsAdapter$ViewHolder_ViewBinder implements ViewBinder<TagSelectorActivity.TagsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagSelectorActivity.TagsAdapter.ViewHolder target, Object source) {
    return new TagSelectorActivity$TagsAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
