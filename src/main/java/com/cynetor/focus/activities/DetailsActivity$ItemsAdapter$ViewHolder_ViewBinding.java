/*
 * Binds a DetailsActivity row holder's title and detail fields and clears them on unbind.
 */
package com.cynetor.focus.activities;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class DetailsActivity$ItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    protected DetailsActivity$ItemsAdapter$ViewHolder target;

    public DetailsActivity$ItemsAdapter$ViewHolder_ViewBinding(final DetailsActivity$ItemsAdapter$ViewHolder viewHolder, Finder finder, Object source) {
        this.target = viewHolder;

        // The title field is taken from the view whose id is category, not one named title, so the
        // row layout must carry that id.
        viewHolder.title = finder.findRequiredViewAsType(source, R.id.category, "field 'title'", TextView.class);
        viewHolder.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    }

    @Override public void unbind() {
        DetailsActivity$ItemsAdapter$ViewHolder target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.detail = null;

        this.target = null;
    }
}
