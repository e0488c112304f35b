/*
 * Scroll-state listener on each thumbnail RecyclerView that keeps the album ListView and
 * pull-to-refresh in step with the horizontal grid. When the grid goes idle, it re-enables the
 * ListView and, if scrollOffset is zero or below, the refresh layout. While the grid is dragging
 * or settling, refresh is switched off.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;

class MainFragment$3 extends RecyclerView.OnScrollListener {
    final MainFragment fragment;

    MainFragment$3(MainFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (!(this.fragment.listView == null || this.fragment.listView.isEnabled())) {
                    this.fragment.listView.setEnabled(true);
                }
                // This is the same condition the touch listener checks on lift: refresh returns
                // only when scrollOffset is not positive.
                if (!(this.fragment.refreshLayout == null || this.fragment.refreshLayout.isEnabled() || this.fragment.scrollOffset > 0)) {
                    this.fragment.refreshLayout.setEnabled(true);
                }
                break;
            // There is no break here, so the dragging case continues into the settling case below.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (this.fragment.listView.isEnabled()) {
                    this.fragment.listView.setEnabled(false);
                }
            case RecyclerView.SCROLL_STATE_SETTLING:
                if (!this.fragment.listView.isEnabled()) {
                    this.fragment.listView.setEnabled(true);
                }
                if (this.fragment.refreshLayout != null && this.fragment.refreshLayout.isEnabled()) {
                    this.fragment.refreshLayout.setEnabled(false);
                    break;
                }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
