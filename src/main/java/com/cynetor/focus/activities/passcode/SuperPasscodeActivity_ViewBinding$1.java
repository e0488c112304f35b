/*
 * Click listener that SuperPasscodeActivity_ViewBinding attaches to the delete icon. Each click
 * that reaches doClick calls the activity's onDeleteClick with the clicked view cast to
 * MaterialIconView.
 */
package com.cynetor.focus.activities.passcode;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import net.steamcrafted.materialiconlib.MaterialIconView;

class SuperPasscodeActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final SuperPasscodeActivity_ViewBinding binding;

  final SuperPasscodeActivity activity;

  final Finder finder;

  SuperPasscodeActivity_ViewBinding$1(SuperPasscodeActivity_ViewBinding binding, SuperPasscodeActivity activity, Finder finder) {
    this.binding = binding;
    this.activity = activity;
    this.finder = finder;

  }

  @Override
  public void doClick(View view) {
    // castParam throws if the view is not a MaterialIconView; the name strings only label that
    // error.
    activity.onDeleteClick(finder.<MaterialIconView>castParam(view, "doClick", 0, "onDeleteClick", 0));
  }
}
