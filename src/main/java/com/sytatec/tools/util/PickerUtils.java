/*
 * Opens the Matisse picker for JPEG and PNG images from an Activity or a support Fragment, with
 * the same settings in both. The picks come back through onActivityResult with request code 23
 * from the Activity version and 24 from the Fragment version, so each caller must check its own
 * code. maxSelect caps the selection and isCanReCamera turns the camera entry on or off; captured
 * photos go through the FileProvider authority given to CaptureStrategy.
 */
package com.sytatec.tools.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;

import com.sytatec.tools.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

public class PickerUtils {
    //打开相册
    public static void openImagePicker(Activity context, int maxSelect, boolean isCanReCamera) {
        // Locked to portrait, with thumbnails at 0.85 of the grid cell size read from
        // R.dimen.grid_expected_size; ImageSizeFilter gets 320, 320 and 5 * 1024 * 1024 = 5242880.
        Matisse.from(context)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//图片类型
                .showSingleMediaType(true)//单一类型
                .theme(R.style.image_picker)
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(isCanReCamera)//是否可以拍照
                .captureStrategy(
                        new CaptureStrategy(true, "com.shcy.yyzzj.fileProvider"))//拍照文件的 FileProvider
                .maxSelectable(maxSelect)//可选的最大数
                .addFilter(new ImageSizeFilter(320, 320, 5 * 1024 * 1024))//过滤器
                .gridExpectedSize(
                        context.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)                  .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .originalEnable(true)//true:选中图片时显示 "原图" option
                .maxOriginalSize(10)//可选的图片大小,即上面选中图片时显示 "原图" 的大小
                .forResult(23);
    }

    //打开相册  fragment
    public static void openImagePicker(Fragment fragment, int maxSelect, boolean isCanReCamera) {
        // Same chain as the Activity overload apart from the source and request code, so a change
        // to one chain should be copied to the other to keep them alike.
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//图片类型
                .showSingleMediaType(true)//单一类型
                .theme(R.style.image_picker)
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(isCanReCamera)//是否可以拍照
                .captureStrategy(
                        new CaptureStrategy(true, "com.shcy.yyzzj.fileProvider"))//拍照文件的 FileProvider
                .maxSelectable(maxSelect)//可选的最大数
                .addFilter(new ImageSizeFilter(320, 320, 5 * 1024 * 1024))//过滤器
                .gridExpectedSize(
                        fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)                  .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .originalEnable(true)//true:选中图片后在 "原图" option 显示大小
                .maxOriginalSize(10)//可选的图片大小,即上面选中图片时显示 "原图" 的大小
                .forResult(24);
    }
}
