package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LockSwipeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final LockSwipeActivity$$ViewBinder binder;
  final LockSwipeActivity activity;

  LockSwipeActivity$$ViewBinder$1(LockSwipeActivity$$ViewBinder binder, LockSwipeActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.onCancelClick(view);
  }
}
