/*
 * Application subclass that, at process start, fills public static fields that the rest of the app
 * reads directly: context, resources, preferences, event bus, display data, a Realm instance, a
 * billing flag and others. It then registers itself for activity lifecycle callbacks. It also
 * drives an app lock. When the app's UI is hidden, onTrimMemory marks the app as locked if the
 * "applock" preference is on and arms a one-shot check. The next activity that starts then
 * launches AppLockActivity if the app is still marked locked. Display size is re-read each time an
 * activity is created.
 */
package com.cynetor.focus.application;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.cynetor.focus.activities.AppLockActivity;
import com.cynetor.focus.ui.GifBadge;
import com.cynetor.focus.utils.DimenUtils;
import com.cynetor.focus.utils.RealmUtils;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class App extends Application implements Application.ActivityLifecycleCallbacks
{
    /**
     * These statics stay null until onCreate below assigns them, so code running before that sees
     * null.
     */
    public static Context              context;
    public static Resources            resources;
    public static SharedPreferences    defaultPreferences;
    public static SharedPreferences    collectionsPreferences;
    public static EventBus             eventBus;
    public static Display              display;
    public static ContentResolver      contentResolver;
    public static DisplayMetrics       displayMetrics;
    public static Calendar             calendar;
    public static Realm                realm;
    public static GifBadge             gifBadge;
    public static Handler              mainHandler;
    public static Point                screenSize;

    public static int screenHeight;

    public static boolean billingAvailable;

    /**
     * Starts true so that the first activity started in the process is checked. It is set back to
     * true whenever the UI is hidden and cleared by the next onActivityStarted.
     */
    private boolean needsLockCheck = true;

    private void lockApp()
    {
        if(defaultPreferences.getBoolean("applock", false))
        {
            // Written asynchronously with apply. This class only ever sets the flag to true and
            // never clears it.
            defaultPreferences.edit().putBoolean("is_app_locked", true).apply();
        }
    }

    private void checkAppLock(Activity a)
    {
        // Both the feature setting and the stored locked flag must be true. Each defaults to
        // false, so with no stored values the app never locks.
        if(defaultPreferences.getBoolean("applock", false) && defaultPreferences.getBoolean("is_app_locked", false))
        {
            launchAppLock(a);
        }
    }

    public static void log(Object o)
    {
        // Logs at error level with the package name as the tag. String.valueOf turns a null
        // argument into the text "null".
        Log.e(context.getPackageName(), String.valueOf(o));
    }

    private void launchAppLock(Activity a)
    {
        Intent intent = new Intent(a, AppLockActivity.class);
        // NEW_TASK is needed because startActivity is called on the Application context rather
        // than on the activity. The interrupted activity's class name travels along as the
        // "activity" extra.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("activity", a.getClass().getName());
        startActivity(intent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Crash reporting is set up before the static fields, so anything thrown while filling
        // them happens with reporting already active.
        Fabric.with(this, new Crashlytics());

        context                  = this;
        mainHandler              = new Handler(getMainLooper());
        resources                = getResources();
        defaultPreferences       = PreferenceManager.getDefaultSharedPreferences(this);
        collectionsPreferences   = getSharedPreferences("collections", MODE_PRIVATE);
        // With all of these options off, an event posted with no subscriber is dropped quietly,
        // and an exception thrown in a subscriber is neither logged, rethrown nor posted as an
        // event.
        eventBus                 = EventBus.builder().logNoSubscriberMessages(false).logSubscriberExceptions(false).throwSubscriberException(false).sendNoSubscriberEvent(false).sendSubscriberExceptionEvent(false).build();
        screenSize               = new Point();
        calendar                 = Calendar.getInstance();
        contentResolver          = getContentResolver();
        display                  = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // getSize fills screenSize in place. The same Point object is refreshed again in
        // onActivityCreated.
        display.getSize(screenSize);
        displayMetrics           = resources.getDisplayMetrics();
        realm                    = Realm.getInstance(RealmUtils.getConfiguration());
        gifBadge                 = new GifBadge(this);
        // screenHeight is computed once here and, unlike screenSize, is not refreshed when
        // activities are created.
        screenHeight             = DimenUtils.getScreenSize(context).y;
        billingAvailable         = BillingProcessor.isIabServiceAvailable(context);

        Fresco.initialize(context);

        // Registered last, after the preferences that the lock check reads have been assigned.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);

        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has left the screen, and that
        // moment is used here to lock the app and arm the next check.
        if(level == TRIM_MEMORY_UI_HIDDEN)
        {
            needsLockCheck = true;
            lockApp();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        // Re-fetches the default display and overwrites the shared screenSize point, so it
        // reflects the display as of the most recent activity creation.
        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(screenSize);
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        //do nothing
    }

    @Override
    public void onActivityPaused(Activity activity)
    {
        //do nothing
    }

    @Override
    public void onActivityResumed(Activity activity)
    {
        //do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        //do nothing
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        // Only the first start after process launch, or after the UI was hidden, runs the check;
        // moving between activities inside the app does not.
        if(needsLockCheck)
        {
            needsLockCheck = false;
            checkAppLock(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        //do nothing
    }
}
