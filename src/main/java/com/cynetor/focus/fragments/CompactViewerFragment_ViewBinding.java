/*
 * Extends the PhotosAbstractFragment binding with the fragment's ListView: the superclass binds
 * its fields first, then the list id is looked up.
 */
package com.cynetor.focus.fragments;

import android.widget.ListView;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class CompactViewerFragment_ViewBinding<T extends CompactViewerFragment> extends PhotosAbstractFragment_ViewBinding<T> {
    public CompactViewerFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        // target is copied before super.unbind runs, so the local still points at the fragment
        // whatever the superclass does to this.target.
        T target = this.target;
        super.unbind();
        target.listView = null;
    }
}
