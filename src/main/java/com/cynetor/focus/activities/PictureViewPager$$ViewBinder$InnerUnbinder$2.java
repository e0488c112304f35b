/*
 * Click listener on the tags button; doClick forwards the view to onTagsClick, which opens the tag
 * selector unless the viewer is locked.
 */
package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PictureViewPager$$ViewBinder$InnerUnbinder$2 extends DebouncingOnClickListener {
  final PictureViewPager$$ViewBinder$InnerUnbinder unbinder;
  final PictureViewPager target;
  PictureViewPager$$ViewBinder$InnerUnbinder$2(PictureViewPager$$ViewBinder$InnerUnbinder unbinder, PictureViewPager target) {
    super();
    this.unbinder = unbinder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onTagsClick(view);
  }
}
