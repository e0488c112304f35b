/*
 * Writes a batch of tags taken from the "tags_to_restore" extra into Realm and then posts
 * ForceReloadTagsImporter on the event bus. Every entry becomes a TagRealmObject, and entries
 * flagged as new also get a NewTagRealmObject with their name and colour. When the extra is
 * missing or empty, nothing is written and no event is posted.
 */
package com.cynetor.focus.services;

import android.app.IntentService;
import android.content.Intent;

import com.cynetor.focus.RestoredTag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.bus.ForceReloadTagsImporter;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;

import java.util.ArrayList;

public class TagsImportService extends IntentService {

    public TagsImportService() {
        super(TagsImportService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            ArrayList<RestoredTag> tags = intent.getParcelableArrayListExtra("tags_to_restore");
            if (tags != null && tags.size() > 0) {
                Realm realm = Realm.getInstance(RealmUtils.getConfiguration());
                // All rows for the batch are added in one transaction and committed together after
                // the loop.
                realm.beginTransaction();
                for (int i = 0; i < tags.size(); i++) {
                    RestoredTag restoredTag = tags.get(i);
                    // if it's a new tag then restore it
                    if (restoredTag.isNewTag) {
                        NewTagRealmObject newTagRealmObject = realm.createObject(NewTagRealmObject.class);
                        newTagRealmObject.setName(restoredTag.name);
                        newTagRealmObject.setColor(restoredTag.color);
                    }
                    // add it to the database
                    TagRealmObject tag = realm.createObject(TagRealmObject.class);
                    // Uses the id already set on the entry, which TagsScanner draws at random,
                    // instead of making a new one here.
                    tag.setId(restoredTag.id);
                    tag.setTag(restoredTag.name);
                    tag.setImgPath(restoredTag.imgPath);
                }
                realm.commitTransaction();
                realm.close();

                // events
                App.eventBus.post(new ForceReloadTagsImporter());
            }
        }
    }
}
