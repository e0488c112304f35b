/*
 * Background thread that walks every image row and then every video row in external MediaStore.
 * For each file whose metadata tags contain the filter text, it starts a RemoveMetadataTag.
 * Construct it with the filter, then start the thread; with a null or empty filter, tags are still
 * read but nothing is changed.
 */
package com.cynetor.focus.threads;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cynetor.focus.application.App;
import com.cynetor.focus.utils.MetadataUtils;

import java.io.File;

import org.apache.commons.io.IOUtils;

public class BgMetadataClear extends Thread {

  private static final String[] imageProjection = new String[] { MediaStore.Images.Media.DATA };
  private static final String[] videoProjection = new String[] { MediaStore.Video.Media.DATA };

  private String tagFilter;

  public BgMetadataClear(String tagFilter) {
    this.tagFilter = tagFilter;
  }

  private void clearImages() {
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    String dataColumn = MediaStore.Images.Media.DATA;
    clearMatchingTags(contentUri, imageProjection, dataColumn);
  }

  private void clearVideos() {
    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    String dataColumn = MediaStore.Video.Media.DATA;
    clearMatchingTags(contentUri, videoProjection, dataColumn);
  }

  /**
   * The test is a plain substring check, so a filter of "cat" also matches a file tagged
   * "focus:category". RemoveMetadataTag then looks for the exact "focus:cat" entry.
   */
  private void clearMatchingTags(Uri mediaContent, String[] projection, String dataKey) {
    Cursor cursor = App.contentResolver.query(
        mediaContent,
        projection,
        null,
        null,
        null);

    if (cursor != null) {
      try {
        int dataCol = cursor.getColumnIndexOrThrow(dataKey);
        while (cursor.moveToNext()) {
          String mediaPath = cursor.getString(dataCol);
          // A row without a file path is skipped, as the loaders do.
          if (mediaPath == null) continue;
          File media = new File(mediaPath);
          String mediaTags = MetadataUtils.getTags(media);

          if (tagFilter != null && !TextUtils.isEmpty(tagFilter)) {
            if (mediaTags.contains(tagFilter)) {
              new RemoveMetadataTag(mediaPath, tagFilter);
            }
          }
        }
      } catch (Exception e) {}

      IOUtils.a(cursor);
    }
  }

  @Override
  public void run() {
    super.run();
    // Lowered priority so the full-table scans give way to foreground work.
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

    clearImages();
    clearVideos();
  }
}
