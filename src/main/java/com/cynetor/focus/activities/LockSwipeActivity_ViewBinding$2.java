/*
 * Click listener for the continue button that passes each click to the activity's onContinueClick,
 * where the password is checked or saved; the debouncing base class filters out rapid repeated
 * clicks.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LockSwipeActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final LockSwipeActivity_ViewBinding binder;
  final LockSwipeActivity activity;

  LockSwipeActivity_ViewBinding$2(LockSwipeActivity_ViewBinding binder, LockSwipeActivity activity)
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
