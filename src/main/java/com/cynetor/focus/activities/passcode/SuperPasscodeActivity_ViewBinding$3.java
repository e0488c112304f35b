/*
 * Click listener that SuperPasscodeActivity_ViewBinding attaches to the numPad2 key; clicks go to
 * onNumPadClick. Ten listener classes of this shape differ only in the key view they are attached
 * to.
 */
package com.cynetor.focus.activities.passcode;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

class SuperPasscodeActivity_ViewBinding$3 extends DebouncingOnClickListener {
  final SuperPasscodeActivity_ViewBinding binding;

  final SuperPasscodeActivity activity;

  final Finder finder;

  SuperPasscodeActivity_ViewBinding$3(SuperPasscodeActivity_ViewBinding binding, SuperPasscodeActivity activity, Finder finder) {
    this.binding = binding;
    this.activity = activity;
    this.finder = finder;

  }

  @Override
  public void doClick(View view) {
    // The base class filters rapid repeat clicks before this runs, and castParam throws if the
    // view is not a TextView.
    activity.onNumPadClick(finder.<TextView>castParam(view, "doClick", 0, "onNumPadClick", 0));
  }
}
