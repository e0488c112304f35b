/*
 * Both inherited bind overloads cast the target to NewTagFragment and delegate to the typed
 * overload, which returns an unbinder that has already attached the save listener; any other
 * target type throws ClassCastException.
 */
package com.cynetor.focus.fragments.tags;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class NewTagFragment$$ViewBinder extends BaseNewTagFragment$$ViewBinder {
  @Override
  public Unbinder bind(Finder finder, BaseNewTagFragment target, Object source) {
    return bind(finder, (NewTagFragment)target, source);
  }

  public Unbinder bind(Finder finder, NewTagFragment target, Object source) {
    return new NewTagFragment$$ViewBinder$InnerUnbinder(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bind(finder, (NewTagFragment)target, source);
  }
}
