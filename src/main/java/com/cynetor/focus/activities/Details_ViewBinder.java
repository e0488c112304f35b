/*
 * Creates the Details_ViewBinding for a Details screen, passing finder and source on unchanged.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Details_ViewBinder implements ViewBinder<Details> {
    @Override
    public Unbinder bind(Finder finder, Details target, Object source) {
        return new Details_ViewBinding(target, finder, source);
    }
}
