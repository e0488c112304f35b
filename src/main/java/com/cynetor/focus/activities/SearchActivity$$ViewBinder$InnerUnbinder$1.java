package com.cynetor.focus.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards searchbar_back clicks to onSearchBarBack. The debouncing base drops rapid repeat
 * clicks.
 */
class SearchActivity$$ViewBinder$InnerUnbinder$1 extends DebouncingOnClickListener {
    final SearchActivity$$ViewBinder$InnerUnbinder unbinder;
    final SearchActivity activity;

    SearchActivity$$ViewBinder$InnerUnbinder$1(SearchActivity$$ViewBinder$InnerUnbinder unbinder,
                                               SearchActivity activity) {
        this.unbinder = unbinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSearchBarBack(view);
    }
}
