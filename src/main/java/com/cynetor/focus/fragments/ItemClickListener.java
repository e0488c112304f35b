/*
 * Handles taps on AlbumAdapter cells: while a multi-selection is active a tap selects the item and
 * animates its overlay, otherwise it opens PictureViewPager at that item. The position and overlay
 * frame come from view tags set in bindItemViews, and the item is looked up in the fragment's tag
 * album.
 */
package com.cynetor.focus.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.R;
import com.cynetor.focus.activities.PictureViewPager;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.utils.AnimUtils;

class ItemClickListener implements View.OnClickListener {

        final AlbumAdapter adapter;

        ItemClickListener(AlbumAdapter adapter){
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            // A non-empty selection means selection mode, so the tap marks the item instead of
            // opening it.
            if (MultiSelector.getInstance().selectionController.getSelectedCount() > 0) {
                MediaStoreData mediaStoreDataAtPosition = (MediaStoreData) adapter.fragment.album.mediaList
                        .get((Integer)v.getTag(R.id.itemPosition));
                MultiSelector.getInstance().selectionController.setSelected(mediaStoreDataAtPosition, true);
                AnimUtils.animateOverlay((ImageView)v.getTag(R.id.imageFrame),
                        MultiSelector.getInstance().selectionController.isSelected(mediaStoreDataAtPosition));
            } else {
                int position = (Integer) v.getTag(R.id.itemPosition);
                int[] location = new int[2];
                // left and top are screen coordinates from getLocationOnScreen, not offsets within
                // the list.
                v.getLocationOnScreen(location);
                Intent intent = new Intent(adapter.fragment.getActivity(), PictureViewPager.class);
                intent.putExtra("position", position);
                intent.putExtra("albumName", adapter.fragment.album.name);
                intent.putExtra("left", location[0]);
                intent.putExtra("top", location[1]);
                intent.putExtra("width", v.getWidth());
                intent.putExtra("height", v.getHeight());
                intent.putExtra("orientation", App.resources.getConfiguration().orientation);
                adapter.fragment.startActivity(intent);
                // Passing 0 for both animation resources turns off the default activity
                // transition.
                adapter.fragment.getActivity().overridePendingTransition(0, 0);
            }
        }
    }
