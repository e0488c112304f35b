/*
 * Binds the Details screen's recycler view and routes clicks on the finish view to onDoneClick.
 * unbind nulls the recycler view field and target.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class Details_ViewBinding implements Unbinder {
    protected Details target;

    public Details_ViewBinding(final Details details, Finder finder, Object source) {
        this.target = details;
        details.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The view found here is used only for its listener and is held in no field.
        View view = finder.findRequiredView(source, R.id.finish, "method 'onDoneClick'");
        // The debouncing base drops rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // details is the final constructor parameter, so the listener calls the screen it
                // was bound to.
                details.onDoneClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Once target is null, a further unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recyclerView = null;
        target = null;
    }
}
