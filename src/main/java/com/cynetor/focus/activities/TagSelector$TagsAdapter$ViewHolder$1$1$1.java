/*
 * Runs half a second after a tag toggle and posts album and drawer refresh events on the app bus.
 */
package com.cynetor.focus.activities;

import com.cynetor.focus.application.App;
import com.cynetor.focus.tinybus.RefreshAlbums;
import com.cynetor.focus.tinybus.RefreshDrawer;

class TagSelector$TagsAdapter$ViewHolder$1$1$1 implements Runnable {
  final TagSelector$TagsAdapter$ViewHolder$1$1 parentListener;

  TagSelector$TagsAdapter$ViewHolder$1$1$1(TagSelector$TagsAdapter$ViewHolder$1$1 parentListener) {
    this.parentListener = parentListener;
  }

  @Override
  public void run() {
    App.eventBus.post(new RefreshAlbums(true));
    App.eventBus.post(new RefreshDrawer());
    // Removes any still-pending posts of this same instance from the main handler, so the refresh
    // does not repeat.
    App.mainHandler.removeCallbacks(this);
  }
}
