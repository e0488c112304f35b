// Stand-in for the device's media store: a ContentProvider for authority "media", backed by Android's own SQLite, that indexes real picture and video files of a folder and answers MediaStore queries.
// Usage: Robolectric.setupContentProvider(MediaStoreProvider.class, "media"); MediaStoreProvider.index(context, picturesFolder);
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * One table, {@code files}, holds a row per indexed file; images and videos are told apart by
 * media_type as MediaStore.Files.FileColumns does (1 image, 3 video). The images and video URIs
 * read the views {@code images} and {@code video}, which are the table filtered by media_type.
 *
 * <p>URIs, for any volume name (the app uses "external"):
 * content://media/external/images/media[/id], content://media/external/video/media[/id] and
 * content://media/external/file[/id]. Queries pass the projection to SQLite as written, so raw
 * expressions like "0 AS orientation" work. A query on any other URI returns null.
 *
 * <p>Like the device's provider: deleting a row also deletes its file, an insert with a known
 * _data updates that row, an insert fills the columns it lacks from the file at _data, an item
 * URI opens its file, and every write notifies the URI written (a write through the file URI also
 * notifies the images and video URIs).
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String AUTHORITY = "media";
    private static final int IMAGES = 1, IMAGE_ID = 2, VIDEO = 3, VIDEO_ID = 4, FILES = 5, FILE_ID = 6;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "*/images/media", IMAGES);
        MATCHER.addURI(AUTHORITY, "*/images/media/#", IMAGE_ID);
        MATCHER.addURI(AUTHORITY, "*/video/media", VIDEO);
        MATCHER.addURI(AUTHORITY, "*/video/media/#", VIDEO_ID);
        MATCHER.addURI(AUTHORITY, "*/file", FILES);
        MATCHER.addURI(AUTHORITY, "*/file/#", FILE_ID);
    }

    private SQLiteOpenHelper helper;

    /**
     * Indexes every picture and video file under {@code folder} (or {@code folder} itself if it
     * is such a file) through the registered provider; folders holding a .nomedia file are
     * skipped, as the device's scanner does. Files indexed before are re-read. Returns the number
     * of files indexed.
     */
    public static int index(Context context, File folder) {
        List<ContentValues> rows = new ArrayList<>();
        collect(folder, rows);
        return context.getContentResolver().bulkInsert(Uri.parse("content://media/external/file"),
                rows.toArray(new ContentValues[0]));
    }

    private static void collect(File file, List<ContentValues> rows) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null || new File(file, ".nomedia").exists()) {
                return;
            }
            Arrays.sort(children);
            for (File child : children) {
                collect(child, rows);
            }
        } else if (mimeType(file.getName()) != null) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            rows.add(values);
        }
    }

    @Override
    public boolean onCreate() {
        // A null name gives an in-memory database, so rows last only as long as this provider
        // object; the device's media store keeps its database on disk.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE,"
                        + " mime_type TEXT, media_type INTEGER NOT NULL DEFAULT 0, _size INTEGER,"
                        + " date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER,"
                        + " bucket_display_name TEXT, orientation INTEGER NOT NULL DEFAULT 0, description TEXT)");
                db.execSQL("CREATE VIEW images AS SELECT * FROM files WHERE media_type = 1");
                db.execSQL("CREATE VIEW video AS SELECT * FROM files WHERE media_type = 3");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        String view = match <= IMAGE_ID ? "images" : match <= VIDEO_ID ? "video" : "files";
        Cursor cursor = helper.getReadableDatabase().query(view, projection,
                and(selection, idFilter(uri, match)), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == IMAGES) {
            return "vnd.android.cursor.dir/image";
        } else if (match == VIDEO) {
            return "vnd.android.cursor.dir/video";
        }
        return match == UriMatcher.NO_MATCH || match == FILES ? null : column(uri, "mime_type");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = collection(uri);
        long id = insertRow(helper.getWritableDatabase(), match, values);
        if (id < 0) {
            return null;
        }
        notifyChange(uri, match);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int match = collection(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (insertRow(db, match, row) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) {
            notifyChange(uri, match);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = known(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = writeFilter(uri, match, selection);
        Cursor cursor = db.query("files", new String[] { "_data" }, where, selectionArgs, null, null, null);
        try {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) {
                    new File(cursor.getString(0)).delete();
                }
            }
        } finally {
            cursor.close();
        }
        int count = db.delete("files", where, selectionArgs);
        if (count > 0) {
            notifyChange(uri, match);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = known(uri);
        int count = helper.getWritableDatabase().update("files", values, writeFilter(uri, match, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri, match);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int match = MATCHER.match(uri);
        String path = match == IMAGE_ID || match == VIDEO_ID || match == FILE_ID ? column(uri, "_data") : null;
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** A file's row as the device's scanner would fill it, overridden by the caller's values. */
    private long insertRow(SQLiteDatabase db, int match, ContentValues given) {
        ContentValues values = new ContentValues();
        String path = given.getAsString("_data");
        if (path != null) {
            File file = new File(path);
            String mimeType = mimeType(file.getName());
            int mediaType = mimeType == null ? 0 : mimeType.startsWith("image/") ? 1 : 3;
            File parent = file.getAbsoluteFile().getParentFile();
            values.put("mime_type", mimeType);
            values.put("media_type", match == IMAGES ? 1 : match == VIDEO ? 3 : mediaType);
            values.put("_size", file.length());
            values.put("date_modified", file.lastModified() / 1000);
            values.put("datetaken", file.lastModified());
            if (parent != null) {
                values.put("bucket_id", parent.getPath().toLowerCase(Locale.ROOT).hashCode());
                values.put("bucket_display_name", parent.getName());
            }
            values.put("orientation", mediaType == 1 ? orientation(file) : 0);
        } else if (match != FILES) {
            values.put("media_type", match == IMAGES ? 1 : 3);
        }
        values.putAll(given);
        if (path != null) {
            Cursor cursor = db.query("files", new String[] { "_id" }, "_data = ?", new String[] { path }, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    db.update("files", values, "_id = " + cursor.getLong(0), null);
                    return cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }
        return db.insert("files", null, values);
    }

    /** The EXIF orientation in degrees, as the device stores it; 0 if the file has none. */
    private static int orientation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Only these extensions are indexed here; the device's scanner knows more, such as .mov.
     */
    private static String mimeType(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + extension;
            case "mp4":
            case "webm":
                return "video/" + extension;
            case "3gp":
                return "video/3gpp";
            case "mkv":
                return "video/x-matroska";
            default:
                return null;
        }
    }

    /** One column of an item URI's row, or null. */
    private String column(Uri uri, String column) {
        Cursor cursor = query(uri, new String[] { column }, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static int known(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static int collection(Uri uri) {
        int match = known(uri);
        if (match != IMAGES && match != VIDEO && match != FILES) {
            throw new IllegalArgumentException("Insert into an item URI " + uri);
        }
        return match;
    }

    private static String idFilter(Uri uri, int match) {
        return match == IMAGE_ID || match == VIDEO_ID || match == FILE_ID ? "_id = " + ContentUris.parseId(uri) : null;
    }

    /** The rows of the files table that a write on {@code uri} may touch. */
    private static String writeFilter(Uri uri, int match, String selection) {
        String type = match <= IMAGE_ID ? "media_type = 1" : match <= VIDEO_ID ? "media_type = 3" : null;
        return and(and(type, selection), idFilter(uri, match));
    }

    private static String and(String a, String b) {
        if (a == null || a.isEmpty()) {
            return b;
        }
        return b == null || b.isEmpty() ? a : "(" + a + ") AND (" + b + ")";
    }

    private void notifyChange(Uri uri, int match) {
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null);
        if (match == FILES || match == FILE_ID) {
            String volume = uri.getPathSegments().get(0);
            resolver.notifyChange(Uri.parse("content://media/" + volume + "/images/media"), null);
            resolver.notifyChange(Uri.parse("content://media/" + volume + "/video/media"), null);
        }
    }
}
