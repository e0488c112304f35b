/*
 * Debounced click handler that passes the clicked view to the holder's onClusterOpenClick. That
 * method reads the album from the view's tag to act on the chosen menu item.
 */
package com.cynetor.focus.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$4 extends DebouncingOnClickListener {
    final MainFragment$AlbumsAdapter$ViewHolder_ViewBinding binder;
    final MainFragment.AlbumsAdapter.ViewHolder holder;

    MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$4(MainFragment$AlbumsAdapter$ViewHolder_ViewBinding viewBinder, MainFragment.AlbumsAdapter.ViewHolder viewHolder) {
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    /**
     * The view passed on is the one that was clicked, so the handler acts on that view's tagged
     * album.
     */
    public void doClick(View view) {
        this.holder.onClusterOpenClick(view);
    }
}
