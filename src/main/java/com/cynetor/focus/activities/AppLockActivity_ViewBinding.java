/*
 * Finds the lock screen's views in the source through the Finder, stores them in the activity's
 * fields, and connects the passcode view's click to the activity's handler. All binding happens in
 * the constructor. unbind reverses it and works only once, because it nulls target and a second
 * call then throws.
 */
package com.cynetor.focus.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class AppLockActivity_ViewBinding implements Unbinder {
  protected AppLockActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the activity's field has been
   * cleared.
   */
  private View usePasscodeView;

  public AppLockActivity_ViewBinding(final AppLockActivity target, final Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the source or if the view is not
    // of the requested class.
    target.parent = finder.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    target.fingerprint = finder.findRequiredViewAsType(source, R.id.fingerprint, "field 'fingerprint'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.summary = finder.findRequiredViewAsType(source, R.id.summary, "field 'summary'", TextView.class);
    // One lookup serves both the usePasscode field and the click listener, so the description
    // names both uses for the error message.
    view = finder.findRequiredView(source, R.id.use_passcode, "field 'usePasscode' and method 'onUsePasscodeClick'");
    target.usePasscode = finder.castView(view, R.id.use_passcode, "field 'usePasscode'", TextView.class);
    usePasscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam narrows the clicked View to TextView to match the parameter type of
        // onUsePasscodeClick.
        target.onUsePasscodeClick(finder.<TextView>castParam(v, "doClick", 0, "onUsePasscodeClick", 0));
      }
    });
  }

  @Override
  public void unbind() {
    AppLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.parent = null;
    target.fingerprint = null;
    target.title = null;
    target.summary = null;
    target.usePasscode = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the released activity.
    usePasscodeView.setOnClickListener(null);
    usePasscodeView = null;
    this.target = null;
  }
}
