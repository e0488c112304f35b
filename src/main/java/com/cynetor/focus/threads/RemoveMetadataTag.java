/*
 * Removes one "focus:"-prefixed entry from a file's metadata tag list, posted to App.handler from
 * the constructor. An entry in the middle is matched together with its trailing comma. A last
 * entry is matched at the end, and the comma left before it is trimmed. In the fallback path,
 * "focus:a,focus:b" minus b gives "focus:a". If neither form matches, nothing is written.
 */
package com.cynetor.focus.threads;

import android.text.TextUtils;

import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class RemoveMetadataTag {

  public RemoveMetadataTag(final String filePath, final String tag) {
    App.handler.post(new Runnable() {
      @Override
      public void run() {
        File media = new File(filePath);
        String mediaTags = MetadataUtils.getTags(media);

        if (!TextUtils.isEmpty(mediaTags)) {
          String oldTag;
          String newTag = "";
          String tagWithComma = "focus:" + tag + ",";
          String tagWithoutComma = "focus:" + tag;

          // Checked first, because the form with a comma finds an entry anywhere except in last
          // place.
          if (mediaTags.contains(tagWithComma)) {
            oldTag = tagWithComma;
            newTag = StringUtils.c(mediaTags, tagWithComma);
            MetadataUtils.setTags(media, mediaTags, newTag);
          } else if (mediaTags.endsWith(tagWithoutComma)) {
            oldTag = tagWithoutComma;
            try {
              newTag = StringUtils.b(mediaTags, tagWithoutComma);
            }  catch (NoSuchMethodError e) {
              newTag = mediaTags.substring(0, mediaTags.length() - oldTag.length());
            }

            // Trimmed so that removing the last entry leaves no dangling separator.
            if (newTag.endsWith(",")) {
              try {
                newTag = StringUtils.b(newTag, ",");
              } catch (NoSuchMethodError e) {
                if (newTag.endsWith(",")) {
                  newTag = newTag.substring(0, newTag.length() - 1);
                }
              }
            }

            MetadataUtils.setTags(media, mediaTags, newTag);
          }
        }
      }
    });
  }
}
