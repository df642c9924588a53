/*
 * Downloads a file from a URL to a local path over HTTP and reports start, progress, finish and
 * error to a DownloadListener on the UI thread. download() builds a Retrofit client with
 * getRetrofit() and enqueues a streaming GET. A successful response is handed to a FileDownloadRun
 * on a new thread, which copies the body to disk through writeResponseBodyToDisk(). Progress is
 * reported twice per download: once by ProgressResponseBody as the network source is read, and
 * once by the disk-copy loop as bytes are written.
 */
package com.garnovex.southcloud.network.repository;

import android.net.Uri;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.garnovex.southcloud.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadRepository {
    private interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> downloadFileUrl(@Url String fileUrl);
    }

    public interface DownloadListener {
        void onStart();

        /**
         * Both callers pass a percentage in one argument and -1 in the other. ProgressResponseBody
         * puts its percentage in max, and writeResponseBodyToDisk puts its percentage in progress,
         * so a listener can tell the two sources apart.
         */
        void onProgress(int max, int progress);

        void onFinish(String url);

        void onError(String msg);
    }

    /**
     * Wraps a response body so that reading its source updates a running byte count and posts a
     * percentage to the listener. Type and length are passed through unchanged.
     */
    public class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final DownloadListener progressListener;
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, DownloadListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }


        @Override
        public BufferedSource source() {
            // The wrapped source is built once and cached, so repeated source() calls share one
            // counting stream instead of stacking wrappers.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(final Source source) {
            return new ForwardingSource(source) {
                // This count belongs to this one wrapper, so it covers only bytes read through
                // this body.
                long totalBytesRead = 0L;
                @Override
                public long read(Buffer sink, final long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // A content length of zero or less, including -1 for an unknown length, skips
                    // reporting, which also avoids dividing by zero. For example, 512 of 2048
                    // bytes posts 25.
                    if (progressListener != null && responseBody.contentLength() > 0) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //传递进度
                                progressListener.onProgress((int) (totalBytesRead*100 / responseBody.contentLength()), -1);
                            }
                        });
                    }
                    return bytesRead;
                }
            };
        }
    }

    /**
     * Copies the body to the given path in 1024-byte chunks and returns true on a full copy. It
     * posts onStart first and then progress after each chunk. It ends with onFinish at end of
     * stream, or with onError if an IOException occurs during the copy.
     */
    private boolean writeResponseBodyToDisk(String path, ResponseBody body , final DownloadListener downloadListener) {
        if (downloadListener !=null){
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    downloadListener.onStart();
                }
            });
        }
        try {
            File newFile = new File(path);
            // Any existing file at the path is removed first, so the new content never appends to
            // old data.
            if (newFile.exists()){
                newFile.delete();
            }
            final File file = newFile;

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[1024];

                // Unknown length is -1, and in that case the progress step below is skipped.
                final long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // End of stream: onFinish is posted with the file path, then the output is
                    // flushed and the loop ends.
                    if (read == -1) {
                        if (downloadListener !=null){
                            ThreadUtils.runOnUiThread(new Runnable() {
                                public void run() {
                                    downloadListener.onFinish(file.getPath());
                                }
                            });
                        }
                        outputStream.flush();
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;

                    // A final copy is needed because the Runnable captures the value, and the loop
                    // variable keeps changing.
                    final long finalFileSizeDownloaded = fileSizeDownloaded;
                    // For example, with 3072 bytes written of 4096, the percentage is
                    // 3072*100/4096 = 75.
                    if (downloadListener !=null && fileSize > 0){
                        ThreadUtils.runOnUiThread(new Runnable() {
                            public void run() {
                                //传递进度
                                downloadListener.onProgress(-1,(int) (finalFileSizeDownloaded * 100 / fileSize));
                            }
                        });
                    }
                }

                return true;
            } catch (IOException e) {
                // Concatenating with an empty string turns a null message into the text "null"
                // rather than passing null.
                if (downloadListener !=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            downloadListener.onError(""+e.getMessage());
                        }
                    });
                }
                return false;
            } finally {
                // The streams are closed whether the copy succeeded or failed. An IOException from
                // close() reaches the outer catch.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Failures here come only from closing the streams, and they return false without
            // calling the listener.
            return false;
        }
    }

    /**
     * Starts an asynchronous download. Listener callbacks run on the UI thread, except for a URL
     * with no host, which calls onError directly on the caller's thread.
     */
    public void download(final String url, final String filePath, final DownloadListener downloadListener)
    {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A URL with no parsable host, such as a relative path, is reported as a missing file and
        // no request is made.
        if (host == null){
            if (downloadListener !=null){
                downloadListener.onError(Utils.getApp().getResources().getString(R.string.error_file_not_found));
            }
            return;
        }

        final Retrofit retrofit = getRetrofit(url.substring(0,url.indexOf(host)+host.length())+"/", downloadListener);
        DownloadService retrofitInterface = retrofit.create(DownloadService.class);
        Call<ResponseBody> request = retrofitInterface.downloadFileUrl(url);
        request.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()){
                    // On Android, Retrofit delivers this callback on the main thread. The
                    // streaming body is therefore read and written on a separate thread.
                    new Thread(new FileDownloadRun(filePath, response, downloadListener)).start();
                }
                else if (downloadListener != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        public void run() {
                            downloadListener.onError(response.message());
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                if (downloadListener == null) {
                    return;
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    public void run() {
                        downloadListener.onError(t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Builds a new client and Retrofit instance for each call. Each has 30-second timeouts and an
     * interceptor that ties every response body to this listener.
     */
    public Retrofit getRetrofit(String url, final DownloadListener downloadListener){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // Each response body is replaced with a ProgressResponseBody before Retrofit sees
                // it. This is how network-side progress reaches the listener.
                okhttp3.Response originalResponse = chain.proceed(chain.request());
                okhttp3.Response newResponse = originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), downloadListener))
                        .build();
                return newResponse;
            }
        }).connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * Carries the file path, the response and the listener onto a worker thread, then runs the
     * disk copy there.
     */
    private class FileDownloadRun implements Runnable{
        private String mFilePath;
        private Response<ResponseBody> mResponseBody;
        private DownloadListener mDownloadListener;

        public FileDownloadRun(String filePath, Response<ResponseBody> response, DownloadListener downloadListener){
            mFilePath = filePath;
            mResponseBody = response;
            mDownloadListener = downloadListener;
        }

        @Override
        public void run() {
            writeResponseBodyToDisk(mFilePath, mResponseBody.body(), mDownloadListener);
        }
    }
}
