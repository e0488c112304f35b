package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasscodeActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final PasscodeActivity$$ViewBinder binder;
  final PasscodeActivity target;
  
  PasscodeActivity$$ViewBinder$2(PasscodeActivity$$ViewBinder binder, PasscodeActivity target) {
    super();
    this.binder = binder;
    this.target = target;
  }
  
  @Override
  public void doClick(View view) {
    this.target.onContinueClick(view);
  }
}
