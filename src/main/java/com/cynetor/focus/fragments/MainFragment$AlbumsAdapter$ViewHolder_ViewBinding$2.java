/*
 * Debounced click handler that passes clicks to the holder's onClusterOpenClick. Nothing happens
 * there while a multi-selection is active; otherwise the open, slideshow and select menu appears.
 */
package com.cynetor.focus.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$2 extends DebouncingOnClickListener {
    final MainFragment$AlbumsAdapter$ViewHolder_ViewBinding binder;
    final MainFragment.AlbumsAdapter.ViewHolder holder;

    MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$2(MainFragment$AlbumsAdapter$ViewHolder_ViewBinding viewBinder, MainFragment.AlbumsAdapter.ViewHolder viewHolder) {
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    /**
     * Called by DebouncingOnClickListener only for clicks that are not dropped as too close to the
     * previous one.
     */
    public void doClick(View view) {
        this.holder.onClusterOpenClick(view);
    }
}
