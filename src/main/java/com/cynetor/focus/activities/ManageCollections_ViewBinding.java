/*
 * Binds the collection-management screen. A toolbar, help and divider views and a list are
 * required, two background layouts are optional, and the gotIt view's click is forwarded to the
 * activity. unbind clears all six fields, detaches the listener and nulls target, so a second call
 * throws.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class ManageCollections_ViewBinding implements Unbinder {
  protected ManageCollections target;

  private View gotItView;

  public ManageCollections_ViewBinding(final ManageCollections target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.help = finder.findRequiredView(source, R.id.help, "field 'help'");
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    // These two lookups are optional, so the fields stay null when the layout lacks window_bg or
    // main_content_bg.
    target.windowBg = finder.findOptionalViewAsType(source, R.id.window_bg, "field 'windowBg'", LinearLayout.class);
    target.mainContentBg = finder.findOptionalViewAsType(source, R.id.main_content_bg, "field 'mainContentBg'", LinearLayout.class);
    // The gotIt view is bound only for its click, so it is kept in gotItView for unbind.
    view = finder.findRequiredView(source, R.id.gotIt, "method 'onGotItClick'");
    gotItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGotItClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManageCollections target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.help = null;
    target.divider = null;
    target.listView = null;
    target.windowBg = null;
    target.mainContentBg = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // released activity.
    gotItView.setOnClickListener(null);
    gotItView = null;
    this.target = null;
  }
}
