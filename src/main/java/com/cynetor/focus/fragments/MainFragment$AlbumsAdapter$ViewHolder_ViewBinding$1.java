/*
 * Debounced click handler that forwards a click to the view holder's onClusterOpenClick, which
 * shows the album's popup menu. The binder reference is stored but not read here.
 */
package com.cynetor.focus.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$1 extends DebouncingOnClickListener {
    final MainFragment$AlbumsAdapter$ViewHolder_ViewBinding binder;
    final MainFragment.AlbumsAdapter.ViewHolder holder;

    MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$1(MainFragment$AlbumsAdapter$ViewHolder_ViewBinding viewBinder, MainFragment.AlbumsAdapter.ViewHolder viewHolder) {
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    /**
     * DebouncingOnClickListener calls doClick only for clicks it lets through, so a quick second
     * tap can be dropped.
     */
    public void doClick(View view) {
        this.holder.onClusterOpenClick(view);
    }
}
