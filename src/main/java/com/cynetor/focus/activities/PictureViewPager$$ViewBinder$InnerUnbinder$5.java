/*
 * Click listener on the overflow button; doClick forwards the view to onOverflowClick, which shows
 * the popup menu kept in the button's tag unless the viewer is locked.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PictureViewPager$$ViewBinder$InnerUnbinder$5 extends DebouncingOnClickListener {
  final PictureViewPager$$ViewBinder$InnerUnbinder unbinder;
  final PictureViewPager target;
  PictureViewPager$$ViewBinder$InnerUnbinder$5(PictureViewPager$$ViewBinder$InnerUnbinder unbinder, PictureViewPager target) {
    super();
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onOverflowClick(view);
  }
}
