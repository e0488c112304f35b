/*
 * Saves and restores Details' mediaUri field in a Bundle for Icepick. The Object overloads cast
 * the target and delegate to the typed ones.
 */
package com.cynetor.focus.activities;

import android.os.Bundle;

import icepick.Injector;

public class Details$$Icepick extends Injector.Object
{

    private static final Injector.Helper helper =
        new Injector.Helper("com.cynetor.focus.activities.Details$$Icepick.");

    public Details$$Icepick()
    {
    }

    public void restore(Details obj, Bundle bundle)
    {
        // A null bundle leaves mediaUri unchanged, so Details reads it from its intent on a first
        // start.
        if(bundle != null)
        {
            obj.mediaUri = helper.getParcelable(bundle, "mediaUri");
            super.restore(obj, bundle);
        }
    }

    @Override
    public void restore(Object obj, Bundle bundle)
    {
        restore((Details)obj, bundle);
    }

    public void save(Details obj, Bundle bundle)
    {
        super.save(obj, bundle);
        // Written after the superclass state, into the same bundle that restore later reads.
        helper.putParcelable(bundle, "mediaUri", obj.mediaUri);
    }

    @Override
    public void save(Object obj, Bundle bundle)
    {
        save((Details)obj, bundle);
    }
}
