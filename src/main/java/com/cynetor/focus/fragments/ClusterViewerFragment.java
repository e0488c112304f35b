package com.cynetor.focus.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynetor.focus.App;

/**
 * The bus call in a is matched by App.bus.b(this) in p, which runs before super.p(); keep the two
 * calls paired.
 */
public class ClusterViewerFragment extends PhotosAbstractFragment {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2130968623, container, false);
        ButterKnife.inject(this, v);
        App.bus.a(this);
        this.container = container;
        return v;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        Bundle args = b();
        // With no arguments the album field keeps its current value.
        if (args != null) {
            album = args.getParcelable("album");
        }
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        // The cast selects the Context overload
        a((Context) c());
    }

    @Override
    public void p() {
        App.bus.b(this);
        super.p();
    }

}
