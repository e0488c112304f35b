/*
 * Binds a TagSelector$TagsAdapter$ViewHolder by creating its binding over the given source and
 * returning that binding as the Unbinder.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSelector$TagsAdapter$ViewHolder_ViewBinder implements ViewBinder<TagSelector$TagsAdapter$ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TagSelector$TagsAdapter$ViewHolder target, Object source) {
    return new TagSelector$TagsAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
