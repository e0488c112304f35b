/*
 * On construction, sets PasscodeActivity's view fields from the source and attaches a click
 * listener to each of the cancel and continue buttons. Both button views are kept so unbind() can
 * detach them later. Every lookup is required, so a layout missing any of these ids fails during
 * binding rather than later with a null field. unbind() undoes all of this and drops the reference
 * to the activity.
 */
package com.cynetor.focus.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class PasscodeActivity_ViewBinding implements Unbinder {
  protected PasscodeActivity target;

  private View cancelView;

  private View continueButtonView;

  public PasscodeActivity_ViewBinding(PasscodeActivity target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.parentLayout = finder.findRequiredView(source, R.id.parent_layout, "field 'parentLayout'");
    target.textInputLayout = finder.findRequiredViewAsType(source, R.id.password, "field 'textInputLayout'", TextInputLayout.class);
    target.editText = finder.findRequiredViewAsType(source, R.id.pwd_input, "field 'editText'", EditText.class);
    target.title = finder.findRequiredViewAsType(source, R.id.password_head, "field 'title'", TextView.class);
    target.sub = finder.findRequiredViewAsType(source, R.id.password_body, "field 'sub'", TextView.class);
    // One view serves both the cancel field and its click handler, so it is looked up once and
    // then cast. The description string names both, for use in the error message.
    view = finder.findRequiredView(source, R.id.input_cancel, "field 'cancel' and method 'onCancelClick'");
    target.cancel = finder.castView(view, R.id.input_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new PasscodeActivity_ViewBinding$1(this, target));
    view = finder.findRequiredView(source, R.id.input_continue, "field 'continueButton' and method 'onContinueClick'");
    target.continueButton = finder.castView(view, R.id.input_continue, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new PasscodeActivity_ViewBinding$2(this, target));
  }

  @Override
  public void unbind() {
    PasscodeActivity target = this.target;
    // A second unbind() fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parentLayout = null;
    target.textInputLayout = null;
    target.editText = null;
    target.title = null;
    target.sub = null;
    target.cancel = null;
    target.continueButton = null;

    // Each listener was built with the target, so removing them stops the views from keeping the
    // activity reachable.
    cancelView.setOnClickListener(null);
    cancelView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    this.target = null;
  }
}
