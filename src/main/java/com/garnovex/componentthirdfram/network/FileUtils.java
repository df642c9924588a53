/*
 * Copies an OkHttp response body into a file at a given path, creating the file's parent
 * directories first. The body is read in fixed-size chunks, and both streams are closed in a
 * finally block whether the copy succeeds or fails.
 */
package com.garnovex.componentthirdfram.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class FileUtils {
    public static File writeResponseBodyToDisk(ResponseBody body, String filepath) {
        File f = null;
        try {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            f = new File(filepath);
            createDirs(f);
            try {
                // Each read may fill less than the 4096-byte buffer, so only the first num1 bytes
                // are written, and a read of -1 marks the end of the body.
                byte[] b = new byte[4096];
                int num1;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(f);
                while ((num1 = inputStream.read(b)) != -1) {
                    outputStream.write(b, 0, num1);
                }
                outputStream.flush();
                return f;
            } catch (IOException e) {
                // A failure while opening, reading or writing gives null instead of a file.
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return f;
        }
    }

    public static void createDirs(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

    }

    /**
     * Only the parent directory is created, so the target file is never itself made into a
     * directory, and a null file does nothing.
     */
    public static void createDirs(File file) {
        if (file == null) {
            return;
        }
        String path = file.getParent();
        createDirs(path);
    }
}
