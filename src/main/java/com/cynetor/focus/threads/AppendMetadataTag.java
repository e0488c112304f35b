/*
 * Adds a "focus:"-prefixed tag to a file's metadata tag list, posted to App.handler from the
 * constructor. Existing tags get a comma separator if they lack one, so "a" becomes "a,focus:x".
 */
package com.cynetor.focus.threads;

import android.text.TextUtils;

import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;

public class AppendMetadataTag {

  public AppendMetadataTag(final String filePath, final String tag) {
    App.handler.post(new Runnable() {
      @Override
      public void run() {
        File media = new File(filePath);
        String mediaTags = MetadataUtils.getTags(media);

        if (TextUtils.isEmpty(mediaTags)) {
          MetadataUtils.setTags(media, mediaTags, "focus:" + tag);
        } else {
          String newTags = mediaTags;
          if (!newTags.endsWith(",")) {
            newTags += ",";
          }
          newTags += "focus:";
          MetadataUtils.setTags(media, mediaTags, newTags + tag);
        }
      }
    });
  }
}
