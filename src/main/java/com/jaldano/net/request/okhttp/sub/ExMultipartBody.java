/*
 * writeTo wraps the sink OkHttp passes in with a ForwardingSink that counts bytes and calls the
 * listener after each chunk, then lets the wrapped body write through an Okio buffer over it. The
 * content type and length come straight from the wrapped body, so headers match the bytes sent.
 */
package com.jaldano.net.request.okhttp.sub;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that sends the wrapped body unchanged and reports to its listener how many of its
 * bytes have been written so far, for upload progress.
 */
public class ExMultipartBody extends RequestBody {
    private final RequestBody requestBody;
    private final UploadProgressListener progressListener;

    public interface UploadProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    public ExMultipartBody(RequestBody requestBody, UploadProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing. A body of unknown length reports -1, which is passed unchanged
        // to the listener.
        final long contentLength = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long bytesWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Counts after the chunk reaches the underlying sink, so the listener only sees
                // bytes already passed on. It is called on whatever thread OkHttp writes the body
                // from.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                if (progressListener != null) {
                    progressListener.onProgress(bytesWritten, contentLength);
                }
            }
        });
        requestBody.writeTo(counting);
        // The Okio buffer can hold the last bytes until flush, so without this call the tail would
        // not reach the sink and the final progress call would be lost.
        counting.flush();
    }
}
