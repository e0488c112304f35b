/*
 * Makes the bindings for an EditTagFragment by building an EditTagFragment_ViewBinding, which is
 * returned as the Unbinder that later clears them.
 */
package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditTagFragment_ViewBinder implements ViewBinder<EditTagFragment> {
  @Override
  public Unbinder bind(Finder finder, EditTagFragment target, Object source) {
    return new EditTagFragment_ViewBinding(target, finder, source);
  }
}
