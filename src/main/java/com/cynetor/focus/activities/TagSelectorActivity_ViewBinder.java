/*
 * Binds a TagSelectorActivity by creating a TagSelectorActivity_ViewBinding over the given source
 * and returning it as the Unbinder.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSelectorActivity_ViewBinder implements ViewBinder<TagSelectorActivity> {
  @Override
  public Unbinder bind(Finder finder, TagSelectorActivity target, Object source) {
    return new TagSelectorActivity_ViewBinding(target, finder, source);
  }
}
