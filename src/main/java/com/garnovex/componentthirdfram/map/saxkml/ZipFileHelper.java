/*
 * Extracts the file entries of a zip archive into a directory, either every file or only those
 * whose entry name contains a given text, and returns the written files in archive order. Both
 * methods create the output directory, skip entries that would resolve outside it, create missing
 * parent directories and overwrite existing files. An IOException propagates and leaves files
 * already written in place.
 */
package com.garnovex.componentthirdfram.map.saxkml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileHelper {

    // 缓冲器大小
    private static final int BUFFER_SIZE = 0x100000;

    // 判断条目是否位于输出目录内, 防止路径穿越
    private static boolean isInsideDir(File dir, String entryName) throws IOException {
        // Canonical paths resolve '..', so with output /data/out the entry ../x.txt resolves to
        // /data/x.txt, lacks the prefix /data/out/ and is skipped. The added separator stops a
        // sibling such as /data/outer from passing as inside /data/out.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return new File(dir, entryName).getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 解压缩zip包
     *
     * @param file    需要解压缩的文件
     * @param outPath 输出目录
     * @return store 存储的信息
     * @throws IOException
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList<File> upZipFile(File file, String outPath) throws IOException {
        // 用于存储解压后文件
        ArrayList<File> store = new ArrayList<>();
        // 如果目标不存在这个文件夹，创建这个文件夹
        File out = new File(outPath);
        if (!out.exists()) {
            out.mkdirs();
        }
        // try-with-resources closes the archive and each entry's streams even when copying fails.
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                // Directory entries are not created on their own; parents are made when a file
                // inside them is written, so empty directories are not reproduced.
                if (zipEntry.isDirectory()) {
                    // doNothing
                } else {
                    if (!isInsideDir(out, zipEntry.getName())) {
                        continue;
                    }
                    // 如果指定文件的目录不存在,则创建之.
                    try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
                        // The path is built from outPath as given, the same base that isInsideDir
                        // checked against.
                        String filePath = outPath + File.separator + zipEntry.getName();
                        File temp = new File(filePath);
                        if (!temp.exists()) {
                            if (!temp.getParentFile().exists()) {
                                temp.getParentFile().mkdirs();
                            }
                            temp.createNewFile();
                        }
                        // FileOutputStream truncates an existing file, so an earlier extraction is
                        // overwritten.
                        try (OutputStream outputStream = new FileOutputStream(temp)) {
                            byte[] b = new byte[BUFFER_SIZE];
                            int length;
                            // read returns -1 at the end of the entry, which ends the copy; each
                            // chunk is at most 1 MiB.
                            while ((length = inputStream.read(b)) > 0) {
                                outputStream.write(b, 0, length);
                            }
                            outputStream.flush();
                        }
                        store.add(temp);
                    }
                }
            }
        }
        return store;
    }

    /**
     * 解压缩指定文件
     *
     * @param file     需要解压缩的文件
     * @param outPath  输出目录
     * @param selFiles 要解压的文件名
     * @return store 存储的信息
     * @throws IOException
     */
    @SuppressWarnings("rawtypes")
    public static ArrayList<File> upZipSelectFile(File file, String outPath, String selFiles)
            throws IOException {
        ArrayList<File> store = new ArrayList<>();
        // 如果目标不存在这个文件夹，创建这个文件夹
        File out = new File(outPath);
        if (!out.exists()) {
            out.mkdirs();
        }
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                if (zipEntry.isDirectory()) {

                } else {
                    // Matches selFiles anywhere in the entry path, so .kml selects both doc.kml
                    // and files/doc.kml; every match is extracted.
                    if (zipEntry.getName().contains(selFiles)) {
                        if (!isInsideDir(out, zipEntry.getName())) {
                            continue;
                        }
                        try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
                            String filePath = outPath + File.separator + zipEntry.getName();
                            //     条目名已由ZipFile解码, 直接使用.
                            String newFileName = filePath;
                            File temp = new File(newFileName);
                            if (!temp.exists()) {
                                if (!temp.getParentFile().exists()) {
                                    temp.getParentFile().mkdirs();
                                }
                                temp.createNewFile();
                            }
                            // Same copy as in upZipFile: an existing file is truncated and the
                            // data is copied in chunks of at most 1 MiB.
                            try (OutputStream outputStream = new FileOutputStream(temp)) {
                                byte[] b = new byte[BUFFER_SIZE];
                                int length;
                                while ((length = inputStream.read(b)) > 0) {
                                    outputStream.write(b, 0, length);
                                }
                                outputStream.flush();
                            }
                            store.add(temp);
                        }
                    }
                }
            }
        }
        return store;
    }

}
