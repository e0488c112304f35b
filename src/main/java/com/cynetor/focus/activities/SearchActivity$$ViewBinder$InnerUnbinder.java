package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

public class SearchActivity$$ViewBinder$InnerUnbinder<T extends SearchActivity> implements Unbinder {
  protected T activity;

  private View searchBarView;

  protected SearchActivity$$ViewBinder$InnerUnbinder(final T activity, Finder finder, Object source) {
    this.activity = activity;

    activity.searchBar = finder.findRequiredView(source, R.id.searchbar, "field 'searchBar'");
    activity.searchBarText = finder.findRequiredViewAsType(source, R.id.searchbar_text, "field 'searchBarText'", EditText.class);
    activity.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    activity.fastScroller = finder.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastScroller'", RecyclerFastScroller.class);
    searchBarView = finder.findRequiredView(source, R.id.searchbar_back, "method 'onSearchBarBack'");
    searchBarView.setOnClickListener(new SearchActivity$$ViewBinder$InnerUnbinder$1(this, activity));
  }

  @Override
  public void unbind() {
    T activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");

    activity.searchBar = null;
    activity.searchBarText = null;
    activity.recyclerView = null;
    activity.fastScroller = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;

    this.activity = null;
  }
}
