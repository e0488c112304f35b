/*
 * Makes the bindings for a BaseNewTagFragment by building a BaseNewTagFragment_ViewBinding, which
 * is also the Unbinder returned for clearing them.
 */
package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseNewTagFragment_ViewBinder implements ViewBinder<BaseNewTagFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseNewTagFragment target, Object source) {
    return new BaseNewTagFragment_ViewBinding(target, finder, source);
  }
}
