package com.cynetor.focus.activities;

import android.view.View;

import butterknife.ButterKnife$Finder;
import butterknife.ButterKnife$ViewBinder;

import com.cynetor.focus.R;

public class PasscodeActivity$$ViewBinder implements ButterKnife$ViewBinder {
  @Override
  public void bind(ButterKnife$Finder finder, Object target, Object source) {
    bind(finder, (PasscodeActivity) target, source);
  }
  @Override
  public void unbind(Object target) {
    unbind((PasscodeActivity) target);
  }
  public void bind(ButterKnife$Finder finder, PasscodeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    target.parentLayout = (View) view;
    view = finder.findRequiredView(source, R.id.password, "field 'textInputLayout'");
    target.textInputLayout = finder.castView(view, R.id.password, "field 'textInputLayout'");
    view = finder.findRequiredView(source, R.id.pwd_input, "field 'editText'");
    target.editText = finder.castView(view, R.id.pwd_input, "field 'editText'");
    view = finder.findRequiredView(source, R.id.password_head, "field 'title'");
    target.title = finder.castView(view, R.id.password_head, "field 'title'");
    view = finder.findRequiredView(source, R.id.password_body, "field 'sub'");
    target.sub = finder.castView(view, R.id.password_body, "field 'sub'");
    view = finder.findRequiredView(source, R.id.input_cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = finder.castView(view, R.id.input_cancel, "field 'cancel'");
    view.setOnClickListener(new PasscodeActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.input_continue, "field 'cntinue' and method 'onContinueClick'");
    target.cntinue = finder.castView(view, R.id.input_continue, "field 'cntinue'");
    view.setOnClickListener(new PasscodeActivity$$ViewBinder$2(this, target));
  }
  public void unbind(PasscodeActivity target) {
    target.parentLayout = null;
    target.textInputLayout = null;
    target.editText = null;
    target.title = null;
    target.sub = null;
    target.cancel = null;
    target.cntinue = null;
  }
}
