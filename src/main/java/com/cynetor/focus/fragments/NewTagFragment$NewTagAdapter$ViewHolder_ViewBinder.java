/*
 * Lets ButterKnife bind a NewTagFragment palette row. bind builds that row's binding, which looks
 * up the views and is returned as the Unbinder.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTagFragment$NewTagAdapter$ViewHolder_ViewBinder implements ViewBinder<NewTagFragment.NewTagAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NewTagFragment.NewTagAdapter.ViewHolder target, Object source) {
    return new NewTagFragment$NewTagAdapter$ViewHolder_ViewBinding(target, finder, source);
  }
}
