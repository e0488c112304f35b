package com.cynetor.focus.fragments;

import android.content.Intent;

import com.cynetor.focus.activities.TagViewerActivity;
import com.cynetor.focus.tinybus.ResponseNavTablet;

class MainFragment$4 implements Runnable {
    final MainFragment fragment;
    final ResponseNavTablet tablet;

    MainFragment$4(MainFragment fragment, ResponseNavTablet tablet) {
        this.fragment = fragment;
        this.tablet = tablet;
    }

    public void run() {
        // A null album starts nothing.
        if (this.tablet.album != null) {
            Intent tagViewer = new Intent(this.fragment.getActivity(), TagViewerActivity.class);
            tagViewer.putExtra("tagAlbum", this.tablet.album);
            this.fragment.startActivity(tagViewer);
        }
    }
}
