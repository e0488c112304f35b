/*
 * Adapts a support-library Fragment to the zzc$zza type so its calls can be made through that
 * type. The Fragment is held in one field, and every override calls one Fragment method on it.
 * View-typed arguments are unwrapped with zze.a and cast to View, and objects returned by the
 * Fragment are passed back through zze.a. The Fragment-typed results of d() and h() are wrapped
 * again through the null-aware factory a(Fragment).
 */
package com.google.android.gms.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Wraps a Fragment. Each method delegates its work to the underlying Fragment.
 */
public final class zzh extends
        zzc$zza {

    /**
     * Never null, because the private constructor is only reached through the factory, which
     * checks for null first.
     */
    private Fragment a;

    /**
     * Kept private so that every instance is created through a(Fragment).
     */
    private zzh(Fragment fragment) {
        this.a = fragment;
    }

    /**
     * Creates the wrapper from the Fragment. This method is null-safe, so if a
     * null Fragment is inputted then null will be returned.
     */
    public static zzh a(Fragment fragment) {
        return fragment != null ? new zzh(fragment) : null;
    }

    @Override
    public zzd a() {
        return zze.a(a.l());
    }

    @Override
    public void a(Intent intent) {
        a.a(intent);
    }

    @Override
    public void a(Intent intent, int requestCode) {
        // The request code is passed unchanged to startActivityForResult.
        a.startActivityForResult(intent, requestCode);
    }

    @Override
    public void a(zzd view) {
        // The cast throws ClassCastException if the unwrapped object is not a View.
        View unwrappedView = (View) zze.a(view);
        a.a(unwrappedView);
    }

    @Override
    public void a(boolean value) {
        a.e(value);
    }

    @Override
    public Bundle b() {
        return a.i();
    }

    @Override
    public void b(zzd view) {
        View unwrappedView = (View) zze.a(view);
        a.b(unwrappedView);
    }

    @Override
    public void b(boolean value) {
        a.f(value);
    }

    @Override
    public int c() {
        return a.g();
    }

    @Override
    public void c(boolean value) {
        a.d(value);
    }

    @Override
    public zzc d() {
        // Goes through the factory, so when a.p() returns null the result is null rather than a
        // wrapper around null.
        return a(a.p());
    }

    @Override
    public void d(boolean value) {
        a.g(value);
    }

    @Override
    public zzd e() {
        return zze.a(a.m());
    }

    @Override
    public boolean f() {
        return a.x();
    }

    @Override
    public String g() {
        return a.h();
    }

    @Override
    public zzc h() {
        // Same as d(): a null from a.j() gives a null result.
        return a(a.j());
    }

    @Override
    public int i() {
        return a.k();
    }

    @Override
    public boolean j() {
        return a.y();
    }

    @Override
    public zzd k() {
        return zze.a(a.A());
    }

    @Override
    public boolean l() {
        return a.q();
    }

    @Override
    public boolean m() {
        return a.r();
    }

    @Override
    public boolean n() {
        return a.w();
    }

    @Override
    public boolean o() {
        return a.t();
    }

    @Override
    public boolean p() {
        return a.s();
    }

    @Override
    public boolean q() {
        return a.u();
    }

    @Override
    public boolean r() {
        return a.v();
    }

}
