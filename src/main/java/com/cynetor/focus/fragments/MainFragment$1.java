/*
 * Scroll listener for the album ListView. It records in fragment.scrollOffset how far the first
 * visible row's top sits from the list's top padding. From that value it switches pull-to-refresh
 * on or off and, on phones, shows or hides the app bar through its alpha. The thumbnail grids'
 * touch and scroll listeners read the same scrollOffset to decide when refresh may come back.
 */
package com.cynetor.focus.fragments;

import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AbsListView;

import com.cynetor.focus.activities.MainActivity;

class MainFragment$1 implements AbsListView.OnScrollListener {
    final MainFragment fragment;

    MainFragment$1(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no rows there is no child, so scrollOffset keeps its previous value and nothing is
        // toggled.
        View child = this.fragment.listView.getChildAt(0);
        if (child != null) {
            // Example: a first row whose top is at 12 px, with 16 px top padding, gives -4. That
            // disables refresh and sets the app bar's alpha to 0.
            this.fragment.scrollOffset = child.getTop() - this.fragment.listView.getPaddingTop();
            if (this.fragment.scrollOffset >= 0) {
                if (!(this.fragment.refreshLayout == null || this.fragment.refreshLayout.isEnabled())) {
                    this.fragment.refreshLayout.setEnabled(true);
                }
                // Tablets never change the app bar alpha, and on phones the alpha is written only
                // when it differs from the target.
                if (!this.fragment.isTablet && MainActivity.getAppBar() != null && ViewCompat.getAlpha(MainActivity.getAppBar()) != 1.0f) {
                    ViewCompat.setAlpha(MainActivity.getAppBar(), 1.0f);
                }
            } else if (this.fragment.scrollOffset < 0) {
                if (!(this.fragment.refreshLayout == null || !this.fragment.refreshLayout.isEnabled())) {
                    this.fragment.refreshLayout.setEnabled(false);
                }
                if (!this.fragment.isTablet && MainActivity.getAppBar() != null && ViewCompat.getAlpha(MainActivity.getAppBar()) != 0.0f) {
                    ViewCompat.setAlpha(MainActivity.getAppBar(), 0.0f);
                }
            }
        }
    }
}
