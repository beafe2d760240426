/*
 * Implements the update library's HTTP interface by passing each request to the com.c.a client.
 * The a and b methods that take params first turn them into strings with convertParams and then
 * send the url. The three-string a downloads into the given folder and file name, and a(String)
 * does nothing. Each response override forwards a value from the response to the update library's
 * callback after any superclass handling.
 */
package com.sytatec.tools.util;

import android.support.annotation.NonNull;

import com.zalrotia.adcommon.util.LogUtil;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class UpdateHttpClient implements com.xuexiang.xupdate.c.e_2 {

    private boolean enabled;

    /**
     * 更新http请求实现封装
     */
    public UpdateHttpClient() {
        // The no-argument form sets enabled to false.
        this(false);
    }

    /**
     * 更新http请求实现封装
     */
    public UpdateHttpClient(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void a(@NonNull String url, @NonNull Map<String, Object> params, @NonNull com.xuexiang.xupdate.c.e_2.a_2 callBack) {

        com.c.a.j.a_2 request = (com.c.a.j.a_2) com.c.a.a_2.a(url)
                .params(convertParams(params));

        // c logs response.c() and forwards it to callBack.a; b runs the superclass handling first,
        // then forwards response.d() to callBack.a.
        request.execute(new com.c.a.c.d_2() {
            @Override
            public void c(com.c.a.i.e_2<String> response) {
                String data = response.c();
                LogUtil.log("data-->",data + "--->get");
                callBack.a(data);
            }

            @Override
            public void b(com.c.a.i.e_2<String> response) {
                super.b(response);
                callBack.a(response.d());
            }
        });

    }


    @Override
    public void b(@NonNull String url, @NonNull Map<String, Object> params, @NonNull com.xuexiang.xupdate.c.e_2.a_2 callBack) {
        com.c.a.j.b_2 request = (com.c.a.j.b_2) com.c.a.a_2.b(url)
                .params(convertParams(params));

        // Same forwarding as the other params method, without the log line.
        request.execute(new com.c.a.c.d_2() {
            @Override
            public void c(com.c.a.i.e_2<String> response) {
                String data = response.c();
                callBack.a(data);
            }

            @Override
            public void b(com.c.a.i.e_2<String> response) {
                super.b(response);
                callBack.a(response.d());
            }
        });
    }

    @Override
    public void a(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull com.xuexiang.xupdate.c.e_2.b_2 callback) {
        // path and fileName go to the c_2 constructor. a(request) and b(progress) call super
        // first, then report to callback.a() and callback.a(fraction, totalSize); c passes
        // response.c() and b(response) passes response.d().
        com.c.a.a_2.a(url)
                .execute(new com.c.a.c.c_2(path, fileName) {
                    @Override
                    public void c(com.c.a.i.e_2<File> response) {
                        callback.a(response.c());
                    }

                    @Override
                    public void a(com.c.a.j.a.d_2<File, ? extends com.c.a.j.a.d_2> request) {
                        super.a(request);
                        callback.a();
                    }

                    @Override
                    public void b(com.c.a.i.e_2<File> response) {
                        super.b(response);
                        callback.a(response.d());
                    }

                    @Override
                    public void b(com.c.a.i.d_2 progress) {
                        super.b(progress);
                        callback.a(progress.fraction, progress.totalSize);
                    }
                });
    }

    @Override
    public void a(@NonNull String url) {

    }

    /**
     * 将obj参数转换成string
     */
    private Map<String, String> convertParams(Map<String, Object> params) {
        // TreeMap orders parameters by key, so they go out sorted. A null value makes toString
        // throw NullPointerException, and so does a null key, since TreeMap compares keys.
        Map<String, String> newParams = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            newParams.put(entry.getKey(), entry.getValue().toString());
        }
        return newParams;
    }
}
