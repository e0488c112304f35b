package com.cynetor.focus;

import com.cynetor.focus.application.App;

/**
 * Registers the album on the event bus.
 */
class Album$1 implements Runnable {
    final Album album;

    Album$1(Album album) {
        this.album = album;
    }

    @Override
    public void run() {
        // Registering lets the album's @Subscribe method receive MediaStoreDeleted events.
        App.bus.register(album);
    }
}
