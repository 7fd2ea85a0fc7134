/*
 * Lazily builds and hands out shared OkHttp clients. The field client is shared by
 * getInterceptedClient and getClient, so whichever runs first decides how it is built. The
 * intercepted getter replaces a client that has no interceptors, and getClient returns whatever
 * already exists. plainClient is a separate default client.
 */
package com.open.ad.polyunion;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {

    public static OkHttpClient plainClient;
    public static OkHttpClient client;

    /** 获取带拦截器的 OkHttpClient */
    public static OkHttpClient getInterceptedClient() {
        try {
            // The client is rebuilt when it has no interceptors, which replaces one made earlier
            // by getClient.
            if (client == null || client.interceptors().isEmpty()) {
                synchronized (HttpClientHolder.class) {
                    if (client == null || client.interceptors().isEmpty()) {
                        // Uses 1500 ms connect and read timeouts, no retry on connection failure,
                        // and the two interceptors in the order added.
                        client = new OkHttpClient.Builder()
                                .connectTimeout(1500, TimeUnit.MILLISECONDS)
                                .readTimeout(1500, TimeUnit.MILLISECONDS)
                                .retryOnConnectionFailure(false)
                                .addInterceptor(new ReportEncryptInterceptor())
                                .addInterceptor(new LoggingInterceptor())
                                .build();
                    }
                }
            }
        } catch (Throwable e) {
        }
        // Any error while building is ignored, so this can return the earlier client or null.
        return client;
    }

    /** 获取共享的 OkHttpClient，尚未创建时不带拦截器 */
    public static OkHttpClient getClient() {
        // The same timeouts as the intercepted client, but no interceptors are added.
        if (client == null) {
            synchronized (HttpClientHolder.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(1500, TimeUnit.MILLISECONDS)
                            .readTimeout(1500, TimeUnit.MILLISECONDS)
                            .retryOnConnectionFailure(false)
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * 获取一个无配置的默认 OkHttpClient。
     */
    public static OkHttpClient getDefaultClient() {
        if (plainClient == null) {
            synchronized (HttpClientHolder.class) {
                if (plainClient == null) {
                    plainClient = new OkHttpClient();
                }
            }
        }
        return plainClient;
    }
}
