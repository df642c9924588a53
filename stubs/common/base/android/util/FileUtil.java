// Stand-in for common.base.android.util.FileUtil (a common utility library of the maker, not
// served here): file helpers the code calls.
package common.base.android.util;

import java.io.File;

public class FileUtil {

    private FileUtil() {
    }

    /** Deletes a file, or a folder with everything in it. Returns true when it is gone. */
    public static boolean deleteFile(String path) {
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
        return file.delete();
    }
}
