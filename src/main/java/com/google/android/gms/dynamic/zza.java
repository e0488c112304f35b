package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.LinkedList;

/**
 * Defers lifecycle calls until the delegate requested through the abstract a(zzf) exists, then
 * runs them in arrival order; until then the last saved state is kept in b.
 */
public abstract class zza {

    /**
     * Handler to layer that will handle the lifecycle events.
     */
    LifecycleDelegate a;
    /**
     * Callback that receives the created LifecycleDelegate.
     */
    private final zzf d = new zza$1(this);

    /**
     * State kept until the LifecycleDelegate exists.
     */
    Bundle b;
    /**
     * Tasks pending on the creation of the LifecycleDelegate.
     */
    LinkedList c;

    /**
     * Removes queued tasks from the end while their priority is at least the given one.
     *
     * @param minPriority tasks with this priority or higher are removed.
     */
    private void a(int minPriority) {
        // Tasks are checked from the end only, so a high-priority task sitting behind a lower one
        // stays queued; e.g. with priorities [5, 1, 2], a(2) removes only the 2.
        while (!c.isEmpty() && ((zza$zza) c.getLast()).a() >= minPriority) {
            c.removeLast();
        }
    }

    /**
     * Runs the task on the delegate if there is one; otherwise queues it, keeps the
     * given state and requests the delegate.
     */
    private void a(Bundle savedInstanceState, zza$zza task) {
        if (a != null) {
            task.a(a);
        } else {
            // The queue is created lazily, so c stays null until the first task arrives while
            // there is no delegate.
            if (c == null) {
                c = new LinkedList();
            }
            c.add(task);
            if (savedInstanceState != null) {
                if (this.b == null) {
                    // Cloned so later changes to the caller's bundle don't alter the kept state;
                    // later bundles are merged in, with newer keys overwriting older ones.
                    this.b = (Bundle) savedInstanceState.clone();
                } else {
                    this.b.putAll(savedInstanceState);
                }
            }
            // Asked again for every queued task, so the subclass may see repeated requests before
            // the delegate arrives.
            a(d);
        }
    }


    /**
     * Adds the Google Play services error message, and a button when an action is
     * available, to the given layout.
     */
    public static void b(FrameLayout frameLayout) {
        Context context = frameLayout.getContext();
        int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Message text depends on both the availability code and the value from zzbv.
        final String errorMessage = com.google.android.gms.common.internal.zzh.a(context, errorCode, GooglePlayServicesUtil.zzbv(context));
        final String actionString = com.google.android.gms.common.internal.zzh.c(context, errorCode);
        LinearLayout layout = new LinearLayout(frameLayout.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frameLayout.addView(layout);
        TextView errorText = new TextView(frameLayout.getContext());
        errorText.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        errorText.setText(errorMessage);
        layout.addView(errorText);
        // With no action string only the message is shown, without a button.
        if (actionString != null) {
            Button resolveButton = new Button(context);
            resolveButton.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            resolveButton.setText(actionString);
            layout.addView(resolveButton);
            resolveButton.setOnClickListener(new zza$5(context, errorCode));

        }
    }


    /**
     * Create and return the view; shows the error view while there is no delegate.
     *
     * @param inflater           inflater.
     * @param container          container view.
     * @param saveInstanceBundle saved bundle.
     * @return the created view.
     */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceBundle) {
        final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        a(saveInstanceBundle, new zza$4(this, frameLayout, inflater, container, saveInstanceBundle));
        // The task above already ran if a delegate existed; the error view is only added while the
        // delegate is still missing.
        if (a == null) {
            a(frameLayout);
        }
        return frameLayout;
    }

    /**
     * Return the handler to the layer which reacts to the lifecycle events.
     */
    public LifecycleDelegate a() {
        return this.a;
    }

    /**
     * Runs now on the delegate or is queued; savedInstanceState is also merged into b when queued.
     */
    public void a(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        a(savedInstanceState, new zza$2(this, activity, attrs, savedInstanceState));
    }

    public void a(Bundle savedInstanceState) {
        a(savedInstanceState, new zza$3(this, savedInstanceState));
    }

    /**
     * Shows the error view.
     */
    protected void a(FrameLayout frameLayout) {
        b(frameLayout);
    }


    /**
     * Forwards to the delegate, or drops queued tasks of priority 2 and higher.
     */
    public void d() {
        if (a != null) {
            a.d();
        } else {
            // Drops queued tasks of priority 2 and up, so work that has not happened yet is not
            // replayed when a delegate arrives later.
            a(2);
        }
    }

    /**
     * Forwards to the delegate, or drops queued tasks of priority 1 and higher.
     */
    public void e() {
        if (a != null) {
            a.e();
        } else {
            a(1);
        }
    }

    /**
     * Forwards to the delegate if there is one.
     */
    public void f() {
        // With no delegate nothing happens and the queue is left untouched.
        if (a != null) {
            a.f();
        }
    }

    /**
     * Create the handler to the layer which handles the lifecycle events.
     */
    public abstract void a(
            zzf delegateCallback
    );

    /**
     * Runs its task on the delegate, now or once the delegate exists.
     */
    public void b() {
        // A null bundle leaves the kept state b unchanged.
        a(null, new zza$7(this));
    }

    /**
     * Saves the current state into the given bundle.
     *
     * @param outState to store the persistent output.
     */
    public void b(Bundle outState) {
        // Without a delegate, the state kept from earlier calls is written out, so it survives
        // until a delegate exists.
        if (a != null) {
            a.b(outState);
        } else if (b != null) {
            outState.putAll(b);
        }
    }

    /**
     * Forwards to the delegate, or drops queued tasks of priority 5 and higher.
     */
    public void c() {
        if (a != null) {
            a.c();
        } else {
            // Priority 5 is the highest threshold used here, so only tasks of at least that
            // priority are dropped.
            a(5);
        }
    }
}
