// Stand-in for the okhttputils library (com.zhy.http.okhttp), which no registry serves.
// A POST whose body is the given text, sent as text/plain in UTF-8.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType TEXT = MediaType.get("text/plain;charset=utf-8");
    private String content = "";

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(url).post(RequestBody.create(TEXT, content)).build();
    }
}
