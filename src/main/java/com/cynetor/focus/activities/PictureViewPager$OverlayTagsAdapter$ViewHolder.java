/*
 * Holder for one small tag icon in the overlay tag list. The constructor binds tinyTag from the
 * item view, which OverlayTagsAdapter inflates from item_tiny_tag.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.focus.R;

public class PictureViewPager$OverlayTagsAdapter$ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tiny_tag) protected ImageView tinyTag;

        public PictureViewPager$OverlayTagsAdapter$ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
