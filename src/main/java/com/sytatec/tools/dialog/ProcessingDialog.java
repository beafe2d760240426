/*
 * Wraps a horizontal progress dialog for a running RxFFmpeg job and times it from start to finish.
 * start must be called before updateProgress or finish, because both measure elapsed time from the
 * startTime it records.
 */
package com.sytatec.tools.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.sytatec.tools.util.AudioFileUtils;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.util.Locale;

public class ProcessingDialog extends ProgressDialog {

    private Context context;
    private long startTime;

    private ProcessingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void start() {
        setMessage("正在处理中，请稍后...");
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setProgressNumberFormat("");
        setCancelable(false);
        setMax(100);
        // The button calls exit on the shared RxFFmpegInvoke instance, and with
        // setCancelable(false) a back press cannot close the dialog.
        setButton("取消", (dialog, which) -> RxFFmpegInvoke.getInstance().exit());
        startTime = System.nanoTime();
        show();
    }

    public void updateProgress(int progress, long progressTime) {
        setProgress(progress);
        // Elapsed nanoseconds divided by 1e9 give seconds with two decimals; for example,
        // 2,340,000,000 ns shows 2.34.
        setMessage(String.format(Locale.CHINA, "已处理%.02f秒", (System.nanoTime() - startTime) / 1e9));
    }

    /**
     * Closes the progress dialog. A null or empty message shows nothing more; otherwise an alert
     * adds the elapsed time, passed to formatElapsedTime in microseconds (nanoseconds divided by
     * 1000).
     */
    public void finish(String message) {
        dismiss();
        if (!TextUtils.isEmpty(message)) {
            new AlertDialog.Builder(context)
                    .setTitle("提示")
                    .setMessage(message + "\n\n耗时时间：" + AudioFileUtils.formatElapsedTime((System.nanoTime() - startTime) / 1000, false))
                    .setPositiveButton("关闭", null)
                    .show();
        }
    }

    public static ProcessingDialog create(Context context) {
        return new ProcessingDialog(context);
    }
}
