// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a.j.a;

import android.os.Handler;
import android.os.Looper;

import com.c.a.c.b_2;
import com.c.a.i.e_2;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request: params(...) adds parameters, execute(callback) runs it on a background thread and
 * answers on the main thread (onStart, then success or error).
 */
@SuppressWarnings("unchecked")
public abstract class d_2<T, R extends d_2> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected d_2(String url) {
        this.url = url;
    }

    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    protected abstract Request build();

    public void execute(final b_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.a(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                e_2<T> result;
                try (Response response = CLIENT.newCall(build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    result = new e_2<>(callback.a(response), null);
                } catch (Exception e) {
                    result = new e_2<>(null, e);
                }
                final e_2<T> answer = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer.d() == null) {
                            callback.c(answer);
                        } else {
                            callback.b(answer);
                        }
                    }
                });
            }
        }, "http-request").start();
    }
}
