// Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves.
// An okhttp3 interceptor that writes each request, and with showResponse each answer, to logcat.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 64 * 1024;
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only the method and url are logged, while the library's interceptor also logs the
        // headers and a text request body.
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody leaves the body unread for the caller.
            Log.d(tag, response.code() + " " + request.url() + "\n"
                    + response.peekBody(MAX_LOGGED_BODY).string());
        }
        return response;
    }
}
