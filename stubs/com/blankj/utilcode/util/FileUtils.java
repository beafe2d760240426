// Stand-in for the unserved utilcode library (AndroidX-only): directory listing with java.io; deleting with the app's FileUtils.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {
    public static boolean isDir(File file) {
        return com.sytatec.tools.util.FileUtils.isExistingDirectory(file);
    }

    public static boolean isDir(String path) {
        return path != null && isDir(new File(path));
    }

    public static List<File> listFilesInDir(String dirPath) {
        return listFilesInDir(dirPath, false);
    }

    public static List<File> listFilesInDir(String dirPath, boolean isRecursive) {
        return listFilesInDirWithFilter(dirPath == null ? null : new File(dirPath), pathname -> true, isRecursive);
    }

    public static List<File> listFilesInDirWithFilter(File dir, FileFilter filter, boolean isRecursive) {
        List<File> list = new ArrayList<>();
        if (!isDir(dir)) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (filter.accept(file)) {
                    list.add(file);
                }
                if (isRecursive && file.isDirectory()) {
                    list.addAll(listFilesInDirWithFilter(file, filter, true));
                }
            }
        }
        return list;
    }

    /** Deletes a file, or a directory with all it holds (with the app's own FileUtils). */
    public static boolean delete(File file) {
        return file != null && file.isDirectory() ? deleteDir(file)
                : com.sytatec.tools.util.FileUtils.deleteFile(file);
    }

    public static boolean deleteDir(File dir) {
        return com.sytatec.tools.util.FileUtils.deleteRecursively(dir);
    }
}
