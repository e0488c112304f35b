/*
 * Lists the label and value pairs of DetailsActivity.details, the shared static map, instead of
 * the ArrayAdapter's own item list. getView inflates a row only when none is recycled, caches its
 * view holder in the row's tag, and fills the row from getEntry.
 */
package com.cynetor.focus.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.lang.ref.WeakReference;
import java.util.Map;

public class DetailsActivity$ItemsAdapter extends ArrayAdapter {

    private WeakReference<LayoutInflater> inflaterRef;
    private int layoutResId;

    public DetailsActivity$ItemsAdapter(Context context, int resource) {
        super(context, resource);

        this.inflaterRef = new WeakReference<LayoutInflater>(LayoutInflater.from(context));
        this.layoutResId = resource;
    }

    /**
     * Walks the map in insertion order up to the entry at index, so each call takes linear time.
     * For index 1 the loop keeps entry 0, then entry 1, and stops when i reaches 2. An index past
     * the end yields the last entry, and the map must not be empty.
     */
    public String[] getEntry(int index) {
        Map.Entry<String, String> entry = null;

        int i = 0;

        for (Map.Entry<String, String> item : DetailsActivity.details.entrySet()) {
            if (i > index) {
                break;
            }

            entry = item;
            i++;
        }

        String[] values = new String[2];
        values[0] = entry.getKey();
        values[1] = entry.getValue();

        return values;
    }

    public int getCount() {
        return DetailsActivity.details.size();
    }

    public Object getItem(int position) {
        return getEntry(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DetailsActivity$ItemsAdapter$ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflaterRef.get().inflate(layoutResId, parent, false);
            viewHolder = new DetailsActivity$ItemsAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DetailsActivity$ItemsAdapter$ViewHolder) convertView.getTag();
        }

        String[] item = getEntry(position);

        viewHolder.title.setText(item[0]);
        viewHolder.detail.setText(item[1]);

        return convertView;
    }
}
