/*
 * Builds one shared Retrofit ApiService lazily and routes every request through ServerInterceptor.
 * That interceptor can redirect the host, and it attaches and captures the login token. The client
 * built in getApi is reused for the life of the process. The timeouts, converters and RxJava
 * adapter chosen here therefore apply to every call made through UserUtil.
 */
package com.zalrotia.adcommon.http;

import com.zalrotia.adcommon.api.AdConstants;
import com.zalrotia.adcommon.api.ApiService;
import com.zalrotia.adcommon.util.SpUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 网络请求客户端。登录态由客户端保存：服务器在登录时通过响应头 X-Token 下发凭证，
 * 之后每个请求都带上它（保存在 SpUtil 的 "token"，退出或注销清空 SpUtil 时一并清除）。
 */
public class RetrofitClient {
    public static final String TOKEN_HEADER = "X-Token";
    public static final String TOKEN_KEY = "token";

    /**
     * Declared volatile so the double-checked lock in getApi publishes a fully built service to
     * other threads.
     */
    private static volatile ApiService apiService;

    public static ApiService getApi() {
        if (apiService == null) {
            synchronized (RetrofitClient.class) {
                if (apiService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(new ServerInterceptor())
                            .build();
                    apiService = new Retrofit.Builder()
                            .baseUrl(AdConstants.BASE_URL)
                            .client(client)
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * 设置了 tools.server.url 时，把地址（包括占位的绝对地址）转到该服务器，否则原样返回。
     * 每次调用都重新读取该属性。
     */
    public static HttpUrl toServer(HttpUrl url) {
        String server = System.getProperty("tools.server.url");
        // HttpUrl.parse returns null for text it cannot read, so an unparsable property leaves
        // requests untouched.
        HttpUrl target = server == null ? null : HttpUrl.parse(server);
        if (target == null) {
            return url;
        }
        // Only the scheme, host and port change; the path, query and fragment are kept. If the
        // property has no explicit port, HttpUrl reports the scheme's default. For example, an
        // http server given without a port sends every request to port 80.
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * 把请求转到 tools.server.url 的服务器（见 toServer）；并收发登录凭证。
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder().url(toServer(request.url()));
            // The stored value is cast to String. An empty token sends no header at all.
            String token = (String) SpUtil.get(TOKEN_KEY, "");
            if (token != null && token.length() > 0) {
                builder.header(TOKEN_HEADER, token);
            }
            Response response = chain.proceed(builder.build());
            // Any response carrying the header replaces the stored token, whatever its status
            // code. An empty header value is stored too, and it then suppresses the header on
            // later requests.
            String newToken = response.header(TOKEN_HEADER);
            if (newToken != null) {
                SpUtil.put(TOKEN_KEY, newToken);
            }
            return response;
        }
    }
}
