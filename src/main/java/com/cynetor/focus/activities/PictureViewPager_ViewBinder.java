/*
 * Butter Knife's entry point for PictureViewPager: bind delegates to createBinding, which builds a
 * PictureViewPager_ViewBinding that does the lookups immediately.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureViewPager_ViewBinder implements ViewBinder<PictureViewPager> {
  @Override
  public Unbinder bind(Finder finder, PictureViewPager target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, PictureViewPager target, Object source) {
    return new PictureViewPager_ViewBinding(target, finder, source);
  }
}
