/*
 * Finds audio and video on shared storage through MediaStore, turns each row into an AudioItem,
 * and builds output file names for audio edits. Each query method follows the same pattern: query
 * the external audio or video table with a fixed projection, newest DATE_ADDED first, skip rows
 * whose file is gone from disk, fill an AudioItem, look up album art with a second query per row,
 * and close the cursor in finally. Errors are caught and the items collected so far are returned,
 * so callers get an empty or partial list rather than an exception. buildOutputPath places results
 * under StoragePaths.audioDir, and getOutputAudios and getFilesByMonth read them back from that
 * directory.
 */
package com.sytatec.tools.util;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.state.StoragePaths;
import com.zalrotia.adcommon.util.LogUtil;
import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AudioMediaUtils {
    /**
     * Shared by every formatSize call and always gives two decimal places, so 1.5 is shown as
     * 1.50.
     */
    private static final DecimalFormat SIZE_FORMAT = new DecimalFormat("0.00");
    /**
     * The mapping loops read these columns by name. TITLE and DURATION use getColumnIndexOrThrow,
     * so dropping either column here throws inside the loop, and the caller gets only the items
     * built before that row.
     */
    private static final String[] AUDIO_PROJECTION = new String[]{
            // 专辑编号，专辑图片表中专辑图片对应的编号
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
    };

    /**
     * Columns read by getAllVideos from the video table: DISPLAY_NAME, TITLE, DATA, SIZE and
     * DATE_MODIFIED.
     */
    private static final String[] VIDEO_PROJECTION = new String[]{
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.Video.VideoColumns.TITLE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.DATE_MODIFIED,
    };

    /**
     * Chooses the file-name tag and the extension that buildOutputPath uses. STEREO_SURROUND has
     * no case of its own there, so it falls to the default branch and gets an empty name.
     */
    public enum AudioOperation {
        CUT_AUDIO,
        MERGE_AUDIO,
        AUDIO_EXTRACTION,
        AUDIO_EXTRACTION_V2,
        VARIABLE_SPEED,
        FORMAT_CONVERSION,
        MIX_AUDIO,
        STEREO_SEPARATE,
        STEREO_SYNTHESIS,
        STEREO_SURROUND
    }

    /**
     * Makes sure StoragePaths.audioDir exists, then returns audioDir + "/" + a name built from
     * buildTrackName(paths), an operation tag and an extension. CUT_AUDIO and VARIABLE_SPEED keep
     * the first input's extension, so {"/a/recording01.mp3"} gives audioDir/record + tag + ".mp3".
     * Other operations force .mp3 or .aac. AUDIO_EXTRACTION_V2 and FORMAT_CONVERSION return a name
     * with no extension. leftChannel matters only for STEREO_SEPARATE.
     */
    public static String buildOutputPath(AudioOperation operation, boolean leftChannel, String... paths) {
        // A failure to create the directory is ignored. The path is returned anyway, so a later
        // write to it can still fail.
        try {
            File file = new File(StoragePaths.audioDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
        }
        // Stays empty for STEREO_SURROUND, for the default branch, and when CUT_AUDIO or
        // VARIABLE_SPEED get a first path with no dot. In those cases the result is just the
        // directory plus a slash.
        String name = "";
        switch (operation) {
            default:
                break;
            case CUT_AUDIO: {
                // This break leaves the whole switch, not just the block, so name stays empty.
                if (paths == null || TextUtils.isEmpty(paths[0]) || paths[0].lastIndexOf('.') == -1) {
                    break;
                }
                name = buildTrackName(paths) + "@裁剪" + paths[0].substring(paths[0].lastIndexOf("."));
            }
            break;
            case MERGE_AUDIO: {
                name = buildTrackName(paths) + "@合并" + ".mp3";
            }
            break;
            case AUDIO_EXTRACTION: {
                name = buildTrackName(paths) + "@提取" + ".aac";
            }
            break;
            case AUDIO_EXTRACTION_V2: {
                name = buildTrackName(paths) + "@提取";

            }
            break;
            case VARIABLE_SPEED: {
                if (paths == null || TextUtils.isEmpty(paths[0]) || paths[0].lastIndexOf('.') == -1) {
                    break;
                }
                name = buildTrackName(paths) + "@变速变调" + paths[0].substring(paths[0].lastIndexOf("."));
            }
            break;
            case FORMAT_CONVERSION: {
                name = buildTrackName(paths) + "@格式转换";

            }
            break;
            case MIX_AUDIO:
                name = buildTrackName(paths) + "@混音" + ".mp3";
                break;
            case STEREO_SEPARATE:
                // The channel tag is chosen by leftChannel; the output is always .aac, whatever
                // the input format.
                name = buildTrackName(paths) + (leftChannel ? "@左声道" : "@右声道") + ".aac";
                break;
            case STEREO_SYNTHESIS:
                name = buildTrackName(paths) + "@立体声合成" + ".mp3";
                break;
        }

        return StoragePaths.audioDir + "/" + name;
    }

    /**
     * Hands one path to the media scanner so that MediaStore queries, such as getOutputAudios, can
     * list a newly written file. No MIME type or completion callback is passed.
     */
    public static void scanFile(Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists all external audio, newest first by DATE_ADDED.
     */
    public static List<AudioItem> getAllAudios(Context context) {
        // Returned as built: possibly empty, or partial if a row fails partway through.
        List<AudioItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {

            // selection: 指定查询条件
            String selection = null;

            // selectionArgs：
            // 在selection语句中，可以用"?"来代替其位置，
            // 然后将具体的参数放到这个数组中。
            String[] selectionArgs = null;


            // orderBy：指定排序类型
            String orderBy = MediaStore.MediaColumns.DATE_ADDED + " desc";

            // 查询的URI
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            // A null selection applies no filter, so every audio row on external storage is
            // returned.
            cursor = context.getContentResolver().query(
                    uri,         // 查询的内容
                    AUDIO_PROJECTION, // 查询的列
                    selection,   // 查询的条件
                    selectionArgs, // 查询条件的参数
                    orderBy);     // 排序

            // ContentResolver.query may return null; the caller then gets an empty list.
            if (null == cursor) {
                return items;
            }

            // 遍历查询结果，获取系统中所有的歌曲
            while (cursor.moveToNext()) {
                AudioItem item = new AudioItem();
                // MediaStore can keep rows for files that were deleted, so such rows are dropped
                // before any other column is read.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                if (!FileUtils.pathExists(path)) {
                    continue;
                }

                item.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)));
                item.setName(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)));
                item.setPath(path);
                // DATE_ADDED is in seconds, and appending "000" turns it into a millisecond
                // string, so "12345" becomes "12345000". A null column gives "null000".
                item.setTime(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)) + "000");
                item.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                item.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)));
                // Runs one extra album query per row, so the cost grows with the size of the
                // library.
                item.setAudioPic(getAlbumArt(context, item.getAlbumId()));
                items.add(item);
            }
        } catch (Exception e) {
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Lists audio whose path lies under AudioFileUtils.getRecordDir(), newest DATE_ADDED first,
     * with the time taken from DATE_MODIFIED.
     */
    public static List<AudioItem> getAppAudios(Context context) {
        List<AudioItem> items = new ArrayList<>();

        String recordPath = AudioFileUtils.getRecordDir();

        // If the record directory is the storage root, the LIKE filter below would match every
        // audio file on external storage, so an empty list is returned instead.
        if (Environment.getExternalStorageDirectory().getAbsolutePath().equals(recordPath)) {
            return items;
        }

        Cursor cursor = null;
        try {

            // selection: 指定查询条件
            String selection = MediaStore.MediaColumns.DATA + " like ?";

            // selectionArgs：
            // 在selection语句中，可以用"?"来代替其位置，
            // 然后将具体的参数放到这个数组中。
            String[] selectionArgs = new String[]{recordPath + "/%"};

            // orderBy：指定排序类型
            String orderBy = MediaStore.MediaColumns.DATE_ADDED + " desc";

            // 查询的URI
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            // The "/%" pattern matches files directly in the directory and in any subdirectory,
            // because % also matches slashes.
            cursor = context.getContentResolver().query(uri,         // 查询的内容
                    AUDIO_PROJECTION, // 查询的列
                    selection,   // 查询的条件
                    selectionArgs, // 查询条件的参数
                    orderBy);     // 排序

            if (null == cursor) {
                return items;
            }

            // 遍历查询结果
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                if (!FileUtils.pathExists(path)) {
                    continue;
                }

                AudioItem item = new AudioItem();

                item.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)));
                item.setName(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                item.setPath(path);
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)));
                // Here the time comes from DATE_MODIFIED, in seconds padded to milliseconds,
                // unlike getAllAudios, which uses DATE_ADDED.
                item.setTime(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) + "000");

                item.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)));
                item.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                item.setAudioPic(getAlbumArt(context, item.getAlbumId()));
                items.add(item);
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Same as getAppAudios but under StoragePaths.audioDir (the app's results), with no
     * storage-root guard.
     */
    public static List<AudioItem> getOutputAudios(Context context) {
        List<AudioItem> items = new ArrayList<>();

        Cursor cursor = null;
        try {

            // selection: 指定查询条件
            String selection = MediaStore.MediaColumns.DATA + " like ?";

            // selectionArgs：
            // 在selection语句中，可以用"?"来代替其位置，
            // 然后将具体的参数放到这个数组中。
            String[] selectionArgs = new String[]{StoragePaths.audioDir + "/%"};

            // orderBy：指定排序类型
            String orderBy = MediaStore.MediaColumns.DATE_ADDED + " desc";

            // 查询的URI
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            // Uses the same LIKE prefix match as getAppAudios, here on StoragePaths.audioDir. A
            // file appears only after the media scanner has indexed it, for example through
            // scanFile.
            cursor = context.getContentResolver().query(uri,         // 查询的内容
                    AUDIO_PROJECTION, // 查询的列
                    selection,   // 查询的条件
                    selectionArgs, // 查询条件的参数
                    orderBy);     // 排序

            if (null == cursor) {
                return items;
            }

            // 遍历查询结果
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                if (!FileUtils.pathExists(path)) {
                    continue;
                }

                AudioItem item = new AudioItem();

                item.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)));
                item.setName(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                item.setPath(path);
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)));
                item.setTime(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) + "000");

                item.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION)));
                item.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                item.setAudioPic(getAlbumArt(context, item.getAlbumId()));
                items.add(item);
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return items;
    }


    /**
     * Formats the file's last-modified time as year and month in the default locale and time zone.
     * A missing file has lastModified 0, so it formats the month that contains time 0 in that
     * zone.
     */
    public static String getYearMonth(File file) {
        Calendar calendar = Calendar.getInstance();
        long time = file.lastModified();
        // A new formatter is made on each call, so no formatter state is shared between calls.
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy年MM月");
        calendar.setTimeInMillis(time);
        return formatTime.format(calendar.getTime());
    }


    /**
     * Matches files under audioDir by exact equality with getYearMonth's string, so targetTime must
     * use that same pattern. Only name and path are set.
     */
    public static List<AudioItem> getFilesByMonth(Context context, String targetTime, String type) {
        List<AudioItem> items = new ArrayList<>();

        // Every file that FileUtils.listAllFiles returns for audioDir is checked, whatever its
        // type. A null or empty listing returns an empty list.
        List<File> files = FileUtils.listAllFiles(StoragePaths.audioDir);
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Each file's month is recomputed from lastModified, so modifying a file moves it
                // into the current month.
                String yearMonth = AudioMediaUtils.getYearMonth(file);
                if (yearMonth.equals(targetTime)) {
                    AudioItem item = new AudioItem();
                    LogUtil.log("a-->", file.getName());
                    item.setName(file.getName());
                    item.setPath(file.getPath());
                    items.add(item);
                }
            }
        }

        return items;
    }


    /**
     * Lists audio whose DISPLAY_NAME contains title, newest DATE_ADDED first. A null or empty
     * title applies no filter and returns all audio. Duration is not set on these items.
     */
    public static List<AudioItem> searchAudios(Context context, String title) {
        List<AudioItem> items = new ArrayList<>();

        Cursor cursor = null;
        try {

            // selection: 指定查询条件
            String selection = null;

            // selectionArgs：
            // 在selection语句中，可以用"?"来代替其位置，
            // 然后将具体的参数放到这个数组中。
            String[] selectionArgs = null;

            // The % on both sides makes this a substring match, so "rec" matches "my_record.mp3".
            if (!TextUtils.isEmpty(title)) {
                selection = MediaStore.MediaColumns.DISPLAY_NAME + " like ?";

                // selectionArgs：
                // 在selection语句中，可以用"?"来代替其位置，
                // 然后将具体的参数放到这个数组中。
                selectionArgs = new String[]{"%" + title + "%"};
            }

            // orderBy：指定排序类型
            String orderBy = MediaStore.MediaColumns.DATE_ADDED + " desc";

            // 查询的URI
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            cursor = context.getContentResolver().query(uri,         // 查询的内容
                    AUDIO_PROJECTION, // 查询的列
                    selection,   // 查询的条件
                    selectionArgs, // 查询条件的参数
                    orderBy);     // 排序

            if (null == cursor) {
                return items;
            }

            // 遍历查询结果
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                if (!FileUtils.pathExists(path)) {
                    continue;
                }

                AudioItem item = new AudioItem();

                item.setAlbumId(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)));
                item.setName(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE)));
                item.setPath(path);
                // The time comes from DATE_MODIFIED, padded to milliseconds.
                item.setTime(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)) + "000");
                item.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                item.setAudioPic(getAlbumArt(context, item.getAlbumId()));
                items.add(item);
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return items;
    }


    /**
     * Deletes path if it is a regular file, then passes the path to the media scanner. The
     * listener and the toast fire when the scan completes, not after the delete, so they also fire
     * when no file was there to delete.
     */
    public static void deleteFile(Context context, String path, OnDeleteListener listener) {
        try {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                file.delete();
            }
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {
                    // With a null listener the toast is skipped too.
                    if (null != listener) {
                        listener.onCompleted();
                        ToastUtil.show("删除成功");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Lists external videos as AudioItems, newest DATE_ADDED first. videoPic is set to the video's
     * own file path, and the time comes from DATE_MODIFIED.
     */
    public static List<AudioItem> getAllVideos(Context context) {
        List<AudioItem> items = new ArrayList<>();

        Cursor cursor = null;
        try {

            // selection: 指定查询条件
            String selection = null;

            // selectionArgs：
            // 在selection语句中，可以用"?"来代替其位置，
            // 然后将具体的参数放到这个数组中。
            String[] selectionArgs = null;


            // orderBy：指定排序类型
            String orderBy = MediaStore.MediaColumns.DATE_ADDED + " desc";

            // 查询的URI
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

            cursor = context.getContentResolver().query(
                    uri,         // 查询的内容
                    VIDEO_PROJECTION, // 查询的列
                    selection,   // 查询的条件
                    selectionArgs, // 查询条件的参数
                    orderBy);     // 排序

            if (null == cursor) {
                return items;
            }

            // 遍历查询结果，获取系统中所有的视频
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));

                if (!FileUtils.pathExists(path)) {
                    continue;
                }

                AudioItem item = new AudioItem();

                item.setName(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE)));
                item.setPath(path);
                // videoPic holds the video file path itself, not a separate image file.
                item.setVideoPic(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
                item.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)));
                // DATE_MODIFIED is in seconds; appending "000" pads it to milliseconds.
                String time = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                item.setTime(time + "000");


                // 跳过无名称及 3gp 格式的视频
                if (TextUtils.isEmpty(item.getName()) || item.getName().endsWith(".3gp") || item.getName().endsWith(".3GP")) {
                } else {
                    // Only the exact suffixes .3gp and .3GP are excluded; mixed case such as .3Gp
                    // is kept.
                    items.add(item);
                }
            }
        } catch (Exception e) {

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Callback for deleteFile; onCompleted runs inside the media scanner's completion callback.
     */
    public interface OnDeleteListener {
        public void onCompleted();
    }

    /**
     * Uses integer division to pick the largest unit whose value is at least 1, then formats the
     * float quotient to two decimals. 1536 gives "1.50KB" and 3 * 1048576 gives "3.00MB". Zero or
     * a negative size gives "". Sizes under 1024 give the count plus "B" and three spaces, e.g.
     * "500B   ".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "";
        }

        // 1024 * 1024 * 1024 is 1073741824, which still fits in an int, so this product does not
        // overflow.
        if (size / (1024 * 1024 * 1024) >= 1) {
            return SIZE_FORMAT.format(size / (float) (1024 * 1024 * 1024)) + "GB";
        }

        if (size / (1024 * 1024) >= 1) {
            return SIZE_FORMAT.format(size / (float) 1024 / (float) 1024) + "MB";
        }

        if (size / (1024) >= 1) {
            return SIZE_FORMAT.format(size / (float) 1024) + "KB";
        }

        return size + "B" + "   ";
    }

    /**
     * Builds a short base name from the inputs' file names without their extensions. A single name
     * is cut to 6 characters. Two or more names use the first 3 characters of the first two,
     * joined by "&", with "等" appended when there are more than two. So "/a/song.mp3" and
     * "/b/voice.wav" give "son&voi", and adding a third file gives "son&voi等". Names without a dot
     * are skipped. If none are left, or paths is null or empty, the current time in milliseconds
     * is used.
     */
    public static String buildTrackName(String... paths) {
        String name;

        List<String> names = new ArrayList<>();

        if (null == paths || 0 == paths.length) {
            name = String.valueOf(System.currentTimeMillis());
        } else {
            for (String path : paths) {
                String fileName = new File(path).getName();

                if (TextUtils.isEmpty(fileName) || fileName.lastIndexOf('.') == -1) {
                    continue;
                }

                // Cuts at the last dot only, so "a.b.mp3" gives "a.b".
                names.add(fileName.substring(0, fileName.lastIndexOf('.')));
            }

            if (0 == names.size()) {
                name = String.valueOf(System.currentTimeMillis());
            } else if (1 == names.size()) {
                name = names.get(0);
                if (name.length() > 6) {
                    name = name.substring(0, 6);
                }
            } else {
                // Only the first two names contribute characters; further names only add the
                // suffix.
                String first = names.get(0);
                if (first.length() > 3) {
                    first = first.substring(0, 3);
                }
                String second = names.get(1);
                if (second.length() > 3) {
                    second = second.substring(0, 3);
                }

                name = first + "&" + second;

                if (names.size() > 2) {
                    name += "等";
                }
            }
        }

        return name;
    }


    /**
     * Queries the album row for albumId and returns its album_art column. Returns null when there
     * is no row, no column, or the query throws.
     */
    public static String getAlbumArt(Context context, long albumId) {
        String albumArt = null;
        Cursor cur = null;
        try {
            String albumsUri = "content://media/external/audio/albums";
            String[] projection = new String[]{"album_art"};
            Uri uri = Uri.parse(albumsUri + "/" + albumId);
            cur = context.getContentResolver().query(uri, projection, null, null, null);
            // moveToNext from the starting position -1 lands on the first row, which is the only
            // row read.
            if (cur != null && cur.getCount() > 0 && cur.getColumnCount() > 0) {
                cur.moveToNext();
                albumArt = cur.getString(0);
            }
        } catch (Exception e) {
        } finally {
            if (null != cur) {
                cur.close();
            }
        }
        return albumArt;

    }
}
