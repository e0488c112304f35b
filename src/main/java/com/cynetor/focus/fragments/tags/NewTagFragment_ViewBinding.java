/*
 * Adds the save button to the shared tag-form bindings and routes its debounced clicks to
 * onSaveClick. unbind() clears the shared fields and then the listener.
 */
package com.cynetor.focus.fragments.tags;

import android.view.View;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class NewTagFragment_ViewBinding extends BaseNewTagFragment_ViewBinding {
  private View saveView;

  public NewTagFragment_ViewBinding(final NewTagFragment target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.saveButton, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new NewTagFragment_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    // Runs first, so a repeated unbind() throws there instead of failing on the already null
    // saveView.
    super.unbind();

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
