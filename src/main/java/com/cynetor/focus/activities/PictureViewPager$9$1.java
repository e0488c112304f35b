/*
 * UI-thread step of loadOverlayTags. It installs a new OverlayTagsAdapter for the loaded tags and
 * shows the tag list only when it holds at least one tag.
 */
package com.cynetor.focus.activities;

import android.view.View;

import com.cynetor.focus.utils.ViewUtils;

import java.util.List;

class PictureViewPager$9$1 implements Runnable {
    final PictureViewPager$9 loadTask;
    final List tagList;

    PictureViewPager$9$1(PictureViewPager$9 loadTask, List tagList) {
        this.loadTask = loadTask;
        this.tagList = tagList;
    }

    @Override
    public void run() {
        // A null recyclerView means the views are no longer bound, so the loaded result is
        // dropped.
        if (loadTask.pager.recyclerView != null) {
            loadTask.pager.overlayTagsAdapter = new PictureViewPager$OverlayTagsAdapter(tagList);
            if (loadTask.pager.recyclerView.getAdapter() != null) {
                // swapAdapter is used when an adapter is already set, and setAdapter on the first
                // load.
                loadTask.pager.recyclerView.swapAdapter(loadTask.pager.overlayTagsAdapter, true);
            } else {
                loadTask.pager.recyclerView.setAdapter(loadTask.pager.overlayTagsAdapter);
            }

            ViewUtils.setVisibility(loadTask.pager.recyclerView, loadTask.pager.overlayTagsAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
