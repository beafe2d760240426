package com.sytatec.tools.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.zalrotia.adcommon.util.ToastUtil;

import java.io.File;

/**
 * Opens a file in another app through an ACTION_VIEW intent. Any failure, such as no app to handle
 * it, ends in a toast instead of a crash.
 */
public class FileOpenUtils2 {

    /**
     * 打开文件
     *
     * @param outputFilePath 文件路径
     */
    public static void openFile(Context context, String outputFilePath) {
        // This catch also covers getUriForFile throwing IllegalArgumentException when the file is
        // outside the roots declared for the FileProvider.
        try {
            File file = new File(outputFilePath);
            // 创建 Intent
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // 设置 Intent 的 category 和 flags
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // 设置 intent 的 FLAG_ACTIVITY_NEW_TASK 属性
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 判断当前手机版本,设置不同的 Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FileProvider 的 authority
                String authority = "com.sytatec.tools" + ".fileprovider";
                // 最后一个参数 file 即要打开的文件
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                // 设置 intent 的 uri 及其 type
                intent.setDataAndType(uri, "audio/*");
                // 设置 intent 的 flag
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // 设置 intent 的 uri 及其 type
                intent.setDataAndType(Uri.fromFile(file), "audio/*");
            }
            // 交给手机上能打开该文件的 app
            context.startActivity(intent);
        } catch (Exception e) {
            // The same toast appears for every failure, not only a missing app.
            ToastUtil.show("找不到应用打开文件");
        }
    }

    /**
     * 打开文件
     *
     * @param outputFilePath 文件路径
     * @param type           文件扩展名（如 .txt）
     */
    public static void openFileWithType(Context context, String outputFilePath, String type) {
        // Unlike openFile, the MIME type here comes from the extension passed in, not a fixed
        // audio type.
        try {
            File file = new File(outputFilePath);
            // 创建 Intent
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // 设置 Intent 的 category 和 flags
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // 设置 intent 的 FLAG_ACTIVITY_NEW_TASK 属性
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 判断当前手机版本,设置不同的 Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FileProvider 的 authority
                String authority = "com.sytatec.tools" + ".fileprovider";
                // 最后一个参数 file 即要打开的文件
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                // 设置 intent 的 uri 及其 type
                if (".txt".equals(type)) {
                    // Only ".txt", ".docx" and ".jpg" set data, and the match is exact and
                    // case-sensitive with the leading dot. Any other value, including null, leaves
                    // the intent with no data or type.
                    intent.setDataAndType(uri, "text/plain");
                } else if (".docx".equals(type)) {
                    intent.setDataAndType(uri, "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                } else if (".jpg".equals(type)) {
                    // The wildcard type lets any image viewer match.
                    intent.setDataAndType(uri, "image/*");
                }
                // 设置 intent 的 flag
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // 设置 intent 的 uri 及其 type
                if (".txt".equals(type)) {
                    intent.setDataAndType(Uri.fromFile(file), "text/plain");
                } else if (".docx".equals(type)) {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                } else if (".jpg".equals(type)) {
                    intent.setDataAndType(Uri.fromFile(file), "image/*");
                }
            }
            // 交给手机上能打开该文件的 app
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.show("找不到应用打开文件");
        }
    }
}
