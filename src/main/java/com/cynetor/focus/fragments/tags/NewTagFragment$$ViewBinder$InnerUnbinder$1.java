/*
 * Passes a debounced click on the save view to NewTagFragment.onSaveClick, keeping the creating
 * unbinder and the target fragment in final fields set by the constructor.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewTagFragment$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  NewTagFragment$$ViewBinder$InnerUnbinder$1(NewTagFragment$$ViewBinder$InnerUnbinder unbinder, NewTagFragment target) {
    this.unbinder = unbinder;
    this.fragment = target;
  }

  final NewTagFragment$$ViewBinder$InnerUnbinder unbinder;

  final NewTagFragment fragment;

  @Override
  public void doClick(View view) {
    fragment.onSaveClick(view);
  }
}
