/*
 * Hands Butter Knife a factory that binds a TagSelector by creating its ViewBinding, whose unbind
 * later undoes the work.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TagSelector_ViewBinder implements ViewBinder<TagSelector> {
  @Override
  public Unbinder bind(Finder finder, TagSelector target, Object source) {
    return new TagSelector_ViewBinding(target, finder, source);
  }
}
