/*
 * Streams an OkHttp response body into a file in 4096-byte chunks and reports each stage to an
 * optional IProgressListener. The listener gets onStart once, onProgress after every chunk, then
 * onFinished on success or onFailed on an I/O error. The method returns true only when the whole
 * stream was copied and flushed.
 */
package com.garnovex.southcloud.network.utils;

import com.garnovex.southcloud.network.base.IProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class DataUtils {
    public static boolean saveResponseBodyToFile(ResponseBody responseBody, String filePath, IProgressListener listener) {
        try {

            if (listener != null) {
                listener.onStart();
            }

            byte[] fileReader = new byte[4096];

            // contentLength() can be -1 when the response declares no length, and that value is
            // passed to onProgress unchanged.
            long fileSize = responseBody.contentLength();
            long fileSizeDownloaded = 0;

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(new File(filePath));

                // read returns -1 at end of stream, and each chunk's count is added to a running
                // total. For a 9000-byte body onProgress gets 4096, 8192, then 9000.
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                    if (listener != null) {
                        listener.onProgress(fileSize,fileSizeDownloaded);
                    }
                }

                outputStream.flush();

                if (listener != null) {
                    listener.onFinished();
                }

                return true;
            } catch (IOException e) {
                if (listener != null) {
                    listener.onFailed(e.getMessage());
                }
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            // Catches IOException thrown by the close calls. Such an exception replaces the
            // earlier return true, so a listener can receive onFinished followed by onFailed.
            if (listener != null) {
                listener.onFailed(e.getMessage());
            }
            return false;
        }
    }
}
