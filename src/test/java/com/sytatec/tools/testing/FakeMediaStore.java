/*
 * install must run first: it creates the shared in-memory database, registers this class under the
 * MediaStore authority, and routes MediaPlayer durations to Media.duration. add classifies a file
 * by extension and writes its row, returning a content URI in the matching collection. Resolver
 * queries, inserts and updates reach the tables through table and rowTable, and the Scanner shadow
 * reuses add.
 */
package com.sytatec.tools.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test stand-in for the device's media provider and scanner: MediaStore audio/video rows for the
 * files added (duration from ffprobe), scans that add the file and call back, and MediaPlayer
 * durations for any real file. Use with {@code @Config(shadows = FakeMediaStore.Scanner.class)}.
 */
public class FakeMediaStore extends ContentProvider {
    private static final String[] TABLES = {"audio", "video", "images"};
    /**
     * Static and shared by the provider, add and Scanner; null until install runs, so any earlier
     * use fails with NullPointerException.
     */
    private static SQLiteDatabase db;

    public static void install() {
        // create builds an in-memory database; null means the default cursor factory.
        db = SQLiteDatabase.create(null);
        for (String table : TABLES) {
            // All three tables share one schema, including the ringtone, notification and alarm
            // flags that update may set.
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                    + " duration INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER, album_id INTEGER, mime_type TEXT,"
                    + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER)");
        }
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                String path = ReflectionHelpers.<String>getField(source, "dataSource").replaceFirst("^file://", "");
                // Media.duration is scaled by 1000, so it is treated as seconds and handed over as
                // milliseconds.
                return new ShadowMediaPlayer.MediaInfo((int) (Media.duration(new File(path)) * 1000), 0);
            }
        });
    }

    /** Adds a row for the file, as the scanner would. */
    public static Uri add(File file) {
        // Matching is case-sensitive and on the whole name: "clip.MP4" is not video, so it and any
        // non-image name such as "notes.txt" go to audio.
        boolean video = file.getName().matches(".*\\.(mp4|mkv|avi|mov)");
        boolean image = file.getName().matches(".*\\.(jpg|jpeg|png|webp)");
        ContentValues v = new ContentValues();
        String name = file.getName();
        v.put("_data", file.getAbsolutePath());
        v.put("_display_name", name);
        // Drops only the last extension: "a.b.mp3" gives title "a.b".
        v.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        // Images skip probing and get 0; others store the duration in milliseconds.
        v.put("duration", image ? 0L : (long) (Media.duration(file) * 1000));
        v.put("_size", file.length());
        v.put("date_added", file.lastModified() / 1000);
        v.put("date_modified", file.lastModified() / 1000);
        v.put("album_id", 0);
        if (image) {
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(db.insert("images", null, v)));
        }
        long id = db.insert(video ? "video" : "audio", null, v);
        return Uri.withAppendedPath(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The table of a MediaStore address (audio, video or images), or null for any other. */
    private static String table(Uri uri) {
        // Matches a path segment, e.g. /external/audio/media/5 gives audio; the first table in
        // TABLES wins.
        for (String table : TABLES) {
            if (uri.getPath().contains("/" + table + "/")) {
                return table;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        String table = table(uri);
        return "audio".equals(table) || "video".equals(table) ? table + "/*" : null;
    }

    /** Rows a caller adds itself (e.g. a ringtone for a file the scanner has not seen), in audio unless video. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // rowTable sends anything but a video address, images included, to the audio table; the
        // new row id is appended to the given address.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(rowTable(uri), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports 0 rows.
        return 0;
    }

    /** Updates one row by id (e.g. the ringtone flags). */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The selection and its arguments are ignored; the row is chosen only by the id at the end
        // of the address.
        return db.update(rowTable(uri), values, "_id=?", new String[]{uri.getLastPathSegment()});
    }

    private static String rowTable(Uri uri) {
        return "video".equals(table(uri)) ? "video" : "audio";
    }

    /** The media scanner: an existing file gets its row, then the caller hears back. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                // A rescanned or deleted file loses its old row first.
                db.delete("audio", "_data=?", new String[]{path});
                db.delete("video", "_data=?", new String[]{path});
                // Only an existing regular file gets a row; otherwise the callback receives a null
                // URI.
                Uri uri = new File(path).isFile() ? add(new File(path)) : null;
                // The callback runs synchronously, once per path, in the order given.
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }
    }
}
