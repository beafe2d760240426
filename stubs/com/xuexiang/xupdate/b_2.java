// Stand-in for the unserved XUpdate library (under the obfuscated names the app calls): asks the update address (sent to tools.server.url when set), and prompts only for a newer version.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalrotia.adcommon.http.RetrofitClient;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update builder: {@code b_2.a(context).a(updateUrl).b()} checks once in the background.
 * The answer is XUpdate's default JSON ({@code Code, UpdateStatus, VersionCode, VersionName,
 * ModifyContent, DownloadUrl}); no network or a bad answer ends the check silently.
 */
public class b_2 {
    private final Context context;
    private String url;

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 a(Context context) {
        return new b_2(context);
    }

    public b_2 a(String updateUrl) {
        this.url = updateUrl;
        return this;
    }

    public void b() {
        final HttpUrl target = target(url);
        if (target == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = fetch(target);
                if (answer != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            prompt(answer);
                        }
                    });
                }
            }
        }, "update-check").start();
    }

    private static HttpUrl target(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        // In this stub the check does not go to the given update address itself but to the address
        // RetrofitClient.toServer makes from it, unlike XUpdate, which requests the update URL it
        // is given.
        return parsed == null ? null : RetrofitClient.toServer(parsed);
    }

    private static JSONObject fetch(HttpUrl target) {
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            return null;
        }
    }

    private void prompt(JSONObject answer) {
        if (answer.optInt("Code", -1) != 0 || answer.optInt("UpdateStatus", 0) == 0
                || answer.optInt("VersionCode", 0) <= installedVersion()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final String downloadUrl = answer.optString("DownloadUrl");
        new AlertDialog.Builder(context)
                .setTitle("是否升级到" + answer.optString("VersionName") + "版本？")
                .setMessage(answer.optString("ModifyContent"))
                .setNegativeButton("取消", null)
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The stub hands DownloadUrl to whatever app opens ACTION_VIEW, unlike
                            // XUpdate, which downloads and installs the new package itself.
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                        } catch (Exception ignored) {
                            // no app can open the download address
                        }
                    }
                })
                .show();
    }

    @SuppressWarnings("deprecation")
    private int installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }
}
