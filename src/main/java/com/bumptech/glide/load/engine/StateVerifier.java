/*
 * Declares a check and a flag setter. In DefaultStateVerifier, the check throws once the flag is
 * set true.
 */
package com.bumptech.glide.load.engine;

interface StateVerifier
{

    void a();

    void a(boolean flag);
}
