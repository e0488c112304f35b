/*
 * A long press on a cell starts a multi-selection by selecting that item and animating its
 * overlay; while a selection already exists it does nothing.
 */
package com.cynetor.focus.fragments;

import android.view.View;
import android.widget.ImageView;

import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.R;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.utils.AnimUtils;

class ItemLongClickListener implements View.OnLongClickListener {

        final AlbumAdapter adapter;

        ItemLongClickListener(AlbumAdapter adapter){
            this.adapter = adapter;
        }

        @Override
        public boolean onLongClick(View v) {
            if (MultiSelector.getInstance().selectionController.getSelectedCount() > 0) {
                // Returning false leaves the long press unconsumed while a selection is running.
                return false;
            } else {
                MediaStoreData mediaStoreDataAtPosition = (MediaStoreData) adapter.fragment.album.mediaList
                        .get((Integer)v.getTag(R.id.itemPosition));
                MultiSelector.getInstance().selectionController.setSelected(mediaStoreDataAtPosition, true);
                ImageView imageFrame = (ImageView)v.getTag(R.id.imageFrame);
                AnimUtils.animateOverlay(imageFrame,
                        MultiSelector.getInstance().selectionController.isSelected(mediaStoreDataAtPosition));
                // Returning true consumes the long press once the selection has begun.
                return true;
            }
        }
    }
