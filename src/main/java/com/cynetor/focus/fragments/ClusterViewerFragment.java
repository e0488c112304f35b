package com.cynetor.focus.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynetor.focus.R;

/**
 * Shows the album its arguments hold. It has no bus handler, so it does not register on the bus
 * (EventBus refuses a subscriber without one).
 */
public class ClusterViewerFragment extends PhotosAbstractFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cluster_viewer, container, false);
        ButterKnife.bind(this, v);
        this.container = container;
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the album field keeps its current value.
        if (args != null) {
            album = args.getParcelable("album");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast selects the Context overload
        onAttach((Context) getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
