/*
 * Holds the views of one grid row, either an album header or a media thumbnail, and handles taps
 * on thumbnails. A tap opens the picture pager at the item's media index unless a multi-selection
 * is active, in which case it toggles the item; a long press starts a selection when none exists.
 * Both handlers read the item and overlay from tags that the adapter's onBindViewHolder puts on
 * parentLayout, so they depend on that binding having run.
 */
package com.cynetor.focus.fragments;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.cynetor.focus.ExpViewItemType;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.PictureViewPager;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.utils.AndroidUtils;
import com.cynetor.focus.utils.AnimUtils;

public class ExpandedViewerFragment$ExpandedAdapter$ViewHolder extends RecyclerView.ViewHolder
{
    /**
     * Set by onBindViewHolder for media rows only; header holders leave it null.
     */
    protected ExpViewItemType item;
    @Nullable @BindView(R.id.ds_picture_title)
    protected TextView title;
    @Nullable @BindView(R.id.parent_layout)
    protected FrameLayout parentLayout;
    @Nullable @BindView(R.id.thumbnail)
    protected ImageView thumbnail;
    @Nullable @BindView(R.id.type_badge)
    protected ImageView type;
    @Nullable @BindView(R.id.item_overlay)
    protected FrameLayout overlay;
    @Nullable @BindView(R.id.item_checkmark)
    protected ImageView checkmark;
    final ExpandedViewerFragment$ExpandedAdapter adapter;

    public ExpandedViewerFragment$ExpandedAdapter$ViewHolder(ExpandedViewerFragment$ExpandedAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Every bound field is @Nullable because one holder class serves both header and item
        // layouts; views missing from the inflated layout stay null.
        ButterKnife.bind(this, itemView);

        if (parentLayout != null)
        {
            parentLayout.setOnTouchListener(AnimUtils.touchListener);
            // The state list animator and clip-to-outline need API 21, hence the Lollipop guard.
            if (AndroidUtils.isLollipop())
            {
                parentLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(App.context, R.animator.button_pin));
                parentLayout.setForeground(ContextCompat.getDrawable(App.context, R.drawable.ripple_effect));
                parentLayout.setClipToOutline(true);
            }
        }
    }

    @Optional
    @OnClick(R.id.parent_layout)
    protected void onItemClick(View v)
    {
        ExpViewItemType tag = (ExpViewItemType) v.getTag(R.id.tag_item);
        MediaStoreData mediaData = tag.media;

        // While anything is selected a tap toggles the item in the selection instead of opening it.
        if(MultiSelector.getInstance().selectionController.getSelectedCount() > 0)
        {
            MultiSelector.getInstance().selectionController.toggle(mediaData, true);

            FrameLayout overlay = (FrameLayout) v.getTag(R.id.tag_overlay);
            AnimUtils.toggleOverlay(overlay, MultiSelector.getInstance().selectionController.isSelected(mediaData));
        }
        else {
            // Position is the media index with headers skipped, e.g. with albums A of two media
            // and B of two, the second media row of B is index 3.
            int position = adapter.findPosition(tag);
            Intent intent = new Intent(adapter.fragment.getActivity(), PictureViewPager.class);
            intent.putExtra("position", position);
            intent.putExtra("albumPosition", adapter.fragment.albumPosition);
            // The album name is read from the holder's current adapter position rather than from
            // the tag.
            intent.putExtra("albumName", ((ExpViewItemType)adapter.items.get(getAdapterPosition())).albumName);
            intent.putExtra("width", v.getWidth());
            intent.putExtra("height", v.getHeight());
            intent.putExtra("orientation", App.resources.getConfiguration().orientation);

            adapter.fragment.startActivity(intent);
            // Zero animations suppress the default activity transition.
            adapter.fragment.getActivity().overridePendingTransition(0, 0);
        }
    }

    @Optional
    @OnLongClick(R.id.parent_layout)
    protected boolean onItemLongClick(View v)
    {
        // Only starts a selection; once items are selected it returns false, leaving the long
        // press unconsumed and taps doing the toggling.
        if(MultiSelector.getInstance().selectionController.getSelectedCount() <= 0)
        {
            ExpViewItemType tag = (ExpViewItemType) v.getTag(R.id.tag_item);
            MediaStoreData mediaData = tag.media;

            MultiSelector.getInstance().selectionController.toggle(mediaData, true);
            FrameLayout overlay = (FrameLayout) v.getTag(R.id.tag_overlay);
            AnimUtils.toggleOverlay(overlay, MultiSelector.getInstance().selectionController.isSelected(mediaData));

            return true;
        }
        return false;
    }
}
