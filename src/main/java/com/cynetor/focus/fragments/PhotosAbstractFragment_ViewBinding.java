/*
 * Binds the innerBackground field shared by PhotosAbstractFragment and its subclasses.
 * ExpandedViewerFragment_ViewBinding extends this class and runs this constructor and unbind
 * through super.
 */
package com.cynetor.focus.fragments;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class PhotosAbstractFragment_ViewBinding<T extends com.cynetor.focus.fragments.PhotosAbstractFragment> implements Unbinder {
  protected T target;

  public PhotosAbstractFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findOptionalViewAsType leaves innerBackground null when R.id.siteTypeFrame is absent under
    // source, so layouts without that frame still bind.
    target.innerBackground = finder.findOptionalViewAsType(source, R.id.siteTypeFrame, "field 'innerBackground'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.innerBackground = null;

    this.target = null;
  }
}
