/*
 * Lets Butter Knife bind a VaultSecurityActivity by creating its ViewBinding with the given finder
 * and view source.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VaultSecurityActivity_ViewBinder implements ViewBinder<VaultSecurityActivity> {
  @Override
  public Unbinder bind(Finder finder, VaultSecurityActivity target, Object source) {
    return new VaultSecurityActivity_ViewBinding(target, finder, source);
  }
}
