/*
 * Forwards a thumbnail click to the holder's onThumbnailClick after passing through ButterKnife's
 * DebouncingOnClickListener. The binding object is only stored.
 */
package com.cynetor.focus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThumbnailViewHolderClickListener extends DebouncingOnClickListener {
    final ThumbnailAdapter$ViewHolder_ViewBinding unbinder;
    final ThumbnailAdapter.ViewHolder holder;

    ThumbnailViewHolderClickListener(ThumbnailAdapter$ViewHolder_ViewBinding unbinder, ThumbnailAdapter.ViewHolder holder) {
        this.unbinder = unbinder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        holder.onThumbnailClick(view);
    }
}
