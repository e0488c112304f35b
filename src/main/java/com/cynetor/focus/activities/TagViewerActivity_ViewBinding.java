/*
 * Fills a TagViewerActivity's toolbar, status bar and background fields from the source, and makes
 * taps on the tag title call the activity's onCloseClick. unbind reverses this: the fields go back
 * to null, the title loses its listener, and the binding drops the activity, so unbind can run
 * only once.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class TagViewerActivity_ViewBinding implements Unbinder {
  protected com.cynetor.focus.activities.TagViewerActivity activity;

  private View tagTitleView;

  public TagViewerActivity_ViewBinding(final com.cynetor.focus.activities.TagViewerActivity activity, Finder finder, Object source) {
    this.activity = activity;

    View view;
    activity.parentToolbarLayout = finder.findRequiredViewAsType(source, R.id.parentToolbarLayout, "field 'parentToolbarLayout'", FrameLayout.class);
    activity.fakeStatusBar = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    activity.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.multiSelectionToolbar = finder.findRequiredViewAsType(source, R.id.multiSelectionToolbar, "field 'multiSelectionToolbar'", Toolbar.class);
    activity.tagViewerBackground = finder.findRequiredViewAsType(source, R.id.tagViewerBackground, "field 'tagViewerBackground'", LinearLayout.class);
    // One lookup serves both the tagTitle field and the click listener; castView then checks that
    // the view is a TextView and throws if it is not.
    view = finder.findRequiredView(source, R.id.tagTitle, "field 'tagTitle' and method 'onCloseClick'");
    activity.tagTitle = finder.castView(view, R.id.tagTitle, "field 'tagTitle'", TextView.class);
    tagTitleView = view;
    // DebouncingOnClickListener ignores clicks that arrive before a runnable it posts re-enables
    // it, so a fast double tap calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    com.cynetor.focus.activities.TagViewerActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    activity.parentToolbarLayout = null;
    activity.fakeStatusBar = null;
    activity.toolbar = null;
    activity.multiSelectionToolbar = null;
    activity.tagViewerBackground = null;
    activity.tagTitle = null;

    // tagTitleView is needed here because activity.tagTitle has already been nulled above;
    // removing the listener also drops the listener's reference to the activity.
    tagTitleView.setOnClickListener(null);
    tagTitleView = null;

    this.activity = null;
  }
}
