package com.google.android.gms.dynamic;

/**
 * Deferred task that calls a() on the owner's delegate.
 */
class zza$6 implements zza$zza {

    zza a;

    @Override
    public int a() {
        // Priority used when trimming the owner's queue; a(n) with n up to 4 drops this task when
        // it is last.
        return 4;
    }

    @Override
    public void a(LifecycleDelegate delegate) {
        a.a.a();
    }

}
