package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the unbinder, which does all the view lookups in its constructor.
 */
public class VaultSecurityActivity$$ViewBinder implements ViewBinder<VaultSecurityActivity> {
  @Override
  public Unbinder bind(Finder finder, VaultSecurityActivity target, Object source) {
    return new VaultSecurityActivity$$ViewBinder$InnerUnbinder(target, finder, source);
  }
}
