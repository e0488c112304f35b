package com.cynetor.focus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the toolbar view into ClusterDetailActivity.
 */
public class ClusterDetailActivity$$ViewInjector
    implements ButterKnife.Injector
{

    public ClusterDetailActivity$$ViewInjector()
    {
    }

    public void inject(ButterKnife.Finder finder, ClusterDetailActivity obj, Object obj1)
    {
        // findRequiredView fails when the layout has no such view instead of leaving the field
        // null.
        obj.toolbar = (Toolbar)finder.castView((View)finder.findRequiredView(obj1, 0x7f0d00d2, "field 'toolbar'"), 0x7f0d00d2, "field 'toolbar'");
    }

    @Override
    public void inject(ButterKnife.Finder finder, Object obj, Object obj1)
    {
        inject(finder, (ClusterDetailActivity)obj, obj1);
    }

    /**
     * Clears the reference so the activity no longer holds the view.
     */
    public void reset(ClusterDetailActivity obj)
    {
        obj.toolbar = null;
    }

    @Override
    public void reset(Object obj)
    {
        reset((ClusterDetailActivity)obj);
    }
}
