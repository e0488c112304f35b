/*
 * Hands the binding library a new Details$ItemsAdapter$ViewHolder_ViewBinding for each row holder
 * it binds, passing finder and source through unchanged.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Details$ItemsAdapter$ViewHolder_ViewBinder implements ViewBinder<Details$ItemsAdapter$ViewHolder> {
    @Override
    public Unbinder bind(Finder finder, Details$ItemsAdapter$ViewHolder target, Object source) {
        return new Details$ItemsAdapter$ViewHolder_ViewBinding(target, finder, source);
    }
}
