/*
 * Shares one existing file through the system share sheet via Share2, typed by its extension.
 */
package com.zalrotia.adcommon.util;

import android.app.Activity;
import android.webkit.MimeTypeMap;

import java.io.File;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

/**
 * Shares a file through the system share sheet, with its type guessed from the extension.
 */
public class FileShareUtils {

    public static void shareFile(Activity activity, File file) {
        if (file == null || !file.exists()) {
            ToastUtil.show("文件不存在");
            return;
        }
        String name = file.getName();
        // Takes the text after the last dot, lowercased, e.g. "Report.PDF" gives "pdf"; a name
        // with no dot gives an empty extension.
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        // MimeTypeMap returns null for an extension it does not know.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        new Share2.Builder(activity)
                .setContentType(type)
                .setShareFileUri(FileUtil.getFileUri(activity, type, file))
                .build()
                .shareBySystem();
    }
}
