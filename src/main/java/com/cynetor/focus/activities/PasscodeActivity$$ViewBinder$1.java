package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasscodeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final PasscodeActivity$$ViewBinder binder;
  final PasscodeActivity target;
  
  PasscodeActivity$$ViewBinder$1(PasscodeActivity$$ViewBinder binder, PasscodeActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onCancelClick(view);
  }
}
