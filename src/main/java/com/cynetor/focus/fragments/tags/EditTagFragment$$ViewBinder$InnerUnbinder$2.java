/*
 * Passes a debounced click on the delete view to EditTagFragment.onUserTagDelete, keeping the
 * creating unbinder and the target fragment in final fields set by the constructor.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditTagFragment$$ViewBinder$InnerUnbinder$2 extends DebouncingOnClickListener {
  EditTagFragment$$ViewBinder$InnerUnbinder$2(EditTagFragment$$ViewBinder$InnerUnbinder unbinder, EditTagFragment target) {
    this.unbinder = unbinder;
    this.fragment = target;
  }

  final EditTagFragment$$ViewBinder$InnerUnbinder unbinder;

  final EditTagFragment fragment;

  @Override
  public void doClick(View view) {
    fragment.onUserTagDelete(view);
  }
}
