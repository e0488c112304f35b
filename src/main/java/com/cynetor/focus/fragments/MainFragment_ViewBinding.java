/*
 * Fills MainFragment's window background and navigation-list stub fields when binding starts, and
 * clears them on unbind. Neither view is required, so a layout may lack either one.
 */
package com.cynetor.focus.fragments;

import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

// ViewBinder Boilerplate

public class MainFragment_ViewBinding implements Unbinder {
    protected MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, Finder finder, Object source) {
        this.target = target;
        // These are optional lookups, so a field stays null when the inflated layout has no view
        // with that id. MainFragment must null-check windowBackground and navListStub before using
        // them.
        target.windowBackground = finder.findOptionalViewAsType(source, R.id.windowBg, "field 'windowBackground'", FrameLayout.class);
        target.navListStub = finder.findOptionalViewAsType(source, R.id.nav_list_stub, "field 'navListStub'", ViewStub.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind fails here, because the target was already set to null on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.windowBackground = null;
        target.navListStub = null;
        this.target = null;
    }
}
