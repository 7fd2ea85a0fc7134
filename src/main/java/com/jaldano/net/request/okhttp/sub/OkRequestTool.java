/*
 * Static helpers with no state. Every parameter value becomes text through String.valueOf, so null
 * is sent as "null". File parts are all named "file" with a generic binary type, and the multipart
 * helpers return builders that are still open for more parts.
 */
package com.jaldano.net.request.okhttp.sub;

import com.jaldano.interfaces.net.OnDownloadListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the pieces of OkHttpRequest's requests: query strings, form bodies, multipart file
 * bodies, and a download's file name.
 */
public class OkRequestTool {
    /**
     * Every uploaded file is sent as plain binary, whatever its extension.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * The url with the parameters appended as a URL-encoded query string.
     */
    public static String createQueryUrl(String url, Map<String, Object> paramMap) {
        if (paramMap == null || paramMap.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Picks the join character by whether the url already has a query, so a?x=1 plus b=2 gives
        // a?x=1&b=2.
        sb.append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
            if (!first) {
                sb.append('&');
            }
            first = false;
            // Keys and values are encoded separately, so a space becomes + and an & inside a value
            // becomes %26. Order follows the map's iteration order.
            sb.append(encode(entry.getKey())).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    /**
     * A form body of the parameters.
     */
    public static RequestBody mapToRequestBody(Map<String, Object> paramMap) {
        FormBody.Builder builder = new FormBody.Builder();
        if (paramMap != null) {
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                // FormBody encodes names and values itself, so the raw text is passed.
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * A multipart form with the file at filePath as its part "file".
     */
    public static MultipartBody.Builder creatSingleFileBuilder(String filePath) {
        // FORM gives the multipart/form-data type; without it OkHttp uses multipart/mixed.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addFile(builder, filePath);
        return builder;
    }

    /**
     * A multipart form with the parameters as text parts and each file as a part "file".
     */
    public static MultipartBody.Builder creatMoreFileBuilder(Map<String, Object> paramMap, List<String> filePathList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramMap != null) {
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                // Text parts come before the file parts.
                builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        if (filePathList != null) {
            for (String filePath : filePathList) {
                addFile(builder, filePath);
            }
        }
        return builder;
    }

    /**
     * The last path segment of the url, without its query; "error" (told to the listener as a
     * failure) when the url has none.
     */
    public static String getFileName(String url, OnDownloadListener onDownloadListener) {
        // Cuts off any query or fragment first, so x/y/b.apk?v=2 becomes the path x/y/b.apk. A
        // null url becomes an empty path.
        String path = url == null ? "" : url.split("[?#]")[0];
        // lastIndexOf gives -1 when there is no slash, so the whole path becomes the name. A
        // trailing slash leaves an empty name.
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            if (onDownloadListener != null) {
                onDownloadListener.onFailure(new IllegalArgumentException("no file name in " + url));
            }
            // After the listener is told of the failure, the caller still receives the text
            // "error" as the name.
            return "error";
        }
        return name;
    }

    private static void addFile(MultipartBody.Builder builder, String filePath) {
        File file = new File(filePath);
        // RequestBody.create reads the file when the body is written, not here, so a missing file
        // fails during the upload.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file));
    }

    private static String encode(String value) {
        try {
            // Uses form encoding, so spaces become + rather than %20.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
