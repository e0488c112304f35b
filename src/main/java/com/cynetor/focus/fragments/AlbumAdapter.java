/*
 * Presents the items of several albums as one sectioned grid with one section per album, for
 * VerticalTagViewerFragment, whose albums list and itemWidth it reads on every call rather than
 * copying. Flat positions run through all albums in order, so getItem, getItemCount and
 * getSectionForPosition each walk the list, subtracting or summing each album's mediaList size.
 * bindItemViews stores the position and overlay frame as view tags and attaches shared click
 * listeners, which read those tags back to select or open an item. Once the fragment registers it
 * on the event bus, the end of a multi-selection redraws the grid.
 */
package com.cynetor.focus.fragments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MultiSelectedDestroy;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.model.Album;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.utils.AnimUtils;
import com.cynetor.focus.views.SectionableAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlbumAdapter extends SectionableAdapter {

    /**
     * Owning fragment; its albums list is the only data source, so every count follows that list
     * as soon as it changes.
     */
    final VerticalTagViewerFragment fragment;

    /**
     * Pixel size Glide decodes each thumbnail to, independent of the on-screen cell width.
     */
    private final int thumbnailSize = App.resources.getDimensionPixelSize(R.dimen.default_thumb_size);

    /**
     * One listener instance serves all cells; cells are told apart through the view tags set in
     * bindItemViews.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);
    private View.OnLongClickListener longClickListener = new ItemLongClickListener(this);

    public AlbumAdapter(VerticalTagViewerFragment fragment, LayoutInflater inflater, int layoutResource, int headerResource,
                        int imageResource, int frameResource) {
        super(inflater, layoutResource, headerResource, imageResource, frameResource);
        this.fragment = fragment;

    }

    /**
     * Delivered on the main thread so the redraw can touch views, and only while the fragment has
     * the adapter registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiSelectDestroy(MultiSelectedDestroy event) {
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Maps a flat position to an item by subtracting each album's size until the position
        // falls inside one: with sizes 3 and 5, position 4 becomes 1 in the second album. Past the
        // last item it returns null.
        for (int i = 0; i < fragment.albums.size(); i++) {
            if (position < (((Album) fragment.albums.get(i)).mediaList.size())) {
                return ((Album) fragment.albums.get(i)).mediaList.get(position);
            }
            position -= (((Album) fragment.albums.get(i)).mediaList.size());
        }
        return null;
    }

    @Override
    protected int getItemCount() {
        int count = 0;
        for (int i = 0; i < fragment.albums.size(); i++) {
            count += (((Album) fragment.albums.get(i)).mediaList.size());
        }
        return count;
    }

    @Override
    protected int getSectionCount() {
        return fragment.albums.size();
    }

    @Override
    protected int getItemCountInSection(int section) {
        return ((Album) fragment.albums.get(section)).mediaList.size();
    }

    /**
     * Same walk as getItem but returns the album index: with sizes 3 and 5, position 4 gives 1,
     * and position 8 or more gives -1.
     */
    @Override
    protected int getSectionForPosition(int position) {
        int offset = 0;
        for (int i = 0; i < fragment.albums.size(); i++) {
            int size = (((Album) fragment.albums.get(i)).mediaList.size());
            if (position < offset + size) {
                return i;
            }
            offset += size;
        }
        return -1;
    }

    @Override
    protected String getSectionTitle(int section) {
        return ((Album) fragment.albums.get(section)).name;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // When no item is left, for example after deletions, the hosting activity is closed
        // instead of showing an empty grid; the null check covers a fragment no longer attached to
        // an activity.
        if (getItemCount() <= 0) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    protected void bindItemViews(View holder, View frame, View image, View type, int position) {
        MediaStoreData itemAtPosition = (MediaStoreData) getItem(position);

        ImageView imageView = (ImageView) image;
        ImageView typeView = (ImageView) type;

        // The GIF badge wins over the video badge because "gif" is tested first; a missing mime
        // type shows no badge.
        if (itemAtPosition.mimeType != null) {
            if (itemAtPosition.mimeType.contains("gif")) {
                typeView.setImageResource(R.drawable.edit_icon_gif);
                typeView.setVisibility(View.VISIBLE);
            } else if (itemAtPosition.mimeType.contains("video")) {
                typeView.setImageResource(R.drawable.ic_videocam_white_24dp);
                typeView.setVisibility(View.VISIBLE);
            } else {
                typeView.setVisibility(View.GONE);
            }
        } else {
            typeView.setVisibility(View.GONE);
        }

        // The selection overlay shows only while a selection exists and this item is part of it.
        if (MultiSelector.getInstance().selectionController.getSelectedCount() > 0) {
            if (MultiSelector.getInstance().selectionController.isSelected(itemAtPosition)) {
                frame.setVisibility(View.VISIBLE);
            } else {
                frame.setVisibility(View.GONE);
            }
        } else {
            frame.setVisibility(View.GONE);
        }

        // The same square params object goes to the image and the overlay frame, so the overlay
        // covers the thumbnail exactly.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        params.width = fragment.itemWidth;
        params.height = fragment.itemWidth;

        imageView.setLayoutParams(params);
        frame.setLayoutParams(params);
        // ItemClickListener and ItemLongClickListener read these tags back to find the item and
        // animate its overlay.
        holder.setTag(R.id.itemPosition, position);
        holder.setTag(R.id.imageFrame, frame);
        holder.setOnClickListener(clickListener);
        holder.setOnLongClickListener(longClickListener);
        holder.setOnTouchListener(AnimUtils.touchListener);

        // Crops the image to fill the square and shows the placeholder drawable if the path can't
        // be loaded.
        Glide.with(fragment.getActivity())
                .load(itemAtPosition.path)
                .centerCrop()
                .crossFade()
                .override(thumbnailSize, thumbnailSize)
                .error(R.drawable.thumbnail_placeholder)
                .into(imageView);
    }
}
