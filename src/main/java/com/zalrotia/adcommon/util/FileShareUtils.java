package com.zalrotia.adcommon.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Shares a file through the system share sheet.
 */
public class FileShareUtils {
    private static final String AUTHORITY = "com.sytatec.tools.fileprovider";

    public static void shareFile(Activity activity, File file) {
        if (file == null || !file.exists()) {
            ToastUtil.show("文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
