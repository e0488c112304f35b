/*
 * Wires the edit screen's save, delete and cancel views to the fragment's handlers when built and
 * detaches them on unbind. The base class binds the shared views first, then each required view is
 * looked up in source, remembered and given its own forwarding listener.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.Finder;

public class EditTagFragment$$ViewBinder$InnerUnbinder extends BaseNewTagFragment$$ViewBinder$InnerUnbinder {
  private View saveView;

  private View deleteView;

  private View cancelView;

  protected EditTagFragment$$ViewBinder$InnerUnbinder(final EditTagFragment target, Finder finder,
      Object source) {
    super(target, finder, source);
    View view;
    view = finder.findRequiredView(source, 2131756654, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new EditTagFragment$$ViewBinder$InnerUnbinder$1(this, target));
    view = finder.findRequiredView(source, 2131755524, "method 'onUserTagDelete'");
    deleteView = view;
    view.setOnClickListener(new EditTagFragment$$ViewBinder$InnerUnbinder$2(this, target));
    view = finder.findRequiredView(source, 2131756712, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new EditTagFragment$$ViewBinder$InnerUnbinder$3(this, target));
  }

  @Override
  public void unbind() {
    // Base bindings are released first; call this once only, since afterwards the three view
    // fields are null.
    super.unbind();
    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
