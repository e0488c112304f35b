package com.cynetor.focus.fragments;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the single tinyTag button and routes its clicks to onTagClick.
 */
public class MainFragment$TabletNavListAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<MainFragment$TabletNavListAdapter$ViewHolder> {
  @Override public void bind(final ButterKnife.Finder finder, final MainFragment$TabletNavListAdapter$ViewHolder target, Object source) {
    View view;
    // Fails if the inflated layout has no view with this id.
    view = finder.findRequiredView(source, 2131756611, "field 'tinyTag'");
    target.tinyTag = finder.castView(view, 2131756611, "field 'tinyTag'");
    view.setOnClickListener(new MainFragment$TabletNavListAdapter$ViewHolder$$ViewBinder$1(this, target));
  }

  /**
   * Only the field is cleared; the click listener stays on the view.
   */
  @Override public void unbind(MainFragment$TabletNavListAdapter$ViewHolder target) {
    target.tinyTag = null;
  }
}
