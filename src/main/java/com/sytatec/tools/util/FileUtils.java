/*
 * Static file helpers: fixed output folders under external storage, saving a bitmap into the
 * camera folder, classifying paths by extension, and existence, rename, copy, delete and listing
 * operations. String overloads convert the path with toFileOrNull and delegate to the File
 * versions, so an empty path behaves like a null File. deleteRecursively uses deleteFile for plain
 * files, and listFiles hands recursive requests to listAllFiles. The listing methods return null,
 * not an empty list, when the folder is null or not an existing directory.
 */
package com.sytatec.tools.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileUtils {
    /**
     * Built once when the class loads, each ending in a slash; nothing here creates these folders.
     */
    public static String videoDir = Environment.getExternalStorageDirectory() + "/AudioClip/Video/";//剪辑视频路径
    public static String audioDir = Environment.getExternalStorageDirectory() + "/AudioClip/Audio/";//剪辑音频路径
    public static String picDir = Environment.getExternalStorageDirectory() + "/AudioClip/Pic/";//剪辑
    public static String compressDir = Environment.getExternalStorageDirectory() + "/DCIM/Compression/";//图片压缩路径
    public static String compressDisplayPath = "手机存储/DCIM/Compression/";//配置显示路径
    public static String videoConversionDir = Environment.getExternalStorageDirectory() + "/VideoConversion/video/";//视频转换路径

    /**
     * Saves the bitmap as a JPEG at quality 100 under DCIM/Camera, named by the current time in
     * milliseconds, then asks the media scanner to index it. Returns "" when compress reports
     * failure or writing throws an IOException.
     */
    public static String saveBitmapToCamera(Context context, Bitmap bitmap) {
        // mkdir creates only the last folder, not missing parents, and its result is not checked.
        String storePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        Log.i("storePath", storePath);
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Files are named by millisecond time, so two saves in the same millisecond write the same
        // file and the later one overwrites it.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        String imagePath = "";
        try (FileOutputStream fos = new FileOutputStream(file)) {
            boolean flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The scan broadcast goes out even when compress returned false; only the returned
            // path depends on flag.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (flag) {
                imagePath = file.getPath();
            }

        } catch (IOException e) {
            e.printStackTrace();
            Log.i("storePath", file.getPath());
        }
        return imagePath;
    }

    /**
     * Returns 0 for image suffixes, 1 for video suffixes and -1 otherwise. Matching is
     * case-sensitive on the bare suffix, so "a.jpg" gives 0 and "a.JPG" gives -1, while "clip.AVI"
     * gives 1 and "clip.avi" gives -1. A null path throws NullPointerException.
     */
    public static int getMediaType(String path) {
        int type = -1;
        //图片类型可以根据自己的需求定义，下面只是列举常用的
        if (path.endsWith("jpg") || path.endsWith("png") || path.endsWith("webp") || path.endsWith("jpeg") || path.endsWith("gif")) {
            //图片
            type = 0;
        } else if (path.endsWith("mp4") || path.endsWith("rmvb") || path.endsWith("AVI") || path.endsWith("3GP") || path.endsWith("FLV")) {
            //视频
            type = 1;
        }
        return type;
    }
    // region Utils
    /**
     * 根据路径(绝对路径)字符串获取File对象, 如果路径为空, 则返回{@code null}
     */
    public static File toFileOrNull(String path) {
        return StringUtils.isEmpty(path) ? null : new File(path);
    }
    // endregion

    // region Exists status check

    /**
     * 根据绝对路径判断文件(夹)是否存在(打开文件(夹)行为可能因权限错误而失败)
     *
     * @param path 文件(夹)绝对路径
     * @return 文件(夹)是否存在
     */
    public static boolean pathExists(String path) {
        return fileExists(toFileOrNull(path));
    }

    /**
     * 根据File对象判断文件(夹)是否存在(打开文件(夹)行为可能因权限错误而失败)
     *
     * @param file 文件(夹)File对象
     * @return 文件(夹)是否存在
     */
    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 重命名文件
     *
     * @param file    文件File对象
     * @param newName 重命名后的文件名(非路径)
     * @return 文件是否重命名成功。重命名的文件名与原文件名相同时也认为重命名成功
     */
    public static boolean renameFile(File file, String newName) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (StringUtils.isEmpty(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        // The target sits in the same parent folder; an existing file there makes the rename
        // return false instead of overwriting it.
        File newFile = new File(file.getParent() + File.separator + newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    /**
     * Writes everything read from in to out (created or overwritten) and closes in. A null in
     * throws NullPointerException once out has been created.
     */
    public static void copy(InputStream in, File out) throws IOException {
        try (InputStream input = in; OutputStream output = new FileOutputStream(out)) {
            // Copies in 8 KB chunks until read returns -1 at end of stream; try-with-resources
            // closes both streams even when a write fails.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                output.write(buffer, 0, n);
            }
        }
    }

    /**
     * 判断是否是一个文件夹, 并确保该文件夹存在
     *
     * @param file 文件夹File对象
     * @return {@code file} 是否是存在的文件夹
     */
    public static boolean isExistingDirectory(File file) {
        return fileExists(file) && file.isDirectory();
    }
    // endregion

    // region Delete
    public static boolean deleteRecursively(String name) {
        return deleteRecursively(toFileOrNull(name));
    }

    /**
     * Returns false for null or a plain file and true for a missing path. A folder's contents are
     * deleted depth-first, and the first child that fails stops the walk with false, leaving later
     * children and the folder itself in place.
     */
    public static boolean deleteRecursively(File file) {
        // 文件(夹)不存在, 视为成功
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }
        // 文件夹先遍历删除, 如果删除失败, 直接返回
        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File subFile : files) {
                if (subFile.isFile()) {
                    if (!deleteFile(subFile)) {
                        return false;
                    }
                } else if (subFile.isDirectory()) {
                    if (!deleteRecursively(subFile)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }
    public static boolean deleteFile(String path) {
        return deleteFile(toFileOrNull(path));
    }

    public static boolean deleteFile(File file) {
        // True when the file is absent or is a regular file that got deleted; a directory gives
        // false, even an empty one.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    public static List<File> listFiles(String path, boolean recursively) {
        return listFiles(toFileOrNull(path), recursively);
    }

    public static List<File> listFiles(File dir, boolean recursively) {
        List<File> files = null;
        if (recursively) {
            files = listAllFiles(dir);
        } else if (dir != null && isExistingDirectory(dir)) {
            files = new ArrayList<>();
            // Direct children only, in whatever order File.listFiles returns, which is not sorted.
            Collections.addAll(files, dir.listFiles());
        }
        return files;
    }

    public static List<File> listAllFiles(String path) {
        return listAllFiles(toFileOrNull(path));
    }

    /**
     * Pre-order: each entry is added before its own contents, so a folder always precedes its
     * descendants. Folders that are empty or whose listing returns null add nothing beyond
     * themselves.
     */
    public static List<File> listAllFiles(File dir) {
        List<File> files = null;
        if (dir != null && isExistingDirectory(dir)) {
            files = new ArrayList<>();
            File[] subFiles = dir.listFiles();
            if (subFiles != null && subFiles.length != 0) {
                for (File subFile : subFiles) {
                    files.add(subFile);
                    if (subFile.isDirectory()) {
                        files.addAll(listAllFiles(subFile));
                    }
                }
            }
        }
        return files;
    }
}
