/*
 * Delete-confirmation handler: it dismisses the dialog, posts MediaStoreDeleted with a one-item
 * list holding the current picture's media data, then removes that picture through the pager
 * adapter.
 */
package com.cynetor.focus.activities;

import android.content.DialogInterface;

import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.MediaStoreDeleted;

import java.util.ArrayList;
import java.util.Collections;

class PictureViewPager$5$1 implements DialogInterface.OnClickListener {

    final PictureViewPager$5 menuListener;

    PictureViewPager$5$1(PictureViewPager$5 menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The event is posted first because, after the removal, getCurrentPicture returns a
        // different picture.
        App.eventBus.post(new MediaStoreDeleted(new ArrayList<>(Collections.singletonList(menuListener.pager.getCurrentPicture().getMediaStoreData()))));
        menuListener.pager.picturesAdapter.removeCurrentPicture();
    }
}
