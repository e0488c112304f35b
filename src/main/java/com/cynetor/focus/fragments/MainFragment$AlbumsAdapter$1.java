/*
 * Runs once on a Handler post after each AlbumsAdapter is built. For every album name that has no
 * entry in App.defaultPreferences yet, it writes true, so values that already exist are left
 * unchanged. Each new key is saved with apply, which updates memory at once and writes to disk in
 * the background.
 */
package com.cynetor.focus.fragments;

import com.cynetor.focus.model.Album;
import com.cynetor.focus.application.App;

class MainFragment$AlbumsAdapter$1 implements Runnable {
    final MainFragment.AlbumsAdapter adapter;
    final MainFragment fragment;

    MainFragment$AlbumsAdapter$1(MainFragment.AlbumsAdapter adapter, MainFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    public void run() {
        for (int i = 0; i < this.adapter.albums.size(); i++) {
            Album album = (Album) this.adapter.albums.get(i);
            if (!App.defaultPreferences.contains(album.name)) {
                App.defaultPreferences.edit().putBoolean(album.name, true).apply();
            }
        }
    }
}
