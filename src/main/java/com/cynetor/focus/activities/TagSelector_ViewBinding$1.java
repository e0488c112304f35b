/*
 * Closes the tag selector when its title view is clicked, passing through ButterKnife's debouncing
 * listener to onParentClick.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TagSelector_ViewBinding$1 extends DebouncingOnClickListener {
  final TagSelector_ViewBinding binder;
  final TagSelector target;

  TagSelector_ViewBinding$1(TagSelector_ViewBinding binder, TagSelector target) {
    super();
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onParentClick(view);
  }
}
