/*
 * Deferred task, posted by onResponseNavTablet, that opens TagViewerActivity for the album carried
 * in a ResponseNavTablet, passing it as the "tagAlbum" extra. A response with a null album starts
 * nothing.
 */
package com.cynetor.focus.fragments;

import android.content.Intent;

import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.tinybus.ResponseNavTablet;

class MainFragment$4 implements Runnable {
    final MainFragment fragment;
    final ResponseNavTablet response;

    MainFragment$4(MainFragment fragment, ResponseNavTablet response) {
        this.fragment = fragment;
        this.response = response;
    }

    public void run() {
        if (this.response.album != null) {
            Intent tagViewer = new Intent(this.fragment.getActivity(), TagViewerActivity.class);
            tagViewer.putExtra("tagAlbum", this.response.album);
            this.fragment.startActivity(tagViewer);
        }
    }
}
