/*
 * An OkHttp interceptor that logs one line before the request goes on and one after the response
 * comes back, with the time taken in wall-clock milliseconds.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 调试日志：记录每个请求的方法、地址、响应码和耗时（通过 util.Log，仅在调试开启时输出）。
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Log.i("http " + request.method() + " " + request.url());
        // If proceed throws, the exception passes on and no second line is logged. The time covers
        // the rest of the chain; a request started at 1000 and answered at 1250 logs "(250ms)".
        Response response = chain.proceed(request);
        Log.i("http " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
