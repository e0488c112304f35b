package com.cynetor.focus.activities;

import android.net.Uri;
import android.os.Bundle;

import icepick.Injector;

/**
 * Saves and restores Details' media URI under a key prefixed with this class name.
 */
public class Details$$Icicle extends Injector.Object
{

    private static final Injector.Helper helper =
        new Injector.Helper("com.cynetor.focus.activities.Details$$Icicle.");

    public Details$$Icicle()
    {
    }

    public void restore(Details obj, Bundle bundle)
    {
        // Null bundle means first creation; the URI then comes from the intent.
        if(bundle != null)
        {
            obj.mediaUri = (Uri)helper.d(bundle, "mediaUri");
            super.restore(obj, bundle);
        }
    }

    @Override
    public void restore(Object obj, Bundle bundle)
    {
        restore((Details)obj, bundle);
    }

    /**
     * Parent state is saved before the URI.
     */
    public void save(Details obj, Bundle bundle)
    {
        super.save(obj, bundle);
        helper.a(bundle, "mediaUri", obj.mediaUri);
    }

    @Override
    public void save(Object obj, Bundle bundle)
    {
        save((Details)obj, bundle);
    }
}
