/*
 * Adapter for the row of small tag icons over the picture, created afresh by PictureViewPager$9$1
 * each time tags finish loading. Each bound item tints its icon background with the tag's colour
 * and shows the tag's icon with a scale-in. The item count is the size of the list passed to the
 * constructor.
 */
package com.cynetor.focus.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.cynetor.focus.R;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.mikepenz.materialize.util.UIUtils;

import java.util.List;

/**
 * Each bind starts a 250 ms scale-in; only the last animator is kept, so recycling ends only
 * that one, at full scale.
 */
public class PictureViewPager$OverlayTagsAdapter extends RecyclerView.Adapter<PictureViewPager$OverlayTagsAdapter$ViewHolder> {
        private List<Tag> tags;
        /**
         * Holds only the animator of the most recent bind; each new bind overwrites it.
         */
        private AnimatorSet tagAnimator;

        public PictureViewPager$OverlayTagsAdapter(List<Tag> tags) {
            this.tags = tags;
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }

        @Override
        public long getItemId(int position) {
            return tags.hashCode();
        }


        @Override
        public PictureViewPager$OverlayTagsAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            return new PictureViewPager$OverlayTagsAdapter$ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiny_tag, parent, false));
        }

        @Override
        public void onViewRecycled(PictureViewPager$OverlayTagsAdapter$ViewHolder holder) {
            if (tagAnimator != null) {
                // Listeners are removed before end, so ending the set early notifies no listener
                // that may have been added to it.
                tagAnimator.removeAllListeners();
                tagAnimator.end();
                tagAnimator = null;
            }
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(PictureViewPager$OverlayTagsAdapter$ViewHolder viewHolder, int position) {
            Tag tag = tags.get(position);
            // PorterDuff SRC_IN keeps the shape of the background drawable and paints it in the
            // tag colour.
            viewHolder.tinyTag.getBackground().setColorFilter(tag.color, PorterDuff.Mode.SRC_IN);
            viewHolder.tinyTag.setImageResource(tag.icon);
            // Both pivots are 20 dp, which is 60 px at a density of 3, so scaling grows from that
            // point rather than from the top-left corner.
            viewHolder.tinyTag.setPivotX(UIUtils.convertDpToPixel(20, App.context));
            viewHolder.tinyTag.setPivotY(viewHolder.tinyTag.getPivotX());
            tagAnimator = new AnimatorSet();
            tagAnimator.setInterpolator(new AccelerateInterpolator());
            tagAnimator.setDuration(250);
            // Scaling both axes together from 0 keeps the icon's proportions while it grows.
            tagAnimator.playTogether(ObjectAnimator.ofFloat(viewHolder.tinyTag, "scaleX", 0f, 1f),
                    ObjectAnimator.ofFloat(viewHolder.tinyTag, "scaleY", 0f, 1f));
            tagAnimator.start();
        }
    }
