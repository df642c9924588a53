package com.garnovex.utils.file;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies asset folders to the file system. */
public class AssetsUtil {

    /**
     * Copies the asset folder assetDir (files and sub-folders) to destDir/assetDir, keeping the
     * asset path, so "projections/PROJ_LIB/proj.db" lands at destDir/projections/PROJ_LIB/proj.db.
     * With overwrite false a file that already exists is kept. False when the folder is missing
     * or a file cannot be written.
     */
    public static boolean CopyAssetsDirToDir(AssetManager assets, String assetDir, String destDir, boolean overwrite) {
        try {
            String[] names = assets.list(assetDir);
            if (names == null || names.length == 0) {
                return false;
            }
            return copy(assets, assetDir, new File(destDir, assetDir), names, overwrite);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean copy(AssetManager assets, String assetDir, File dir, String[] names, boolean overwrite)
            throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        boolean ok = true;
        for (String name : names) {
            String path = assetDir.isEmpty() ? name : assetDir + "/" + name;
            String[] children = assets.list(path);
            File dest = new File(dir, name);
            if (children != null && children.length > 0) {
                ok &= copy(assets, path, dest, children, overwrite);
                continue;
            }
            if (dest.exists() && !overwrite) {
                continue;
            }
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
        }
        return ok;
    }
}
