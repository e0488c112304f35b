/*
 * Butter Knife's entry point for SearchActivity: bind delegates to createBinding, which constructs
 * a SearchActivity_ViewBinding for the given target and source.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivity_ViewBinder implements ViewBinder<SearchActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, SearchActivity target, Object source) {
    return new SearchActivity_ViewBinding(target, finder, source);
  }
}
