/*
 * Gives each RecyclerView item a gap on its right and bottom, sized by the thumbnail spacing
 * dimension and read in pixels once when the decoration is made.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynetor.focus.R;

/**
 * Spaces the thumbnails of a horizontal grid apart.
 */
public class HorizontalMarginDecoration extends RecyclerView.ItemDecoration {

    private int margin;

    public HorizontalMarginDecoration(Context context) {
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.thumbnail_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // No left or top offset, so each gap comes only after an item.
        outRect.set(0, 0, margin, margin);
    }
}
