/*
 * Fills a Details row holder's title and detail text views from source and nulls them again on
 * unbind. The holder's two fields are the only state it touches.
 */
package com.cynetor.focus.activities;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class Details$ItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
    protected Details$ItemsAdapter$ViewHolder target;

    public Details$ItemsAdapter$ViewHolder_ViewBinding(Details$ItemsAdapter$ViewHolder viewholder, Finder finder, Object source) {
        this.target = viewholder;
        // Both views are required; a row layout missing either fails during bind.
        viewholder.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        viewholder.detail = finder.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is nulled at the end, so only the first unbind succeeds; a second one throws
        // instead of clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.detail = null;
        target = null;
    }
}
