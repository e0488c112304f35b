/*
 * Background thread that reads the metadata tag list of each existing image and video file in
 * external MediaStore. Each "focus:" entry not already stored for that media becomes a
 * RestoredTag. run opens one Realm shared by both scans through the realm field and collects
 * results in restoredTags. It then closes Realm and posts the list, wrapped in TagsImport, to
 * App.bus. Non-default tags are also written to App.prefs. They get isNew and the restored-tag
 * color only on the first occurrence that passes the realm check.
 */
package com.cynetor.focus.threads;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cynetor.focus.DefaultTags;
import com.cynetor.focus.R;
import com.cynetor.focus.RestoredTag;
import com.cynetor.focus.application.App;
import com.cynetor.focus.realm.NewTagRealmObject;
import com.cynetor.focus.realm.TagRealmObject;
import com.cynetor.focus.tinybus.TagsImport;
import com.cynetor.focus.utils.MetadataUtils;
import com.cynetor.focus.utils.RandomUtils;
import com.cynetor.focus.utils.RealmUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class MetadataTagsScanner extends Thread {

  private static final String[] imageProjection = new String[] {
      MediaStore.Images.Media._ID,
      MediaStore.Images.Media.DATA };
  private static final String[] videoProjection = new String[] {
      MediaStore.Video.Media._ID,
      MediaStore.Video.Media.DATA };

  /**
   * Opened in run before scanning; scanMedia depends on it, so it must only be called from run.
   */
  private Realm realm;
  /**
   * Results of both scans in order; each entry is one tag on one media item.
   */
  private ArrayList restoredTags;

  public MetadataTagsScanner() {
    this.setName(MetadataTagsScanner.class.getSimpleName());
  }

  private void scanImages() {
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String dataColumn = MediaStore.Images.Media.DATA;
    String idColumn = MediaStore.Images.Media._ID;

    scanMedia(contentUri, imageProjection, idColumn, dataColumn);
  }

  private void scanVideos() {
    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    String dataColumn = MediaStore.Video.Media.DATA;
    String idColumn = MediaStore.Video.Media._ID;

    scanMedia(contentUri, videoProjection, idColumn, dataColumn);
  }

  private void scanMedia(Uri mediaContent, String[] projection, String idKey, String dataKey) {
    Cursor cursor = App.contentResolver.query(
        mediaContent,
        projection,
        null,
        null,
        null);

    if (cursor != null) {
      try {
        int idCol = cursor.getColumnIndexOrThrow(idKey);
        int dataCol = cursor.getColumnIndexOrThrow(dataKey);

        RealmResults<TagRealmObject> tags = realm.b(TagRealmObject.class).e();

        while (cursor.moveToNext()) {
          // The content URI built from the row id. Its path, not the file path, is the key used
          // for imgPath.
          Uri mediaUri = Uri.withAppendedPath(mediaContent, Long.toString(cursor.getLong(idCol)));
          String mediaPath = cursor.getString(dataCol);
          File media;
          try {
            // A null DATA value makes the File constructor throw, so that row is skipped.
            media = new File(mediaPath);
          } catch (NullPointerException e) {
            continue;
          }
          if (!media.exists()) continue;

          String mediaTags = MetadataUtils.getTags(media);
          if (TextUtils.isEmpty(mediaTags)) continue;

          String[] tagsArray;
          try {
            // On NoSuchMethodError it falls back to String.split, so "focus:a,focus:b" becomes two
            // pieces.
            tagsArray = StringUtils.a(mediaTags, ",");
          } catch (NoSuchMethodError e) {
            tagsArray = mediaTags.split(",");
          }
          if (tagsArray == null) continue;

          for (int i = 0; i < tagsArray.length; i++) {
            String tagSplit = tagsArray[i];
            try {
              // In the fallback path, every "focus:" is dropped and whitespace is then stripped,
              // so " focus:My Tag" becomes "MyTag".
              tagSplit = StringUtils.c(tagSplit, "focus:");
            } catch (NoSuchMethodError e) {
              tagSplit = tagSplit.replace("focus:", "");
            }
            String newTag;
            try {
              newTag = StringUtils.a(tagSplit);
            } catch (NoSuchMethodError e) {
              newTag = removeWhitespace(tagSplit);
            }

            // A tag and URI path pair for which this TagRealmObject query returns non-zero is not
            // restored.
            if (tags.b().a("tag", newTag).a("imgPath", mediaUri.getPath()).d() != 0) {
              continue;
            }

            RestoredTag restoredTag = new RestoredTag();

            boolean defaultTag = false;
            for (int j = 1; j < DefaultTags.names.length; j++) {
              if (newTag.equals(DefaultTags.names[j])) {
                defaultTag = true;
                break;
              }
            }

            restoredTag.id = RandomUtils.generateId();
            restoredTag.imgPath = mediaUri.getPath();
            restoredTag.tag = newTag;

            if (!defaultTag) {
              // Each non-default name is stored as a boolean preference key set to true if it is
              // absent.
              if (!App.prefs.contains(newTag)) {
                App.prefs.edit().putBoolean(newTag, true).apply();
              }

              // Check to see if the tag already exists in realm.
              boolean isNew = realm.b(NewTagRealmObject.class)
                  .a("name", newTag)
                  .d() >= 1;

              // Check to see if the tag has already been restored
              // from another image file.
              boolean dupe = false;
              // Only an earlier entry already flagged isNew counts as a dupe. restoredTag is
              // marked only when neither dupe nor isNew holds.
              for (int k = 0; k < restoredTags.size(); k++) {
                RestoredTag plucked = (RestoredTag) restoredTags.get(k);
                if (plucked.tag.equals(newTag)) {
                  if (plucked.isNew) {
                    dupe = true;
                    break;
                  }
                }
              }

              if (!dupe && !isNew) {
                restoredTag.isNew = true;
                restoredTag.color = ContextCompat.b(App.context, R.color.colorRestoredTag);
              }
            }

            // Default tags and repeats are still added, just without isNew or a color.
            restoredTags.add(restoredTag);
          }
        }
      } finally {
        cursor.close();
      }
    }
  }

  @Override
  public void run() {
    super.run();
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

    // Opened on this thread, used by both scans, and closed before posting.
    realm = Realm.b(RealmUtils.getConfiguration());
    restoredTags = new ArrayList<>();

    scanImages();
    scanVideos();

    realm.close();
    // Posted once after both scans, even when the list is empty.
    App.bus.d(new TagsImport(restoredTags));
  }

  /**
   * Copies non-whitespace characters into a buffer, so "a b" gives "ab". The input is returned
   * unchanged when it is null or empty, or when nothing was removed.
   */
  private String removeWhitespace(String s) {
    if (!TextUtils.isEmpty(s)) {
      int slen = s.length();
      char[] c = new char[slen];
      int len = 0;
      for (int i = 0; i < slen ; i++) {
          if (!Character.isWhitespace(s.charAt(i))) {
              c[len++] = s.charAt(i);
          }
      }
      if (len != slen) return new String(c, 0, len);
    }
    return s;
  }
}
