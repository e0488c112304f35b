/*
 * Hands the collections activity, a finder and the view source to ManageCollections_ViewBinding,
 * which performs the binding and returns its Unbinder.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ManageCollections_ViewBinder implements ViewBinder<ManageCollections> {
  @Override
  public Unbinder bind(Finder finder, ManageCollections target, Object source) {
    return new ManageCollections_ViewBinding(target, finder, source);
  }
}
