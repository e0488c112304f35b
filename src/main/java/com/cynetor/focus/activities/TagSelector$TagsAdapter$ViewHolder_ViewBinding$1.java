/*
 * Forwards clicks on a tag row to the holder's onTagClick; ButterKnife's debouncing base class
 * filters out repeated clicks that arrive in quick succession.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TagSelector$TagsAdapter$ViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
  final TagSelector$TagsAdapter$ViewHolder_ViewBinding binder;
  final TagSelector$TagsAdapter$ViewHolder target;

  TagSelector$TagsAdapter$ViewHolder_ViewBinding$1(TagSelector$TagsAdapter$ViewHolder_ViewBinding binder, TagSelector$TagsAdapter$ViewHolder target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onTagClick(view);
  }
}
