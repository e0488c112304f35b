/*
 * Lets ButterKnife bind the tablet navigation-list row holder. bind passes the holder, finder and
 * source to the row's binding class, which does the view lookups and is returned as the Unbinder.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment$TabletNavListAdapter$ViewHolder_ViewBinder implements ViewBinder<MainFragment.TabletNavListAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainFragment.TabletNavListAdapter.ViewHolder target, Object source) {
    return new MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
