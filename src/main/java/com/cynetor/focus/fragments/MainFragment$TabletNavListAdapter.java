package com.cynetor.focus.fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cynetor.focus.Tag;

import java.util.List;

/**
 * Shows the tablet navigation list of tags as small buttons.
 */
public class MainFragment$TabletNavListAdapter
        extends ArrayAdapter {
    private LayoutInflater inflater;
    private int layoutId;
    private List tags;
    final MainFragment fragment;

    public MainFragment$TabletNavListAdapter(MainFragment fragment, Context context, int layoutId, List tags) {
        // The same tags list is passed to the superclass and kept here, so getView and the
        // superclass read one list.
        super(context, layoutId, tags);
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        this.tags = tags;
        this.layoutId = layoutId;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        MainFragment$TabletNavListAdapter$ViewHolder holder;
        // Only a new row is inflated and bound; a recycled row reuses the holder stored in its
        // tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(this.layoutId, parent, false);
            holder = new MainFragment$TabletNavListAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MainFragment$TabletNavListAdapter$ViewHolder) convertView.getTag();
        }
        Tag tag = (Tag) this.tags.get(position);
        holder.tagName = tag.name;
        holder.tinyTag.setImageResource(tag.icon);
        // SRC_IN tints the existing background shape with the tag color and keeps its outline.
        holder.tinyTag.getBackground().setColorFilter(tag.color, PorterDuff.Mode.SRC_IN);
        // The tag must be stored on the button because onTagClick reads it from there.
        holder.tinyTag.setTag(tag);
        return convertView;

    }

}
