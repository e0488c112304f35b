/*
 * Adds one listener to the base bindings that sends save clicks to NewTagFragment.onSaveClick, and
 * on unbind clears it after the base views are released.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.Finder;

public class NewTagFragment$$ViewBinder$InnerUnbinder extends BaseNewTagFragment$$ViewBinder$InnerUnbinder {
  private View saveView;

  protected NewTagFragment$$ViewBinder$InnerUnbinder(final NewTagFragment target, Finder finder,
      Object source) {
    super(target, finder, source);
    View view;
    view = finder.findRequiredView(source, 2131756654, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new NewTagFragment$$ViewBinder$InnerUnbinder$1(this, target));
  }

  @Override
  public void unbind() {
    super.unbind();
    // Call once only; afterwards saveView is null.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
