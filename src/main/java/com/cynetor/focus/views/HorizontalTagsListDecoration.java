/*
 * Item decoration that adds the same pixel padding on all four sides of each item in a
 * RecyclerView.
 */
package com.cynetor.focus.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynetor.focus.R;

public class HorizontalTagsListDecoration extends RecyclerView.ItemDecoration {

    private int padding;

    public HorizontalTagsListDecoration(Context context) {
        Resources resources = context.getResources();
        // Read once, in pixels. For example, 8dp on a density-2 screen gives 16.
        this.padding = resources.getDimensionPixelSize(R.dimen.horizontal_tags_list_padding);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets from neighbours add up: with padding 16, adjacent items sit 32 pixels apart.
        outRect.set(padding, padding, padding, padding);
    }
}
