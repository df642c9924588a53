package com.garnovex.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the media store about files the app has written or deleted, so they show up (or vanish)
 * when the device is browsed over USB.
 */
public class MediaScannerUtil {

    /**
     * An existing directory is scanned file by file, all levels down. A path that no longer
     * exists is still scanned, which drops its entry from the media store.
     */
    public static void scanFile(Context context, File file) {
        if (context == null || file == null) {
            return;
        }
        List<String> paths = new ArrayList<>();
        collect(file, paths);
        if (paths.isEmpty()) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, null);
    }

    private static void collect(File file, List<String> paths) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    collect(child, paths);
                }
            }
        } else {
            paths.add(file.getAbsolutePath());
        }
    }
}
