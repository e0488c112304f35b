package com.cynetor.focus.fragments;

import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.cynetor.focus.R;

// ViewBinder Boilerplate

public class MainFragment$$ViewBinder implements ButterKnife.ViewBinder<MainFragment> {
    @Override
    public void bind(ButterKnife.Finder finder, final MainFragment target, Object source) {
        // Both views are optional, so a layout lacking them leaves the fields null instead of
        // failing.
        target.windowBackground = (android.widget.FrameLayout) finder.castView((View) finder.findOptionalView(source, R.id.windowBg, null), R.id.windowBg, "field 'windowBackground'");
        target.navListStub = (ViewStub) finder.castView((View) finder.findOptionalView(source, R.id.nav_list_stub, null), R.id.nav_list_stub, "field 'navListStub'");
    }

    @Override
    public void unbind(MainFragment target) {
        // Cleared on unbind so the detached view hierarchy is not kept alive by the fragment.
        target.windowBackground = null;
        target.navListStub = null;
    }
}
