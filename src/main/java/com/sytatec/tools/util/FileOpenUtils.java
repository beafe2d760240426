package com.sytatec.tools.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;
import java.util.Locale;

/**
 * Opens any file in another app, with the MIME type its extension names (any type when unknown).
 */
public class FileOpenUtils {

    public static void openFile(Context context, String path) {
        openFile(context, new File(path));
    }

    public static void openFile(Context context, File file) {
        try {
            String name = file.getName();
            String extension = name.lastIndexOf('.') == -1 ? ""
                    : name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = FileProvider.getUriForFile(context, "com.sytatec.tools.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type == null ? "*/*" : type);
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("找不到应用打开文件");
        }
    }
}
