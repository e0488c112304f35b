/*
 * Gives the binding library a ClusterDetailActivity_ViewBinding for a ClusterDetailActivity;
 * source is the object its toolbar is looked up in.
 */
package com.cynetor.focus.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClusterDetailActivity_ViewBinder implements ViewBinder<ClusterDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, ClusterDetailActivity target, Object source) {
        return new ClusterDetailActivity_ViewBinding(target, finder, source);
    }
}
