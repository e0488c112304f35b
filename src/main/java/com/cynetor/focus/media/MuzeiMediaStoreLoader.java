/*
 * Loads every image and video from the external MediaStore into one list of MediaStoreData, with
 * images first and then videos. d() builds that list through queryAll, and b(Object) passes
 * results on to deliverIfStarted. queryMediaStore reads both kinds of media: its column arguments
 * name the table's columns, and index marks each row as an image (0) or a video (1).
 */
package com.cynetor.focus.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.support.v4.content.AsyncTaskLoader;

import com.cynetor.focus.application.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MuzeiMediaStoreLoader extends AsyncTaskLoader {
    private static final String[] imageProjection;
    private static final String[] videoProjection;
    /**
     * Read by l(), which delivers it immediately when set; t() clears it.
     */
    private List cachedData;

    @Override
    public void b(Object data) {
        deliverIfStarted((List) data);
    }

    @Override
    public Object d() {
        return queryAll();
    }

    public MuzeiMediaStoreLoader(Context context) {
        super(context);
    }

    public void deliverIfStarted(List data) {
        // Data reaches the superclass b only when j() returns false and h() returns true;
        // otherwise it is dropped.
        if (!j() && h()) {
            super.b(data);
        }
    }

    @Override
    protected void l() {
        if (cachedData != null) {
            deliverIfStarted(cachedData);
        }
        // With no cache, n() always runs; with a cache, the cache is delivered first and n() runs
        // only if u() returns true.
        if (u() || cachedData == null) {
            n();
        }
    }

    @Override
    protected void p() {
        m();
    }

    @Override
    protected void t() {
        super.t();
        p();
        // Cleared after p() so that the next l() finds no cache and calls n().
        cachedData = null;
    }

    @Override
    protected void r() {
        super.r();
    }

    /**
     * queryImages returns a new ArrayList, so the videos can be appended to it. The combined list
     * is not re-sorted, so an image dated 100 still comes before a video dated 200.
     */
    public List queryAll() {
        List<MediaStoreData> mediaStoreDataList = queryImages();
        mediaStoreDataList.addAll(queryVideos());
        return mediaStoreDataList;
    }

    private List queryImages() {
        return queryMediaStore(
                Images.Media.EXTERNAL_CONTENT_URI,
                imageProjection,
                Images.ImageColumns._ID,
                Images.ImageColumns.DATA,
                Images.ImageColumns.DATE_TAKEN,
                Images.ImageColumns.MIME_TYPE,
                Images.ImageColumns.BUCKET_DISPLAY_NAME,
                Images.ImageColumns.ORIENTATION,
                0);
    }

    private List queryVideos() {
        return queryMediaStore(
                Video.Media.EXTERNAL_CONTENT_URI,
                videoProjection,
                Video.VideoColumns._ID,
                Video.VideoColumns.DATA,
                Video.VideoColumns.DATE_TAKEN,
                Video.VideoColumns.MIME_TYPE,
                Video.VideoColumns.BUCKET_DISPLAY_NAME,
                // the video projection aliases a constant 0 to this column
                "orientation",
                1);
    }

    private List queryMediaStore(Uri contentUri,
                                 String[] projection,
                                 String idColumn,
                                 String pathColumn,
                                 String dateColumn,
                                 String mimeColumn,
                                 String bucketColumn,
                                 String orientationColumn,
                                 int index) {

        // A null selection returns every row. The sort clause orders rows newest first, for
        // example "datetaken DESC" for images. A null cursor yields an empty list.
        Cursor cursor = App.contentResolver.query(contentUri, projection, null, null, dateColumn + " DESC");

        List<MediaStoreData> result;
        if (cursor == null) {
            result = new ArrayList<>();
        } else {
            // The row count is only an upper bound on the list size, because rows whose file is
            // missing are skipped.
            result = new ArrayList<>(cursor.getCount());
            try {
                int idColumIndex = cursor.getColumnIndexOrThrow(idColumn);
                int pathColumnIndex = cursor.getColumnIndexOrThrow(pathColumn);
                int dateColumnIndex = cursor.getColumnIndexOrThrow(dateColumn);
                // Only the MIME column is looked up with getColumnIndex, which returns -1 when the
                // column is absent. The other lookups throw IllegalArgumentException instead.
                int mimeTypeIndex = cursor.getColumnIndex(mimeColumn);
                int bucketNameIndex = cursor.getColumnIndexOrThrow(bucketColumn);
                int orientationIndex = cursor.getColumnIndexOrThrow(orientationColumn);
                while(cursor.moveToNext()){
                    long id = cursor.getLong(idColumIndex);
                    String path = cursor.getString(pathColumnIndex);
                    long dateTaken = cursor.getLong(dateColumnIndex);
                    String mimeType = cursor.getString(mimeTypeIndex);
                    String bucketName = cursor.getString(bucketNameIndex);
                    int orientation = cursor.getInt(orientationIndex);

                    // Each kept row gets the table's content URI with its id appended; for
                    // example, id 42 becomes the images URI followed by /42.
                    if (new File(path).exists()) {
                        result.add(new MediaStoreData(id,
                                Uri.withAppendedPath(contentUri, Long.toString(id)),
                                path, mimeType, dateTaken, bucketName, orientation, index, null));
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when a column lookup throws.
                cursor.close();
            }
        }
        return result;
    }

    static {
        imageProjection = new String[]{
                Images.ImageColumns._ID,
                Images.ImageColumns.DATA,
                Images.ImageColumns.DATE_TAKEN,
                Images.ImageColumns.DATE_MODIFIED,
                Images.ImageColumns.MIME_TYPE,
                Images.ImageColumns.BUCKET_DISPLAY_NAME,
                Images.ImageColumns.ORIENTATION
        };


        // Every video row therefore reports orientation 0, and queryMediaStore can look the column
        // up the same way as for images.
        videoProjection = new String[]{
                Video.VideoColumns._ID,
                Video.VideoColumns.DATA,
                Video.VideoColumns.DATE_TAKEN,
                Video.VideoColumns.DATE_MODIFIED,
                Video.VideoColumns.MIME_TYPE,
                Video.VideoColumns.BUCKET_DISPLAY_NAME,
                "0 AS orientation"
        };
    }
}
