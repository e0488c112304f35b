/*
 * Fills LockSwipeActivity's input layout, edit text, sub text and its two buttons from source, and
 * attaches click listeners to cancel and cntinue. unbind must run only once: it clears every field
 * it set, detaches both listeners and nulls target, so a second call throws.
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

public class LockSwipeActivity_ViewBinding implements Unbinder {
  protected LockSwipeActivity target;

  private View cancelView;

  private View continueButtonView;

  public LockSwipeActivity_ViewBinding(LockSwipeActivity activity, Finder finder, Object source)
  {
    this.target = activity;

    activity.textInputLayout = finder.findRequiredViewAsType(source, R.id.textInputLayout, "field 'textInputLayout'", TextInputLayout.class);
    activity.editText = finder.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    activity.sub = finder.findRequiredViewAsType(source, R.id.sub, "field 'sub'", TextView.class);
    // One lookup serves both the cancel field and its listener. The view is also kept in
    // cancelView so unbind can detach the listener after the field is nulled.
    View view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClick'");
    activity.cancel = finder.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new LockSwipeActivity_ViewBinding$1(this, activity));
    // view is reused for the second button, which is why each lookup's result is saved to its own
    // field before the next lookup.
    view = finder.findRequiredView(source, R.id.cntinue, "field 'continueButton' and method 'onContinueClick'");
    activity.continueButton = finder.castView(view, R.id.cntinue, "field 'continueButton'", Button.class);
    continueButtonView = view;
    view.setOnClickListener(new LockSwipeActivity_ViewBinding$2(this, activity));
  }
  
  @Override
  public void unbind()
  {
    LockSwipeActivity activity = this.target;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.textInputLayout = null;
    activity.editText = null;
    activity.sub = null;
    activity.cancel = null;
    activity.continueButton = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    this.target = null;
  }
}
