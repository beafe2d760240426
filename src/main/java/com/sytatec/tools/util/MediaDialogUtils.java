/*
 * Static helpers for media-conversion screens. formatDuration builds a padded clock string in a
 * shared StringBuilder. showResultDialog shows an alert holding a message and an elapsed time.
 * showConvertingDialog shows a non-cancelable 0–100 progress dialog whose button calls
 * RxFFmpegInvoke's exit, and returns it so the caller can update its progress and dismiss it.
 */
package com.sytatec.tools.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class MediaDialogUtils {

    /**
     * Shared by every formatDuration call; it is emptied at the start of each call, so the
     * returned text holds only that call's fields.
     */
    static StringBuilder builder = new StringBuilder();

    /**
     * 时间格式化数字以天为单位
     *
     * @param milliseconds
     *            时长，先除以1000，再按毫秒拆分
     * @param autoHide
     *            是否自动收起（小时数为0时隐藏小时）
     */
    public static String formatDuration(long milliseconds, boolean autoHide) {
        builder.delete(0, builder.length());
        long seconds = milliseconds / 1000;
        long d = seconds  / (60 * 60 * 24 * 1000);
        long h = (seconds - d * (60 * 60 * 24 * 1000)) / (60 * 60 * 1000);
        long m = (seconds - d * (60 * 60 * 24 * 1000) - h * (60 * 60 * 1000)) / (60 * 1000);
        long s = (seconds - d * (60 * 60 * 24 * 1000) - h * (60 * 60 * 1000) - m * (60 * 1000)) / 1000;
        long ms = (seconds - d * (60 * 60 * 24 * 1000) - h * (60 * 60 * 1000) - m * (60 * 1000) - s * 1000);
        String sD = d < 10 ? "0" + d : "" + d;
        String sH = h < 10 ? "0" + h : "" + h;
        String sM = m < 10 ? "0" + m : "" + m;
        String sS = s < 10 ? "0" + s : "" + s;
        // Two padding steps bring the last field to three digits: 7 becomes "07" then "007", and
        // 45 skips the first step and becomes "045".
        String sMS = ms < 10 ?"0" + ms : ""+ms;
        sMS = ms < 100 ? "0" + sMS : sMS;
        // With autoHide the hour field and its colon appear only when h is above zero; without it
        // they always appear, while minutes, seconds and the last field are always written.
        if(autoHide){
            if(h>0){
                builder.append(sH).append(":");
            }
        }else{
            builder.append(sH).append(":");
        }
        builder.append(sM).append(":")
                .append(sS).append(".").append(sMS);
        return builder.toString();
    }


    public static void showResultDialog(Context context, String errorMessage, String duration) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        String message = errorMessage + "\n\n耗时时间：" + duration;
        builder.setMessage(message);
        // The listener does nothing; the alert's positive button dismisses the dialog on its own,
        // so "关闭" just closes it.
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }


    public static ProgressDialog showConvertingDialog(Context context){
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("正在转换视频，请稍后...");
        progressDialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RxFFmpegInvoke.getInstance().exit();
            }
        });
        // A horizontal style with max 100 lets callers pass a percentage to setProgress, and the
        // empty number format hides the "n/100" text so only the percentage shows.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgressNumberFormat("");
        // Back presses and outside taps cannot dismiss it; the cancel button is the user's way
        // out.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        return progressDialog;
    }

}
