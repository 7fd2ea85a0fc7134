/*
 * Implements HttpClient on OkHttp. Each public call builds a Request, prefixing baseUrl to the
 * url, and enqueues it asynchronously on this instance's OkHttpClient. The results are posted
 * through mHandler to the thread that constructed the object. The baseUrl, header map and tab are
 * instance state set by the setters, and they apply to every request made afterwards. Instances
 * from getInstance share that state with every caller. Only get and the two post methods send the
 * header map; uploads and downloads do not.
 */
package com.jaldano.net.request.okhttp;

import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.jaldano.interfaces.net.OnCallback;
import com.jaldano.interfaces.net.OnDownloadListener;
import com.jaldano.interfaces.net.OnUploadListener;
import com.jaldano.net.HttpClient;
import com.jaldano.net.request.okhttp.sub.ExMultipartBody;
import com.jaldano.net.request.okhttp.sub.OkRequestTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

@SuppressWarnings("ALL")
public class OkHttpRequest implements HttpClient {
    //单例
    private static OkHttpRequest mInstance;

    private OkHttpClient mOkHttpClient;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, which is where every
     * listener callback except upload progress runs.
     */
    private Handler mHandler;

    /**
     * This field is null until setTab is called; dealCallback and dealUploadCallback copy it at
     * enqueue time and hand it back so callers can tell requests apart.
     */
    private String tab;
    private String baseUrl;

    private Map<String, String> headerMap;

    private Class<?> clazz;

