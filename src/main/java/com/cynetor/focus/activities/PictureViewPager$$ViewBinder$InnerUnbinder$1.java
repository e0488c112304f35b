/*
 * Click listener that the view binder puts on the lock overlay; doClick casts the clicked view
 * with finder.castParam and hands it to onLockOverLayClick.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

class PictureViewPager$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
  final PictureViewPager$$ViewBinder$InnerUnbinder unbinder;
  final PictureViewPager target;
  final Finder finder;
  PictureViewPager$$ViewBinder$InnerUnbinder$1(PictureViewPager$$ViewBinder$InnerUnbinder unbinder, PictureViewPager target, Finder finder) {
    super();
    this.unbinder = unbinder;
    this.target = target;
    this.finder = finder;
  }

  @Override public void doClick(View view) {
    // The cast is needed because onLockOverLayClick takes an ImageView rather than a plain View.
    target.onLockOverLayClick(
      finder.castParam(view, "doClick", 0, "onLockOverLayClick", 0));
  }
}
