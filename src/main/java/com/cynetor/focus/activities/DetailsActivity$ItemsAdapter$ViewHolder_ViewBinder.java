/*
 * Implements the raw ViewBinder interface, so the typed bind does the work and the Object overload
 * casts the target to the holder type. A target of any other type fails with a ClassCastException.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class DetailsActivity$ItemsAdapter$ViewHolder_ViewBinder implements ViewBinder {
    public Unbinder bind(Finder finder, DetailsActivity$ItemsAdapter$ViewHolder target, Object source) {
        return new DetailsActivity$ItemsAdapter$ViewHolder_ViewBinding(target, finder, source);
    }

    @Override public Unbinder bind(Finder finder, Object target, Object source) {
        return bind(finder, (DetailsActivity$ItemsAdapter$ViewHolder) target, source);
    }
}
