/*
 * Adds a required ListView lookup under the list id on top of the shared fragment binding; Java
 * makes the super call come first in the constructor, and unbind defers to the superclass before
 * clearing listView.
 */
package com.cynetor.focus.fragments;

import android.widget.ListView;

import butterknife.internal.Finder;

import com.cynetor.focus.R;

/**
 * Binds the albums list after the superclass bindings and clears it on unbind.
 */
public class HorizontalTagViewerFragment_ViewBinding<T extends HorizontalTagViewerFragment> extends PhotosAbstractFragment_ViewBinding<T> {
    public HorizontalTagViewerFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.listView = finder.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        // Copied first so the fragment can still be reached after super.unbind has run.
        T target = this.target;
        super.unbind();
        target.listView = null;
    }
}
