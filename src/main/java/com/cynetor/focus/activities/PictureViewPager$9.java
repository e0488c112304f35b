/*
 * Background job of loadOverlayTags that turns the tag strings of the picture at one position into
 * Tag objects for the overlay. It runs at background thread priority and opens its own Realm
 * instance. For each tag string it looks up the stored tag. Default tags take their name, colour
 * and icon from DefaultTags at the same index, while other names need a NewTagRealmObject for
 * their colour. The finished list is posted to the main thread as PictureViewPager$9$1.
 */
package com.cynetor.focus.activities;

import android.os.Process;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.Picture;
import com.cynetor.focus.Tag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.media.MediaStoreData;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.CollectionHelpers;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class PictureViewPager$9 implements Runnable {

    final PictureViewPager pager;
    final int position;

    PictureViewPager$9(PictureViewPager pager, int position) {
        this.pager = pager;
        this.position = position;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        Realm realm = Realm.getInstance(RealmUtils.getConfiguration());
        MediaStoreData data = ((Picture) pager.pictures.get(position)).getMediaStoreData();
        List<Tag> tagList = new ArrayList<>();
        // A picture with no media data or no tags still posts an empty list, and that empty list
        // hides the tag list.
        if (data != null && data.tags != null) {
            for (int i = 0; i < data.tags.size(); i++) {
                TagRealmObject tagRealmObject = realm.where(TagRealmObject.class).equalTo("tag", data.tags.get(i)).findFirst();
                if (tagRealmObject != null) {
                    String name = tagRealmObject.getTag();
                    int index = PictureViewPager.findDefaultTagIndex(name);
                    Tag tag = null;
                    // A negative index means the name is not a default tag. Without a matching
                    // NewTagRealmObject no Tag is made, and the name is skipped.
                    if (index < 0) {
                        NewTagRealmObject newTag = realm.where(NewTagRealmObject.class).equalTo("name", name).findFirst();
                        if (newTag != null) {
                            tag = new Tag();
                            tag.name = name;
                            tag.color = newTag.getColor();
                            tag.icon = CollectionHelpers.getAlbumIconRes(name);
                        }
                    } else {
                        tag = new Tag();
                        tag.name = DefaultTags.names[index];
                        tag.color = DefaultTags.colors[index];
                        tag.icon = DefaultTags.icons[index];
                    }
                    if (tag != null) {
                        tagList.add(tag);
                    }
                }
            }
        }
        // The Realm is closed on the thread that opened it, before posting, because Realm
        // instances are bound to their opening thread.
        realm.close();

        App.mainHandler.post(new PictureViewPager$9$1(this, tagList));
    }

}
