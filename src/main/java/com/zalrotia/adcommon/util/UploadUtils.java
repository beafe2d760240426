/*
 * Sends one JPEG as a multipart upload through RetrofitClient on an IO thread and handles the
 * answer on the main thread. A static flag drops calls made while an upload is running, and the
 * shared finish step clears it and closes the dialog before the result is posted.
 */
package com.zalrotia.adcommon.util;

import android.app.Activity;
import android.app.Dialog;

import com.zalrotia.adcommon.bus.LiveDataBus;
import com.zalrotia.adcommon.http.RetrofitClient;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a photo to the photo server. The answer goes out on the LiveDataBus: "idPhotoModel"
 * with the made photo's address, or "makeFail" with the reason. One upload runs at a time.
 */
public class UploadUtils {
    private static boolean uploading;

    /** Readies a new upload session: a screen calls it when it opens. */
    public static void init() {
        // Clears the guard even if an earlier upload never answered.
        uploading = false;
    }

    public static void uploadPhoto(File file, Dialog dialog, Activity activity) {
        // A call made meanwhile is dropped silently: no dialog, no bus message.
        if (uploading) {
            return;
        }
        uploading = true;
        if (dialog != null) {
            dialog.show();
        }
        // Sent under form field "file" and always typed image/jpeg, whatever the file really is.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        RetrofitClient.getApi().uploadIdPhoto(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The guard clears before posting, so a listener may start the next upload at
                    // once.
                    finish(dialog);
                    if (response.isSuccess() && response.getData() != null) {
                        LiveDataBus.get().with("idPhotoModel", String.class).postValue(response.getData().getUrl());
                    } else {
                        LiveDataBus.get().with("makeFail", String.class).postValue(response.getMsg());
                    }
                }, throwable -> {
                    finish(dialog);
                    LiveDataBus.get().with("makeFail", String.class).postValue("网络连接失败，请稍后重试");
                });
    }

    private static void finish(Dialog dialog) {
        uploading = false;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
