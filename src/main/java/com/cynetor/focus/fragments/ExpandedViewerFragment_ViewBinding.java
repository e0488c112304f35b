/*
 * Binds recyclerView on top of what PhotosAbstractFragment_ViewBinding binds; super runs first, so
 * innerBackground is set before recyclerView.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class ExpandedViewerFragment_ViewBinding<T extends ExpandedViewerFragment> extends PhotosAbstractFragment_ViewBinding<T> {
  public ExpandedViewerFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because super.unbind sets this.target to null, and it throws on a repeated
    // unbind before recyclerView is touched.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
  }
}
