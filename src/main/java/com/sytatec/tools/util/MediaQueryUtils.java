/*
 * Queries MediaStore for every video, image or audio entry on external storage and returns their
 * paths as File objects, newest added first. The three methods differ only in the collection URI
 * and projection, each asking just for the DATA column, which holds the file path. An exception
 * anywhere, such as a missing or null DATA value, ends the loop and the files gathered so far are
 * returned; nothing is thrown to the caller.
 */
package com.sytatec.tools.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaQueryUtils {

    private static final String[] videoProjection = {MediaStore.Video.Media.DATA};
    private static final String[] imageProjection = {MediaStore.Images.Media.DATA};
    private static final String[] audioProjection = {MediaStore.Audio.Media.DATA};

    public static List<File> queryVideos(Context context) {

        List<File> files = new ArrayList<>();
        try {
            // No selection, so all rows come back, ordered by DATE_ADDED descending; a null cursor
            // yields an empty list.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_ADDED + " desc"
            );
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        files.add(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA))));
                    }
                } finally {
                    // Closing in finally releases the cursor even when building a File throws,
                    // before the outer catch swallows the error.
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return files;
    }

    public static List<File> queryImages(Context context) {

        List<File> files = new ArrayList<>();
        try {
            // Same flow as queryVideos, over the images collection.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageProjection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " desc"
            );
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        files.add(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))));
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return files;
    }

    public static List<File> queryAudios(Context context) {

        List<File> files = new ArrayList<>();
        try {
            // Same flow as queryVideos, over the audio collection.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    audioProjection,
                    null,
                    null,
                    MediaStore.Audio.Media.DATE_ADDED + " desc"
            );
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        files.add(new File(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))));
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return files;
    }
}
