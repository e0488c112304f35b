/*
 * Looks up the fragment's optional innerBackground frame when constructed and clears it on unbind.
 * Since target is nulled after the first unbind, a second unbind throws IllegalStateException.
 */
package com.cynetor.focus.fragments;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PhotosAbstractFragment$$ViewBinder$InnerUnbinder implements Unbinder {
    protected PhotosAbstractFragment target;

    protected PhotosAbstractFragment$$ViewBinder$InnerUnbinder(PhotosAbstractFragment target, Finder finder, Object source) {
        this.target = target;

        // An optional lookup: if the layout has no such view the field stays null, which
        // onActivityCreated checks before tinting.
        target.innerBackground = finder.findOptionalViewAsType(source, 2131756722, "field 'innerBackground'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PhotosAbstractFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.innerBackground = null;

        this.target = null;
    }
}
