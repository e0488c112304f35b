/*
 * Holds the title and detail TextViews of one row in the Details list, bound by ButterKnife from
 * the inflated row. It also keeps the adapter that created it.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;

import com.cynetor.focus.R;

public class Details$ItemsAdapter$ViewHolder extends RecyclerView.ViewHolder
{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.detail)
    TextView detail;
    final Details$ItemsAdapter adapter;

    public Details$ItemsAdapter$ViewHolder(final Details$ItemsAdapter adapter, View v)
    {
        super(v);
        this.adapter = adapter;
        // Binds after super(v) so the views come from this row's own item view.
        ButterKnife.bind(this, v);
    }
}
