/*
 * Sets SearchActivity's search bar, its text field, the results RecyclerView and the fast scroller
 * from the source. It then sends clicks on the back view to onSearchBarBack. Only the back view is
 * kept, so unbind() can remove its listener after nulling the four fields.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

public class SearchActivity_ViewBinding implements Unbinder {
  protected SearchActivity target;

  private View searchBarView;

  public SearchActivity_ViewBinding(final SearchActivity target, Finder finder, Object source) {
    this.target = target;

    target.searchBar = finder.findRequiredView(source, R.id.searchbar, "field 'searchBar'");
    target.searchBarText = finder.findRequiredViewAsType(source, R.id.searchbar_text, "field 'searchBarText'", EditText.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.fastScroller = finder.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastScroller'", RecyclerFastScroller.class);
    // This view has no field on the target and is looked up only to attach the handler. Despite
    // its name, searchBarView holds the back button, not the bar.
    searchBarView = finder.findRequiredView(source, R.id.searchbar_back, "method 'onSearchBarBack'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs onSearchBarBack once.
    searchBarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSearchBarBack(view);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchBar = null;
    target.searchBarText = null;
    target.recyclerView = null;
    target.fastScroller = null;

    searchBarView.setOnClickListener(null);
    searchBarView = null;

    this.target = null;
  }
}
