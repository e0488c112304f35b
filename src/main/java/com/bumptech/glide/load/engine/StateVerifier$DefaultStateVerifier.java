/*
 * Keeps a released flag that a(boolean) sets and a() checks; a() throws IllegalStateException
 * while the flag is true.
 */
package com.bumptech.glide.load.engine;

public class StateVerifier$DefaultStateVerifier
    implements StateVerifier
{

    /**
     * Volatile, so a flag set on one thread is seen by a() running on another.
     */
    private volatile boolean a;

    public StateVerifier$DefaultStateVerifier()
    {
    }

    @Override
    public void a()
    {
        if(a)
            throw new IllegalStateException("Already released");
        else
            return;
    }

    @Override
    public void a(boolean flag)
    {
        a = flag;
    }
}
