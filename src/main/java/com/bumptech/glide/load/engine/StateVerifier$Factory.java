/*
 * Creates each StateVerifier as a new DefaultStateVerifier whose flag starts false.
 */
package com.bumptech.glide.load.engine;

public final class StateVerifier$Factory
{

    static StateVerifier a()
    {
        return new StateVerifier$DefaultStateVerifier();
    }
}
