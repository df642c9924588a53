/*
 * Builds a multipart form part that uploads a file with progress reporting by wrapping the file
 * body in FileUploadRequestBody. It returns null when the file is null or does not exist, so
 * callers must check the result before adding it to a request.
 */
package com.garnovex.southcloud.network.utils;

import com.garnovex.southcloud.network.base.IProgressListener;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PartUtils {
    public static MultipartBody.Part getPartFromFile(String partKey,
                                                     File file,
                                                     IProgressListener progressListener) {
        MultipartBody.Part part = null;
        if (file != null && file.exists()) {
            RequestBody requestBody = RequestBody.create(file, MediaType.parse("*/*"));
            FileUploadRequestBody fileUploadRequestBody = new FileUploadRequestBody(requestBody, progressListener);
            part = MultipartBody.Part.createFormData(partKey, file.getName(), fileUploadRequestBody);
        }
        return part;
    }
}
