/*
 * Feeds the Details activity's parallel labels and details arrays to a RecyclerView, one row per
 * label. Rows are inflated from item_image_detail and filled with a label and its detail text.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynetor.focus.R;

public class Details$ItemsAdapter extends RecyclerView.Adapter
{

    final Details activity;

    @Override
    public int getItemCount()
    {
        // details is sized from labels, so each position counted here is a valid index into both
        // arrays.
        return activity.labels.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        return createHolder(viewgroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i)
    {
        bindDetails((Details$ItemsAdapter$ViewHolder)viewholder, i);
    }

    public void bindDetails(Details$ItemsAdapter$ViewHolder viewholder, int i)
    {
        String s;
        // Falls back when a detail is null, empty, or contains "null". The last case catches
        // strings built around a missing attribute: "f/null", "null - null", or "NaN null, NaN
        // null" for absent GPS.
        if(activity.details[i] != null && !TextUtils.isEmpty(activity.details[i]) && !activity.details[i].contains("null"))
            s = activity.details[i];
        else
            s = "wtf idk";
        viewholder.title.setText(activity.labels[i]);
        viewholder.detail.setText(s);
    }

    public Details$ItemsAdapter$ViewHolder createHolder(ViewGroup viewgroup, int i)
    {
        // Inflated against the parent for layout params but not attached, since RecyclerView adds
        // the row itself.
        return new Details$ItemsAdapter$ViewHolder(this, LayoutInflater.from(activity).inflate(R.layout.item_image_detail, viewgroup, false));
    }

    public Details$ItemsAdapter(Details details)
    {
        super();
        activity = details;
    }
}
