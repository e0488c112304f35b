/*
 * Binding entry point for PhotosAbstractFragment: each bind call returns a new InnerUnbinder,
 * which does the view lookups and can later release them.
 */
package com.cynetor.focus.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PhotosAbstractFragment$$ViewBinder implements ViewBinder<PhotosAbstractFragment> {
    @Override
    public Unbinder bind(Finder finder, PhotosAbstractFragment target, Object source) {
        return new PhotosAbstractFragment$$ViewBinder$InnerUnbinder(target, finder, source);
    }
}
