/*
 * Long-click handler that returns the holder's onTitleLongClick result. That method starts
 * selection mode and selects the album when no selection is running. The boolean it returns tells
 * Android whether the long click was consumed.
 */
package com.cynetor.focus.fragments;

import android.view.View;

class MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$3 implements View.OnLongClickListener {
    final MainFragment$AlbumsAdapter$ViewHolder_ViewBinding binder;
    final MainFragment.AlbumsAdapter.ViewHolder holder;

    MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$3(MainFragment$AlbumsAdapter$ViewHolder_ViewBinding viewBinder, MainFragment.AlbumsAdapter.ViewHolder viewHolder) {
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    public boolean onLongClick(View view) {
        return this.holder.onTitleLongClick();
    }
}
