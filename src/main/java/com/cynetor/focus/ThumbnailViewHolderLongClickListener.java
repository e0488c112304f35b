/*
 * Forwards a long click to the holder's onThumbnailLongClick and returns its result, so the holder
 * decides whether the event is consumed. The binding object is only stored.
 */
package com.cynetor.focus;

import android.view.View;

class ThumbnailViewHolderLongClickListener implements View.OnLongClickListener {
    final ThumbnailAdapter$ViewHolder_ViewBinding unbinder;
    final ThumbnailAdapter.ViewHolder holder;

    ThumbnailViewHolderLongClickListener(ThumbnailAdapter$ViewHolder_ViewBinding unbinder, ThumbnailAdapter.ViewHolder holder) {
        this.unbinder = unbinder;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        return holder.onThumbnailLongClick(view);
    }
}
