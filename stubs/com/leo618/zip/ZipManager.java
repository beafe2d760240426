// Stand-in for the unserved leo618 zip library: zips and unzips with zip4j 1.3.3 on a worker thread.
package com.leo618.zip;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sytatec.tools.util.FileUtils;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;
import java.util.ArrayList;

/**
 * The work runs on its own thread; every callback is delivered on the main thread.
 */
public class ZipManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void zip(ArrayList<File> files, String targetPath, IZipCallback callback) {
        zip(files, targetPath, null, callback);
    }

    /**
     * Writes a new archive at targetPath (an old one of that name is replaced) holding the given
     * files and folders; a non-empty password encrypts every entry (standard zip encryption).
     */
    public static void zip(final ArrayList<File> files, final String targetPath, final String password,
                           final IZipCallback callback) {
        start(callback, new Job() {
            @Override
            public void run(IZipCallback cb) throws Exception {
                File target = new File(targetPath);
                if (target.getParentFile() != null) {
                    target.getParentFile().mkdirs();
                }
                if (target.exists() && !target.delete()) {
                    throw new IllegalStateException("cannot replace " + targetPath);
                }
                ZipParameters parameters = new ZipParameters();
                parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                if (!TextUtils.isEmpty(password)) {
                    parameters.setEncryptFiles(true);
                    parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
                    parameters.setPassword(password);
                }
                ZipFile zipFile = new ZipFile(target);
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    if (file.isDirectory()) {
                        zipFile.addFolder(file, parameters);
                    } else {
                        zipFile.addFile(file, parameters);
                    }
                    // Progress rises per finished entry, e.g. the third of four files gives 75,
                    // rather than from zip4j's progress monitor as in the library.
                    progress(cb, (i + 1) * 100 / files.size());
                }
            }
        });
    }

    /**
     * Extracts the archive into destinationFolderPath. An encrypted archive needs its password;
     * a missing or wrong one ends in onFinish(false).
     */
    public static void unzip(final String targetZipFilePath, final String destinationFolderPath,
                             final String password, final IZipCallback callback) {
        start(callback, new Job() {
            @Override
            public void run(IZipCallback cb) throws Exception {
                ZipFile zipFile = new ZipFile(targetZipFilePath);
                if (!zipFile.isValidZipFile()) {
                    throw new IllegalStateException("not a zip archive: " + targetZipFilePath);
                }
                if (zipFile.isEncrypted()) {
                    zipFile.setPassword(password == null ? "" : password);
                }
                File destination = new File(destinationFolderPath);
                boolean existed = destination.exists();
                destination.mkdirs();
                try {
                    zipFile.extractAll(destinationFolderPath);
                } catch (Exception e) {
                    if (!existed) {
                        FileUtils.deleteRecursively(destination);
                    }
                    throw e;
                }
                progress(cb, 100);
            }
        });
    }

    private interface Job {
        void run(IZipCallback cb) throws Exception;
    }

    private static void start(final IZipCallback callback, final Job job) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        });
        new Thread("ZipManager") {
            @Override
            public void run() {
                boolean success;
                try {
                    job.run(callback);
                    success = true;
                } catch (Exception e) {
                    success = false;
                }
                final boolean result = success;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFinish(result);
                        }
                    }
                });
            }
        }.start();
    }

    private static void progress(final IZipCallback callback, final int percent) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(percent);
                }
            }
        });
    }
}
