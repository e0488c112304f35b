/*
 * On every broadcast it receives, starts PrefetchService through startWakefulService, which keeps
 * a wake lock held until the service marks the intent complete.
 */
package com.cynetor.focus.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.cynetor.focus.services.PrefetchService;

public class BootReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        startWakefulService(context, new Intent(context, PrefetchService.class));
    }
}
