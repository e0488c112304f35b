/*
 * Forwards clicks on a bound view to the tablet nav list row holder's tag-click handler, with
 * ButterKnife's debouncing base class dropping rapid repeat clicks.
 */
package com.cynetor.focus.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
  final MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding binder;
  final MainFragment.TabletNavListAdapter.ViewHolder target;
  
  MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding$1(MainFragment$TabletNavListAdapter$ViewHolder_ViewBinding binder, MainFragment.TabletNavListAdapter.ViewHolder target)  {
    this.binder = binder;this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    // Passes the clicked view on unchanged, so onTagClick gets the tapped view itself.
    this.target.onTagClick(view);
  }
}
