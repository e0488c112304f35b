/*
 * Gives ButterKnife the binder for NavigationDrawerFragment: bind returns a new
 * NavigationDrawerFragment_ViewBinding built from finder, target and source.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NavigationDrawerFragment_ViewBinder implements ViewBinder<NavigationDrawerFragment> {
  @Override
  public Unbinder bind(Finder finder, NavigationDrawerFragment target, Object source) {
    return new NavigationDrawerFragment_ViewBinding<>(target, finder, source);
  }
}
