/*
 * Applies a tag toggle to storage once the icon's fade-in ends. Inside one Realm transaction it
 * adds or removes TagRealmObject rows, updates each item's in-memory tags list, posts overlay and
 * removal events, and starts a service that writes or removes the tag in the file's metadata. It
 * reaches the selector's filePath, media and multiPaths through the holder and adapter. After the
 * commit it flags the selection as changed and schedules the delayed album and drawer refresh.
 */
package com.cynetor.focus.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cynetor.focus.R;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.multiselection.MultiSelector;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.services.metadata.RemoveOneTag;
import com.cynetor.focus.services.metadata.WriteOneTag;
import com.cynetor.focus.tinybus.RefreshOverlayTags;
import com.cynetor.focus.tinybus.TagRemoved;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.RandomUtils;

import io.realm.RealmResults;

import java.util.ArrayList;

class TagSelector$TagsAdapter$ViewHolder$1$1 extends AnimatorListenerAdapter {
  final TagSelector$TagsAdapter$ViewHolder$1 holderListener;

  TagSelector$TagsAdapter$ViewHolder$1$1(TagSelector$TagsAdapter$ViewHolder$1 holderListener) {
    super();
    this.holderListener = holderListener;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Each lookup below narrows this query over all tag rows.
    final RealmResults<TagRealmObject> results = App.realm.where(TagRealmObject.class).findAll();
    App.realm.beginTransaction();
    // The multi-select branch runs only when there is no single file path; the icon now shows the
    // chosen state, so the tag is added to every item without it, or removed from every item with it.
    if (holderListener.holder.adapter.selector.filePath == null && holderListener.holder.adapter.selector.multiPaths != null) {
      final boolean selected = holderListener.holder.icon.getTag(R.id.tag_image).equals(R.drawable.circle_small);
      for (int i=0; i < holderListener.holder.adapter.selector.multiPaths.size(); i++) {
        final MediaStoreData mediaStoreData = (MediaStoreData) holderListener.holder.adapter.selector.multiPaths.get(i);
        // A row counts as present when its imgPath equals either the content URI's path or the
        // item's plain path; rows created below use the URI path.
        final TagRealmObject tagRealmObject = results.where().beginGroup()
            .equalTo("imgPath", mediaStoreData.uri.getPath()).or().equalTo("imgPath", mediaStoreData.path)
            .endGroup().equalTo("tag", holderListener.tagName).findFirst();
        // Items already in the wanted state are skipped; for example, tagging three items of which
        // one already has the tag creates two rows and starts two write services.
        if (selected == (tagRealmObject != null)) continue;
        if (tagRealmObject == null) {
          // A missing tags list is created before adding, so the next bind sees the tag.
          if (mediaStoreData.tags == null) mediaStoreData.tags = new ArrayList<>();
          mediaStoreData.tags.add(holderListener.tagName);
          final TagRealmObject newTagObject = App.realm.createObject(TagRealmObject.class);
          newTagObject.setId(RandomUtils.nextPositiveLong());
          newTagObject.setTag(holderListener.tagName);
          newTagObject.setImgPath(mediaStoreData.uri.getPath());
          App.eventBus.post(new RefreshOverlayTags(holderListener.tagName));
          MetadataUtils.startTagService(WriteOneTag.class, mediaStoreData.path, holderListener.tagName);
        } else {
          // With no list there is nothing to remove, so only an empty list is created.
          if (mediaStoreData.tags == null)
            mediaStoreData.tags = new ArrayList<>();
          else
            mediaStoreData.tags.remove(holderListener.tagName);
          tagRealmObject.removeFromRealm();
          App.eventBus.post(new RefreshOverlayTags(holderListener.tagName));
          App.eventBus.post(new TagRemoved(mediaStoreData));
          MetadataUtils.startTagService(RemoveOneTag.class, mediaStoreData.path, holderListener.tagName);
        }
      }
    } else {
      // The single-item branch toggles against the stored row rather than the icon: a found row is
      // deleted and a missing one is created.
      final TagRealmObject existingTag;
      // With a media item the row may be keyed by filePath or by the media's plain path; without
      // one only filePath is matched.
      if (holderListener.holder.adapter.selector.media != null)
        existingTag = results.where().beginGroup().equalTo("imgPath", holderListener.holder.adapter.selector.filePath)
            .or().equalTo("imgPath", holderListener.holder.adapter.selector.media.path).endGroup()
            .equalTo("tag", holderListener.tagName).findFirst();
      else
        existingTag = results.where().equalTo("imgPath", holderListener.holder.adapter.selector.filePath)
            .equalTo("tag", holderListener.tagName).findFirst();
      if (existingTag == null) {
        if (holderListener.holder.adapter.selector.media != null) {
          if (holderListener.holder.adapter.selector.media.tags == null) holderListener.holder.adapter.selector.media.tags = new ArrayList<>();
          holderListener.holder.adapter.selector.media.tags.add(holderListener.tagName);
        }
        final TagRealmObject tagRealmObject = App.realm.createObject(TagRealmObject.class);
        tagRealmObject.setId(RandomUtils.nextPositiveLong());
        tagRealmObject.setTag(holderListener.tagName);
        // The new row is keyed by filePath, and the metadata write starts only when a media item
        // supplies a plain path to write to.
        tagRealmObject.setImgPath(holderListener.holder.adapter.selector.filePath);
        App.eventBus.post(new RefreshOverlayTags(holderListener.tagName));
        if (holderListener.holder.adapter.selector.media != null) {
          MetadataUtils.startTagService(WriteOneTag.class, holderListener.holder.adapter.selector.media.path,
              holderListener.tagName);
        }
      } else {
        if (holderListener.holder.adapter.selector.media != null) {
          if (holderListener.holder.adapter.selector.media.tags == null) holderListener.holder.adapter.selector.media.tags = new ArrayList<>();
          else holderListener.holder.adapter.selector.media.tags.remove(holderListener.tagName);
        }
        existingTag.removeFromRealm();
        App.eventBus.post(new RefreshOverlayTags(holderListener.tagName));
        App.eventBus.post(new TagRemoved(holderListener.holder.adapter.selector.media));
        if (holderListener.holder.adapter.selector.media != null) {
          MetadataUtils.startTagService(RemoveOneTag.class, holderListener.holder.adapter.selector.media.path, holderListener.tagName);
        }
      }
    }
    // Every create and removeFromRealm in either branch happens between the begin above and this
    // commit.
    App.realm.commitTransaction();
    MultiSelector.getInstance().selectionController.setChanged(true);
    // Refresh albums and drawer after a short delay
    App.mainHandler.postDelayed(new TagSelector$TagsAdapter$ViewHolder$1$1$1(this), 500L);
  }
}
