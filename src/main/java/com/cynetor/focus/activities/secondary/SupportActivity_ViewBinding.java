/*
 * Sets a SupportActivity's toolbar field from the required R.id.toolbar view under source and
 * nulls it in unbind. Because unbind also nulls target, a repeated unbind throws
 * IllegalStateException.
 */
package com.cynetor.focus.activities.secondary;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class SupportActivity_ViewBinding<T extends SupportActivity> implements Unbinder {
  protected T target;

  public SupportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}
