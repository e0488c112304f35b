package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Routes each bind overload to the typed one by casting; a target of another class throws
 * ClassCastException.
 */
public class CompactViewerFragment$$ViewBinder extends PhotosAbstractFragment$$ViewBinder {

    public Unbinder bind(Finder finder, CompactViewerFragment target, Object source) {
        return new CompactViewerFragment$$ViewBinder$InnerUnbinder(target, finder, source);
    }

    @Override
    public Unbinder bind(Finder finder, PhotosAbstractFragment rawTarget, Object source) {
        return bind(finder, (CompactViewerFragment) rawTarget, source);
    }

    @Override
    public Unbinder bind(Finder finder, Object rawTarget, Object source) {
        return bind(finder, (CompactViewerFragment) rawTarget, source);
    }
}
