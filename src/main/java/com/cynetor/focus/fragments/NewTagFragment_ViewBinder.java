/*
 * Lets ButterKnife bind NewTagFragment. bind builds NewTagFragment_ViewBinding, which does the
 * lookups and is returned as the Unbinder.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTagFragment_ViewBinder implements ViewBinder<NewTagFragment> {
  @Override
  public Unbinder bind(Finder finder, NewTagFragment target, Object source) {
    return new NewTagFragment_ViewBinding(target, finder, source);
  }
}
