/*
 * Adds three required buttons (save, delete and cancel) to the shared tag-form bindings and wires
 * each to a fragment handler through its own debounced listener. unbind() clears the shared fields
 * first, then detaches each listener and drops its view.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class EditTagFragment_ViewBinding extends BaseNewTagFragment_ViewBinding {
  private View saveView;

  private View deleteView;

  private View cancelView;

  public EditTagFragment_ViewBinding(final EditTagFragment target, Finder finder, Object source) {
    // The parent binds the shared fields first, so if any of them is missing, construction fails
    // before any listener is attached.
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.saveButton, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new EditTagFragment_ViewBinding$1(this, target));
    view = finder.findRequiredView(source, R.id.deleteBtn, "method 'onUserTagDelete'");
    deleteView = view;
    view.setOnClickListener(new EditTagFragment_ViewBinding$2(this, target));
    view = finder.findRequiredView(source, R.id.cancelEdit, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new EditTagFragment_ViewBinding$3(this, target));
  }

  @Override
  public void unbind() {
    // super.unbind() throws on a second call, so the button fields below, already null by then,
    // are never dereferenced.
    super.unbind();

    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
