/*
 * Long-click handler that returns the holder's onClusterOpenLongClick result. Outside selection
 * mode, that result is true and the cluster tutorial is scheduled; during a selection it is false.
 */
package com.cynetor.focus.fragments;

import android.view.View;

class MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$5 implements View.OnLongClickListener {
    final MainFragment$AlbumsAdapter$ViewHolder_ViewBinding binder;
    final MainFragment.AlbumsAdapter.ViewHolder holder;

    MainFragment$AlbumsAdapter$ViewHolder_ViewBinding$5(MainFragment$AlbumsAdapter$ViewHolder_ViewBinding viewBinder, MainFragment.AlbumsAdapter.ViewHolder viewHolder) {
        this.binder = viewBinder;
        this.holder = viewHolder;
    }

    public boolean onLongClick(View view) {
        return this.holder.onClusterOpenLongClick(view);
    }
}
