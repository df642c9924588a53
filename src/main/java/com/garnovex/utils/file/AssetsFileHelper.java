package com.garnovex.utils.file;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies files packed with the program ("/assets/..." resource paths) to real files.
 */
public class AssetsFileHelper {

    /**
     * Copies the resource to dir/fileName and returns that path, or null when the resource cannot
     * be read. An existing file is kept unless overwrite is set.
     */
    public static String CopyResourceFileToDir(Context context, String dir, String fileName,
                                               String resPath, boolean overwrite) {
        File dest = new File(dir, fileName);
        if (dest.exists() && !overwrite) {
            return dest.getAbsolutePath();
        }
        String asset = resPath.startsWith("/assets/") ? resPath.substring("/assets/".length())
                : resPath.replaceFirst("^/", "");
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(asset);
             OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return dest.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the resource to the same relative path under the external cache directory.
     */
    public static String CopyResourceFileToExternalCacheDir(Context context, String resPath,
                                                            boolean overwrite) {
        File dest = new File(context.getExternalCacheDir(), resPath);
        return CopyResourceFileToDir(context, dest.getParent(), dest.getName(), resPath, overwrite);
    }
}
