/*
 * Saves and restores ClusterDetailActivity's album field in a Bundle for Icepick. The Object
 * overloads cast the target and delegate to the typed ones.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import com.cynetor.focus.model.Album;

import icepick.Injector;

public class ClusterDetailActivity$$Icepick extends Injector.Object
{

    private static final Injector.Helper helper = 
        new Injector.Helper("com.cynetor.focus.activities.ClusterDetailActivity$$Icepick.");

    public void restore(ClusterDetailActivity obj, Bundle bundle)
    {
        // A null bundle on first launch leaves album untouched, so the activity can take it from
        // its intent instead.
        if(bundle != null)
        {
            obj.album = helper.getParcelable(bundle, "album");
            super.restore(obj, bundle);
        }
    }

    @Override
    public void restore(Object obj, Bundle bundle)
    {
        restore((ClusterDetailActivity)obj, bundle);
    }

    public void save(ClusterDetailActivity obj, Bundle bundle)
    {
        // The superclass writes its state first, then album is added to the same bundle.
        super.save(obj, bundle);
        helper.putParcelable(bundle, "album", obj.album);
    }

    @Override
    public void save(Object obj, Bundle bundle)
    {
        save((ClusterDetailActivity)obj, bundle);
    }
}
