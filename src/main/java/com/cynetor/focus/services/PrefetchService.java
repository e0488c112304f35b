package com.cynetor.focus.services;

import android.app.IntentService;
import android.content.Intent;

import com.cynetor.focus.loaders.MediaStoreDataLoader;
import com.cynetor.focus.model.Albums;
import com.cynetor.focus.receivers.BootReceiver;

public class PrefetchService extends IntentService {

    public PrefetchService() {
        // Names the worker thread; IntentService runs onHandleIntent there, one intent at a time.
        super(PrefetchService.class.getSimpleName());
    }

    /**
     * Builds the albums of the main screen into Albums, so they are ready when it opens, then
     * releases the boot receiver's wake lock.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Albums.getInstance().setAlbums(new MediaStoreDataLoader(this).buildAlbums());
        // Comes after the build, so the device stays awake while the albums are built.
        BootReceiver.completeWakefulIntent(intent);
    }
}
