package com.sytatec.tools.util;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;

/**
 * Sets an audio file as the phone's ringtone (option 0), notification sound (1) or alarm (2).
 * Without the WRITE_SETTINGS grant it asks for it with request code 0x1234 and keeps the choice;
 * the screen calls {@link #onWriteSettingsGranted} once granted.
 */
public class RingtoneUtils {

    public static final int REQUEST_WRITE_SETTINGS = 0x1234;

    private static int pendingOption;
    private static String pendingPath;
    private static String pendingTitle;

    public static void setAsRingtone(Activity activity, int option, String path, String title) {
        pendingOption = option;
        pendingPath = path;
        pendingTitle = title;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
            return;
        }
        apply(activity);
    }

    /**
     * The grant came back: sets the kept choice.
     */
    public static void onWriteSettingsGranted(Activity activity) {
        if (pendingPath != null) {
            apply(activity);
        }
    }

    private static void apply(Activity activity) {
        String path = pendingPath;
        pendingPath = null;
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            ToastUtil.show("文件不存在");
            return;
        }
        int type = pendingOption == 1 ? RingtoneManager.TYPE_NOTIFICATION
                : pendingOption == 2 ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_RINGTONE;
        try {
            Uri uri = mediaUri(activity, file, TextUtils.isEmpty(pendingTitle) ? file.getName() : pendingTitle, type);
            RingtoneManager.setActualDefaultRingtoneUri(activity, type, uri);
            ToastUtil.show(type == RingtoneManager.TYPE_NOTIFICATION ? "已设为通知铃声"
                    : type == RingtoneManager.TYPE_ALARM ? "已设为闹钟铃声" : "已设为来电铃声");
        } catch (Exception e) {
            ToastUtil.show("设置铃声失败");
        }
    }

    /**
     * The file's MediaStore row, marked for the chosen use; added when the file has none yet.
     */
    private static Uri mediaUri(Activity activity, File file, String title, int type) {
        Uri base = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        Cursor cursor = activity.getContentResolver().query(base, new String[]{MediaStore.Audio.Media._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                Uri uri = ContentUris.withAppendedId(base, cursor.getLong(0));
                activity.getContentResolver().update(uri, values, null, null);
                return uri;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        return activity.getContentResolver().insert(base, values);
    }
}
