/*
 * Holds the title, open-album icon and thumbnail RecyclerView of one album row, bound by
 * ButterKnife from the row view; AlbumsAdapter keeps it as the row's tag so reused rows skip the
 * lookups.
 */
package com.cynetor.focus.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.focus.R;

class AlbumsViewHolder {

        final AlbumsAdapter adapter;

        @BindView(R.id.title) TextView title;
        @BindView(R.id.open_album) ImageView openCluster;
        @BindView(R.id.recyclerView) RecyclerView recyclerView;

        AlbumsViewHolder(AlbumsAdapter adapter, View view){
            super();
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
}
