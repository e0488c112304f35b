/*
 * Debounced click listener that forwards a click to PasscodeActivity.onCancelClick.
 * DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasscodeActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final PasscodeActivity_ViewBinding binder;
  final PasscodeActivity target;
  
  PasscodeActivity_ViewBinding$1(PasscodeActivity_ViewBinding binder, PasscodeActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onCancelClick(view);
  }
}
