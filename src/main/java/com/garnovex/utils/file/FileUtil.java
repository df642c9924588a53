package com.garnovex.utils.file;

import java.io.File;

/** File system helpers. */
public class FileUtil {

    /**
     * Deletes the file, or the folder with everything in it. True when nothing is left at the
     * path (a path that does not exist counts as deleted).
     */
    public static boolean DeleteFileOrFolder(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete() || !file.exists();
    }
}
