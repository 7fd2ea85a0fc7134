/*
 * Hands out OkHttpRequest-backed HttpClients: either the one shared instance or a fresh,
 * independently configured one.
 */
package com.jaldano.net;

import com.jaldano.net.request.okhttp.OkHttpRequest;

@SuppressWarnings("ALL")
public class HttpClientFactory {

    public static HttpClient getSingleInstance() {
        return OkHttpRequest.getInstance();
    }


    public static HttpClient getInstance() {
        return new OkHttpRequest();
    }
}
