/*
 * Holds the two text views of one detail row, bound once by ButterKnife so getView can reuse them
 * without looking them up again.
 */
package com.cynetor.focus.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynetor.focus.R;

public class DetailsActivity$ItemsAdapter$ViewHolder {

    @BindView(R.id.category)
    protected TextView title;

    @BindView(R.id.detail)
    protected TextView detail;

    protected DetailsActivity$ItemsAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
