/*
 * An OkHttp interceptor that replaces a request's body with its encrypted form before the request
 * goes on. The original body is read as UTF-8 text, passed through CryptoUtils.encrypt and sent as
 * an application/json POST. A request without a body goes on with the same URL and method.
 */
package com.open.ad.polyunion;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class ReportEncryptInterceptor implements Interceptor {

    public static String readBody(RequestBody requestBody) throws IOException {
        final Buffer requestBuffer = new Buffer();
        requestBody.writeTo(requestBuffer);
        return requestBuffer.readUtf8();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String base = httpUrl.scheme();
        String address = httpUrl.host();
        int port = httpUrl.port();
        String path = httpUrl.encodedPath();
        String param = httpUrl.encodedQuery();
        StringBuffer buffer = new StringBuffer();
        buffer.append(base);
        buffer.append("://");
        buffer.append(address);
        buffer.append(":");
        buffer.append(port);
        buffer.append(path);
        buffer.append("?");
        String newUrl = httpUrl.toString();
        RequestBody body = request.body();
        Request.Builder builder = request.newBuilder().url(newUrl);
        if (body != null) {
            try {
                // If reading or encrypting throws, the exception is only printed, and the request
                // proceeds with its original body and method.
                String origin = readBody(body);
                // getBytes and new String both use the platform default charset, so the encrypted
                // bytes are carried as text in that charset.
                String data = new String(CryptoUtils.encrypt(origin.getBytes()));
                body = RequestBody.create(MediaType.parse("application/json"), data);
                builder.post(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        request = builder.build();
        return chain.proceed(request);
    }


}
