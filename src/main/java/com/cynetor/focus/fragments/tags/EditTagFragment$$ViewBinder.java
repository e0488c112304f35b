/*
 * Both inherited bind overloads cast the target to EditTagFragment and delegate to the typed
 * overload, which returns an unbinder that has already attached the save, delete and cancel
 * listeners.
 */
package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class EditTagFragment$$ViewBinder extends BaseNewTagFragment$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BaseNewTagFragment target, Object source) {
    return bind(finder, (EditTagFragment)target, source);
  }

  public Unbinder bind(Finder finder, EditTagFragment target, Object source) {
    return new EditTagFragment$$ViewBinder$InnerUnbinder(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bind(finder, (EditTagFragment)target, source);
  }
}
