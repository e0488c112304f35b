/*
 * Factory for the main fragment's album card holder: Butter Knife calls bind with a finder and
 * source and gets back the ViewBinding for that card.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainFragment$AlbumsAdapter$ViewHolder_ViewBinder implements ViewBinder<MainFragment.AlbumsAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainFragment.AlbumsAdapter.ViewHolder target, Object source) {
    return new MainFragment$AlbumsAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
