package com.cynetor.focus.fragments;

import android.widget.ListView;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

/**
 * Binds listView after the superclass bindings and clears it on unbind.
 */
public class CompactViewerFragment$$ViewBinder$InnerUnbinder extends PhotosAbstractFragment$$ViewBinder$InnerUnbinder {
    protected CompactViewerFragment$$ViewBinder$InnerUnbinder(final CompactViewerFragment target, Finder finder, Object source) {
        super(target, finder, source);
        target.listView = (ListView) finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind(), so the cleared field is still reachable afterwards.
        CompactViewerFragment target = (CompactViewerFragment) this.target;
        super.unbind();
        target.listView = null;
    }
}
