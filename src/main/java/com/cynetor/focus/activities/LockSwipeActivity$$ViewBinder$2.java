package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LockSwipeActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final LockSwipeActivity$$ViewBinder binder;
  final LockSwipeActivity activity;

  LockSwipeActivity$$ViewBinder$2(LockSwipeActivity$$ViewBinder binder, LockSwipeActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.onContinueClick(view);
  }
}
