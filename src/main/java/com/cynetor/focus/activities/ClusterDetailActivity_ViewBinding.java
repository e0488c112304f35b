/*
 * Puts the toolbar found in source into the activity's toolbar field and nulls it on unbind. A
 * missing toolbar fails in the constructor, and unbinding twice throws because the first call
 * clears target.
 */
package com.cynetor.focus.activities;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cynetor.focus.R;

public class ClusterDetailActivity_ViewBinding implements Unbinder
{
    protected ClusterDetailActivity target;

    public ClusterDetailActivity_ViewBinding(ClusterDetailActivity obj, Finder finder, Object obj1)
    {
        target = obj;
        obj.toolbar = finder.findRequiredViewAsType(obj1, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind()
    {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.toolbar = null;
        target = null;
    }
}
