/*
 * Recycles List objects through a synchronized pool holding up to 20 lists. Acquiring returns a
 * pooled list, or a new ArrayList when the pool is empty. Releasing clears the list before handing
 * it back.
 */
package com.bumptech.glide.load.engine;

import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class ExceptionListPool
    implements Pools.Pool
{

    private final Pools.Pool a = new Pools.SynchronizedPool(20);

    @Override
    public Object acquire()
    {
        return b();
    }

    @Override
    public boolean release(Object obj)
    {
        return a((List)obj);
    }

    public boolean a(List list)
    {
        // Clearing here means each list that b() later returns is empty, even if it came from the
        // pool.
        list.clear();
        // Returns false when the pool already holds 20 lists; the list is then simply not kept.
        return a.release(list);
    }

    public List b()
    {
        List list = (List)a.acquire();
        if(list == null)
        {
            if(Log.isLoggable("ExceptionListPool", Log.VERBOSE))
                android.util.Log.v("ExceptionListPool", "Allocate new list");
            list = new ArrayList();
        }
        return list;
    }
}