    /**
     * The instance is created lazily under the class lock, so the first caller's thread fixes the
     * handler thread for every user of the shared instance.
     */
    public static synchronized OkHttpRequest getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpRequest();
        }
        return mInstance;
    }

    /**
     * The constructor must run on a thread that has a Looper, because initData creates a Handler
     * without arguments.
     */
    public OkHttpRequest() {
        initData();
    }

    private void initData() {
        mOkHttpClient = new OkHttpClient();
        mHandler = new Handler();

        // An empty string keeps the concatenation "baseUrl + url" from producing a "null" prefix
        // before setBaseUrl is called.
        baseUrl = "";
        headerMap = new HashMap<>();
    }

    @Override
    public void get(String url, Map<String, Object> paramMap, final OnCallback responseCallback) {
        // OkRequestTool.createQueryUrl combines url and paramMap, and baseUrl is then prefixed to
        // the result.
        String realUrl = OkRequestTool.createQueryUrl(url, paramMap);
        // A null key or value in headerMap makes Headers.of throw here, before anything is
        // enqueued.
        Request request = new Request.Builder()
                .headers(Headers.of(headerMap))
                .url(baseUrl + realUrl)
                .get()
                .build();

        dealCallback(request, responseCallback);
    }

    @Override
    public void post(String url, Map<String, Object> paramMap, final OnCallback responseCallback) {
        // Here paramMap becomes the request body, and url is used as given, unlike the JSON
        // overload, which folds paramMap into the url.
        RequestBody requestBody = OkRequestTool.mapToRequestBody(paramMap);
        Request request = new Request.Builder()
                .headers(Headers.of(headerMap))
                .url(baseUrl + url)
                .post(requestBody)
                .build();

        dealCallback(request, responseCallback);
    }

    @Override
    public void post(String url, Map<String, Object> paramMap, String json, OnCallback responseCallback) {
        // The json string is the body, encoded as UTF-8 because of the charset in this media type,
        // while paramMap goes through createQueryUrl.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String realUrl = OkRequestTool.createQueryUrl(url, paramMap);
        Request request = new Request.Builder()
                .headers(Headers.of(headerMap))
                .url(baseUrl + realUrl)
                .post(RequestBody.create(JSON, json))
                .build();

        dealCallback(request, responseCallback);
    }

    @Override
    public void uploadFile(String url, String filePath, final OnUploadListener onUploadListener) {
        MultipartBody.Builder multipartBuilder = OkRequestTool.creatSingleFileBuilder(filePath);
        MultipartBody multipartBody = multipartBuilder.build();

        // ExMultipartBody wraps the built body, and progress is forwarded straight to the listener
        // rather than through mHandler. It therefore runs on whichever thread ExMultipartBody
        // reports from.
        ExMultipartBody exMultipartBody = new ExMultipartBody(multipartBody, new ExMultipartBody.UploadProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength) {
                onUploadListener.onProgress(bytesWritten, contentLength);
            }
        });

        // No headers are set, so headerMap does not apply to uploads.
        Request request = new Request.Builder()
                .url(baseUrl + url)
                .post(exMultipartBody)
                .build();

        dealUploadCallback(request, onUploadListener);
    }

    @Override
    public void uploadFile(String url, Map<String, Object> paramMap, List<String> filePathList, final OnUploadListener onUploadListener) {
        MultipartBody.Builder builder = OkRequestTool.creatMoreFileBuilder(paramMap, filePathList);
        MultipartBody multipartBody = builder.build();

        // This wrapping and progress forwarding match the single-file upload above, and they apply
        // to the combined form fields and files.
        ExMultipartBody exMultipartBody = new ExMultipartBody(multipartBody, new ExMultipartBody.UploadProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength) {
                onUploadListener.onProgress(bytesWritten, contentLength);
            }
        });

        Request request = new Request.Builder()
                .url(baseUrl + url)
                .post(exMultipartBody)
                .build();

        dealUploadCallback(request, onUploadListener);
    }

    @Override
    public void downLoadFile(String url, final OnDownloadListener onDownloadListener) {
        // The builder's default method, GET, is used without headerMap.
        Request request = new Request.Builder()
                .url(baseUrl + url)
                .build();

        // Null for both fileName and folder selects the defaults in dealDownloadCallback.
        dealDownloadCallback(request, url, null, null, onDownloadListener);
    }

    @Override
    public void downloadFile(String url, String filename, String folder, OnDownloadListener onDownloadListener) {
        Request request = new Request.Builder()
                .url(baseUrl + url)
                .build();

        // Only null selects a default: an empty filename is kept, and the check inside
        // dealDownloadCallback then rejects it.
        dealDownloadCallback(request, url, filename, folder, onDownloadListener);
    }


    @Override
    public void setHeader(Map<String, String> headerMap) {
        // A non-null map is stored by reference, so later changes the caller makes to it affect
        // subsequent get and post requests.
        this.headerMap = headerMap == null ? new HashMap<String, String>() : headerMap;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl == null ? "" : baseUrl;
    }

    @Override
    public void setTab(String tab) {
        this.tab = tab == null ? "" : tab;
    }

    /**
     * 根据request对象enqueue调用异步请求，并在主线程回调结果
     */
    private void dealCallback(Request request, final OnCallback requestCallback) {
        // The tab as set for this request; a later setTab does not reach its callback.
        final String tab = this.tab;
        // OkHttp runs both callbacks on its own dispatcher threads, and each result is moved to
        // the handler thread with mHandler.post.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestCallback.onFailure(e, tab);      //返回异常
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    // The body is read on the worker thread because string() does blocking I/O.
                    // Any HTTP status reaches onSuccess, since the status code is not checked.
                    body = response.body().string();
                } catch (IOException e) {
                    // A failed body read is rerouted to onFailure above, so the caller gets
                    // exactly one callback either way.
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        requestCallback.onSuccess(body, tab);
                    }
                });
            }
        });
    }

    /**
     * 根据request对象enqueue调用异步上传，并在主线程回调结果
     */
    private void dealUploadCallback(Request request, final OnUploadListener onUploadListener) {
        // The tab as set for this request; a later setTab does not reach its callback.
        final String tab = this.tab;
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Upload failures come through onResponse as the exception's toString
                        // text, carrying the same tab as a success.
                        onUploadListener.onResponse(e.toString(), tab);      //返回异常
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUploadListener.onResponse(body, tab);
                    }
                });
            }
        });
    }


    private void dealDownloadCallback(Request request, final String url, final String fileName, final String folderPath, final OnDownloadListener onDownloadListener) {
        // With no explicit name, OkRequestTool.getFileName derives one from the url. The check
        // inside onResponse treats the result "error" as a failed parse.
        final String finalFileName = fileName == null ?
                OkRequestTool.getFileName(url, onDownloadListener) : fileName;
        // By default files go to "/download/" under the external storage root; a root of "/sdcard"
        // gives "/sdcard/download/".
        final String finalFolderPath = folderPath == null ? Environment.getExternalStorageDirectory().getPath() + "/download/" : folderPath;

        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloadListener.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is read and written inside this Runnable on OkHttp's worker thread; the
                // transfer's progress, success and failure are posted to the handler thread.
                new Runnable() {
                    @Override
                    public void run() {
                        // The url is parsed again even when a fileName was given, and an empty
                        // name is also rejected. Either case only logs and cancels, and no file is
                        // created.
                        if ("error".equals(OkRequestTool.getFileName(url, onDownloadListener)) || finalFileName.equals("")) {
                            Log.e("net-lib", "解析链接文件名失败，请稍后再试或手动定义文件名。");
                            call.cancel();
                            return;
                        }


                        // Each read copies at most 2048 bytes, so progress is reported in steps of
                        // up to that size.
                        byte[] buf = new byte[2048];
                        // 储存下载文件的目录
                        File folder = new File(finalFolderPath);
                        if (!folder.exists()) {
                            // The result of mkdirs is ignored. If the folder is still missing, the
                            // FileOutputStream constructor throws and the catch below reports
                            // onFailure.
                            folder.mkdirs();
                        }

                        // An existing file with this name is truncated and overwritten by the
                        // FileOutputStream.
                        File file = new File(folder, finalFileName);
                        InputStream is = null;
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            // OkHttp reports -1 when the length is unknown, and that value is
                            // passed to onProgress unchanged.
                            long allFileSize = response.body().contentLength();
                            long currentFileSize = 0;

                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                currentFileSize += len;
                                // The final copy pins this iteration's count for the posted
                                // Runnable. One Runnable is posted per read, so a 1,048,576-byte
                                // file yields at least 512 progress posts.
                                final long finalCurrentFileSize = currentFileSize;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The arguments follow the listener's order: total size
                                        // first, then bytes received so far.
                                        onDownloadListener.onProgress(allFileSize, (int) (1f * finalCurrentFileSize));
                                    }
                                });
                            }
                            fos.flush();
                            // 下载完成
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onDownloadListener.onSuccess(file);
                                }
                            });
                        } catch (final Exception e) {
                            // Any exception while opening, reading or writing is posted as
                            // onFailure, and the partly written file is left on disk.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onDownloadListener.onFailure(e);
                                }
                            });
                        } finally {
                            // The streams are closed on the worker thread after the outcome has
                            // been posted. Close errors are swallowed, so they never trigger a
                            // second callback.
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                // 关闭流失败时忽略
                            }
                        }
                    }
                }.run();
            }
        });
    }

}
