/*
 * Static helpers for audio files on external storage: a recording folder picked by device brand, a
 * directory listing filtered to audio extensions, readable sizes and durations. listAudioFiles
 * takes the direct children from FileUtils.listFiles and keeps visible folders plus names that
 * isAudioFile accepts. getFormattedDuration reads the duration from file metadata and hands it to
 * formatDuration. formatElapsedTime builds its text in the shared static timeBuilder, which it
 * empties at the start of each call.
 */
package com.sytatec.tools.util;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.sytatec.tools.bean.AudioItem;
import com.zalrotia.adcommon.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioFileUtils {
    /**
     * Shared by every formatElapsedTime call; only the String each call returns survives, since
     * the next call replaces the builder's contents.
     */
    static StringBuilder timeBuilder = new StringBuilder();
    /**
     * 获取不同品牌系统手机录音文件
     *
     * @return
     */
    public static String getRecordDir() {
        File sdCard = Environment.getExternalStorageDirectory();
        File fileDir = new File(sdCard, "");
        // Build.BRAND is upper-cased so the match ignores case; a brand not listed takes the
        // default branch and keeps fileDir as first built from sdCard. Only a path string is
        // returned, and nothing checks that the folder exists.
        switch (Build.BRAND.toUpperCase()) {
            case "XIAOMI":
                fileDir = new File(sdCard, "MIUI/sound_recorder");
                break;
            //小米
            case "HONOR":
                fileDir = new File(sdCard, "Recordings");
                break;
            //荣耀
            case "HUAWEI":
                fileDir = new File(sdCard, "Sounds");
                break;
            //华为
            case "OPPO":
                fileDir = new File(sdCard, "Recordings");
                break;
            //OPPO
            case "VIVO":
                fileDir = new File(sdCard, "Record");
                break;
            //VIVO
            case "MEIZU":
                fileDir = new File(sdCard, "Recorder");
                break;
            //魅族
            case "SAMSUNG":
                fileDir = new File(sdCard, "Sounds");
                break;
            //三星
            //其他
            default:
                break;

        }
        return fileDir.getPath();

    }

    /**
     * 格式化单位
     *
     * @param file
     * @return
     */
    public static String formatFileSize(File file) {
        return formatFileSize(file.length());
    }

    /**
     * Thresholds are powers of 1024, each unit shown with one decimal by String.format in the
     * default locale, so the separator may be a comma. For example 1536 gives 1536 / 1024.0 = 1.5,
     * so "1.5KB", while 1048575 stays in the KB branch and rounds to "1024.0KB".
     */
    public static String formatFileSize(long size) {
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = size + "B";
        } else if (size < 1048576) {
            fileSizeString = String.format("%.1f", size / 1024.0) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = String.format("%.1f", size / 1048576.0) + "MB";
        } else {
            fileSizeString = String.format("%.1f", size / 1073741824.0) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取音频时长
     *
     * @param path
     * @return
     */
    public static String getFormattedDuration(String path) {
        String formattedDuration = "";
        // Any failure gives "" rather than an exception: a path the retriever can't open, a
        // missing duration key (Long.parseLong(null) throws NumberFormatException) or a
        // non-numeric value. The finally block releases the retriever in every case and ignores an
        // error from release itself.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            formattedDuration = formatDuration(Long.parseLong(duration));
        } catch (Exception e) {
            formattedDuration = "";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
        return formattedDuration;
    }

    /**
     * Minutes are not capped at 60, no hour field is shown, and seconds are rounded, carrying into
     * the minutes. For example, 125400 ms gives round(125.4) = 125 seconds, which is "02:05", and
     * 119600 ms gives "02:00".
     */
    public static String formatDuration(long durationMs) {
        long seconds = Math.round(durationMs / 1000.0);
        long minute = seconds / 60;
        long second = seconds % 60;
        String durationString = "";
        // Minutes are padded to at least two digits but may grow longer: 605000 ms gives "10:05"
        // and 6000000 ms gives "100:00".
        if (minute < 10) {
            durationString += "0";
        }
        durationString += (minute + ":");
        if (second < 10) {
            durationString += "0";
        }
        durationString += second;
        return durationString;
    }

    /**
     * 获取音频文件列表
     *
     * @param filePath
     * @return
     */
    public static List<AudioItem> listAudioFiles(String filePath) {
        // Both early exits and the normal path return this list, so callers get an empty list,
        // never null.
        List<AudioItem> audioItems = new ArrayList<AudioItem>();
        if (TextUtils.isEmpty(filePath)) {
            return audioItems;
        }
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory()) {
            return audioItems;
        }
        try {
            // Direct children only. A failure during listing is swallowed by the outer catch, and
            // the items collected so far are returned.
            List<File> files = FileUtils.listFiles(filePath, false);
            // 遍历
            for (File ff : files) {
                // 筛选
                if ((ff.isDirectory() && ff.getName().indexOf(".") != 0)
                        || isAudioFile(ff.getName())) {
                    // Reached for folders whose name does not start with "." and for names
                    // isAudioFile accepts; an exception while building one item skips just that
                    // entry.
                    try {
                        AudioItem item = new AudioItem();
                        if (ff.isDirectory()) {
                            item.setDirectory(true);
                        } else {
                            item.setDirectory(false);
                            item.setSize(ff.length());
                        }
                        item.setName(ff.getName());
                        item.setPath(ff.getAbsolutePath());
                        // Stored as the raw lastModified value in milliseconds since the epoch, as
                        // a decimal string; File.lastModified gives 0 when the file is gone or
                        // can't be read.
                        item.setTime(String.valueOf( (ff.lastModified())));
                        audioItems.add(item);
                    } catch (Exception e) {
                        continue;
                    }
                }
            }
        } catch (Exception e) {
        }
        return audioItems;
    }


    /**
     * 是否是音频文件
     *
     * @param _path
     * @return
     */
    public static boolean isAudioFile(String _path) {
        LogUtil.log("nn--->", _path);
        // Suffixes are tested on the whole string, so full paths work, and only all-lowercase or
        // all-uppercase extensions match: "song.mp3" and "SONG.MP3" pass, "song.Mp3" does not.
        // Null and empty input return false.
        return !TextUtils.isEmpty(_path)
                && _path.lastIndexOf(".") != -1
                && ((_path.endsWith(".mp3") || _path.endsWith(".MP3"))
                || (_path.endsWith(".aac") || _path.endsWith(".AAC"))
                || (_path.endsWith(".m4a") || _path.endsWith(".M4A"))
                || (_path.endsWith(".flac") || _path.endsWith(".FLAC"))
                || (_path.endsWith(".wma") || _path.endsWith(".WMA"))
                || (_path.endsWith(".qmc3") || _path.endsWith(".QMC3"))
                || (_path.endsWith(".wav") || _path.endsWith(".WAV")));

    }


    /**
     * Returns the parent only when path names an existing folder; a file, a missing path, an empty
     * input or a folder with no parent all give "" instead of null.
     */
    public static String getParentDir(String path) {
        String parentDir = "";
        if (TextUtils.isEmpty(path)) {
            return parentDir;
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            parentDir = file.getParent();
        }

        return parentDir == null ? "" : parentDir;
    }


    /**
     * 将时间格式化成字符串输出
     */

    public static String formatElapsedTime(long milliseconds, boolean autoHide) {
        // Clears the shared builder so text from the previous call is not prefixed to this result.
        timeBuilder.delete(0, timeBuilder.length());

        long millis = milliseconds / 1000;
        long day = millis / (24 * 60 * 60 * 1000);
        millis = millis - (day * 24 * 60 * 60 * 1000);

        long hour = millis / (60 * 60 * 1000);
        millis = millis - (hour * 60 * 60 * 1000);

        long minute = millis / (60 * 1000);
        millis = millis - (minute * 60 * 1000);

        long second = millis / 1000;
        millis = millis - (second * 1000);

        String dayStr = day < 10 ? "0" + day : "" + day;
        String hourStr = hour < 10 ? "0" + hour : "" + hour;
        String minuteStr = minute < 10 ? "0" + minute : "" + minute;
        String secondStr = second < 10 ? "0" + second : "" + second;
        // Each field is padded to two digits, and the millisecond text gets a second pass to reach
        // three: 7 becomes "07" then "007", 45 becomes "045", and 120 stays "120".
        String millisecondStr = millis < 10 ? "0" + millis : "" + millis;
        millisecondStr = millis < 100 ? "0" + millisecondStr : "" + millisecondStr;
        // With autoHide true, the hour field appears only when it is nonzero. With false, it is
        // always written.
        if (autoHide) {
            if (hour > 0)
                timeBuilder.append(hourStr).append(":");
        } else {
            timeBuilder.append(hourStr).append(":");
        }
        timeBuilder.append(minuteStr).append(":").append(secondStr).append(".").append(millisecondStr);
        return timeBuilder.toString();
    }
}
