/*
 * Touch listener on each thumbnail RecyclerView. It turns pull-to-refresh off as soon as any touch
 * event arrives, and turns it back on when the finger lifts or the gesture is cancelled.
 * Re-enabling happens only if the grid is idle and scrollOffset is not positive.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class MainFragment$2 implements View.OnTouchListener {
    final MainFragment fragment;

    MainFragment$2(MainFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (!(this.fragment.refreshLayout == null || !this.fragment.refreshLayout.isEnabled())) {
            this.fragment.refreshLayout.setEnabled(false);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // If the grid is still moving, refresh stays off here and the grid's scroll
                // listener re-enables it once the scroll state turns idle.
                if (((RecyclerView) v).getScrollState() == RecyclerView.SCROLL_STATE_IDLE && this.fragment.refreshLayout != null && !this.fragment.refreshLayout.isEnabled() && this.fragment.scrollOffset <= 0) {
                    this.fragment.refreshLayout.setEnabled(true);
                    break;
                }
        }
        // Returning false leaves the event to the RecyclerView's own handling.
        return false;
    }
}
