/*
 * Fills a MuzeiSettingsActivity's toolbar and radioGroup fields from the views under source, and
 * nulls them again in unbind. The constructor does all lookups at once, and unbind also drops
 * target, so a second unbind throws IllegalStateException.
 */
package com.cynetor.focus.activities.secondary;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.MyRadioGroup;

public class MuzeiSettingsActivity_ViewBinding<T extends com.cynetor.focus.activities.secondary.MuzeiSettingsActivity> implements Unbinder {
  protected T target;

  public MuzeiSettingsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout without either view fails at bind time.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioGroup = finder.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", MyRadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.radioGroup = null;

    this.target = null;
  }
}
