/*
 * Binds the main screen. Toolbars, list, refresh layout and search views are looked up into the
 * activity's fields, an optional navigation stub is bound if present, and two views get click
 * listeners that forward to the activity. unbind nulls every bound field, removes both listeners
 * and clears target. A second unbind call throws.
 */
package com.cynetor.focus.activities;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.cynetor.focus.views.HackySwipeRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  protected MainActivity target;

  private View searchBarBackView;

  private View overflowView;

  public MainActivity_ViewBinding(final MainActivity target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.fakeStatusBar = finder.findRequiredView(source, R.id.fakeStatusBar, "field 'fakeStatusBar'");
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.multiSelectionToolbar = finder.findRequiredViewAsType(source, R.id.multi_selection_toolbar, "field 'multiSelectionToolbar'", Toolbar.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The type check is against HackySwipeRefreshLayout, so a different view class under this id
    // fails here.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", HackySwipeRefreshLayout.class);
    target.searchBar = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBarText = finder.findRequiredViewAsType(source, R.id.search_bar_text, "field 'searchBarText'", EditText.class);
    target.searchHelpPanel = finder.findRequiredView(source, R.id.search_help_panel, "field 'searchHelpPanel'");
    // Optional lookup: if the layout has no navSlideStub, navListStub is left null instead of
    // failing, so code that uses it must allow for null.
    target.navListStub = finder.findOptionalViewAsType(source, R.id.navSlideStub, "field 'navListStub'", ViewStub.class);
    // search_bar_back and overflow are bound only for their clicks, so their views are remembered
    // here rather than on the activity.
    view = finder.findRequiredView(source, R.id.search_bar_back, "method 'onSearchBarBack'");
    searchBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchBarBack(v);
      }
    });
    view = finder.findRequiredView(source, R.id.overflow, "method 'onOverflowClick'");
    overflowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverflowClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is null only after a previous unbind, so this stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fakeStatusBar = null;
    target.drawerLayout = null;
    target.toolbar = null;
    target.multiSelectionToolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchBar = null;
    target.searchBarText = null;
    target.searchHelpPanel = null;
    // Clearing is harmless even if the optional stub was never found.
    target.navListStub = null;

    // Listeners are detached before the references are dropped, so these views no longer call into
    // the released activity.
    searchBarBackView.setOnClickListener(null);
    searchBarBackView = null;
    overflowView.setOnClickListener(null);
    overflowView = null;
    this.target = null;
  }
}
