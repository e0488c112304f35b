/*
 * Makes the bindings for a NewTagFragment by building a NewTagFragment_ViewBinding, which is
 * returned as the Unbinder that later clears them.
 */
package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTagFragment_ViewBinder implements ViewBinder<NewTagFragment> {
  @Override
  public Unbinder bind(Finder finder, NewTagFragment target, Object source) {
    return new NewTagFragment_ViewBinding(target, finder, source);
  }
}
