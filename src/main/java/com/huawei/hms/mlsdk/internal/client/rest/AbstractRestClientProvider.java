/*
 * Builds RestClient objects. createRestClient takes the given base URL, or else the first ML
 * service URL from the application setting. It sets up Retrofit with a scalars converter and the
 * OkHttp client from buildHttpClient, then wraps the result. The RestClientConfig made in the
 * constructor supplies both the setting and the Context the HTTP client needs. Checked failures
 * while building are logged and give null, while runtime exceptions propagate.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import android.content.Context;

import com.huawei.hms.ml.common.base.SmartLog;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base provider of RestClient instances
 *
 */
public abstract class AbstractRestClientProvider {
    /**
     * Built once per provider from the given application and readable by subclasses.
     */
    protected RestClientConfig clientConfig;

    /**
     * AbstractRestClientProvider
     *
     * @param application MLApplication
     */
    public AbstractRestClientProvider(MLApplication application) {
        this.clientConfig = new RestClientConfig(application);
    }

    /**
     * Keeps the placeholder string when the setting is null or lists no URLs; otherwise only the
     * first entry is used, e.g. URLs [a, b] give a.
     */
    private String getDefaultServiceUrl() {
        String url = "Unkonwn";
        MLApplicationSetting tempSetting = clientConfig.getSetting();
        if (tempSetting != null) {
            List<String> tempUrls = tempSetting.getMLServiceUrls();
            if (tempUrls != null && !tempUrls.isEmpty()) {
                url = tempUrls.get(0);
            }
        }
        return url;
    }

    /**
     * Create RestClient
     *
     * @param serviceUrl String
     * @return RestClient
     */
    public RestClient createRestClient(String serviceUrl) {
        RestClient restClient = null;
        try {
            String servUrl = serviceUrl;
            // A null and an empty string both mean the default URL is used.
            if (servUrl == null || "".equals(servUrl)) {
                servUrl = getDefaultServiceUrl();
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(servUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(buildHttpClient())
                    .build();

            restClient = new RestClient(retrofit);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ex) {
            SmartLog.e("AbstractRestClientProvider", "Failure to get rest client", ex);
        }
        return restClient;
    }

    /**
     * Build okhttp
     *
     * @return okHttpClient
     */
    private OkHttpClient buildHttpClient() {
        Context context = clientConfig.getContext();
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        try {
            // If setting the SSL socket factory throws any of the listed checked exceptions, only
            // the message is logged and the builder keeps its default socket factory.
            okHttpClient.sslSocketFactory(com.huawei.c.a.a.b.b_2.a(context),
                    new com.huawei.c.a.a.b.c_2(context));
        } catch (IOException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (CertificateException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (KeyStoreException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (IllegalAccessException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        } catch (KeyManagementException e) {
            SmartLog.e("AbstractRestClientProvider", e.getMessage());
        }

        // The hostname verifier is set whatever happened above; the connect, read and whole-call
        // timeouts are each 20 seconds.
        okHttpClient.hostnameVerifier(com.huawei.c.a.a.b.b_2.b).
                connectTimeout(20, TimeUnit.SECONDS)
                .callTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        return okHttpClient.build();
    }

}
