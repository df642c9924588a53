/*
 * Wraps another OkHttp RequestBody so that uploading it reports progress. writeTo sends the
 * wrapped body's bytes through a forwarding sink, which counts them on their way to the network
 * sink. Length and content type are delegated unchanged.
 */
package com.garnovex.southcloud.network.utils;

import com.garnovex.southcloud.network.base.IProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileUploadRequestBody extends RequestBody {
    RequestBody requestBody;
    IProgressListener progressListener;

    public FileUploadRequestBody(RequestBody requestBody, IProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    /**
     * bytesWritten and contentLength belong to the anonymous sink, so each writeTo call creates a
     * fresh sink and counts from zero.
     */
    private Sink sink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0;
            long contentLength = 0;

            @Override
            public void write(@NotNull Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // A stored length of zero marks the first write, where the length is fetched and
                // onStart fires. If the wrapped body reports length 0, this branch runs on every
                // write.
                if (contentLength == 0) {
                    contentLength = FileUploadRequestBody.this.contentLength();
                    if (progressListener != null) {
                        progressListener.onStart();
                    }
                }
                bytesWritten += byteCount;
                if (progressListener != null) {
                    progressListener.onProgress(contentLength, bytesWritten);
                    // For a 10000-byte body written as 8192 and then 1808 bytes, onProgress gets
                    // 8192 and then 10000, and onFinished fires after the second write. With a
                    // length of -1 the test is true on every write.
                    if (bytesWritten >= contentLength) {
                        progressListener.onFinished();
                    }
                }
            }
        };
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink) throws IOException {
        BufferedSink bufferedSink = Okio.buffer(sink(sink));
        requestBody.writeTo(bufferedSink);
        // flush pushes the last buffered bytes through the counting sink before writeTo returns.
        // Without it the final chunk is neither sent nor counted.
        bufferedSink.flush();
    }
}
