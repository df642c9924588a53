/*
 * Static file helpers for copying, renaming, listing and deleting files, and for writing log files
 * under the external storage folder com_garnovex_serial/Log. Every copy moves data through a
 * 1024-byte buffer. The stream-based copyFile is the shared sink for asset copies and will not
 * overwrite an existing target. Folder walks recurse through listFiles and treat a null listing as
 * empty. Both saveLog overloads write into the Log folder: the text overload opens and closes a
 * writer on each call, while the byte overload keeps one appending stream in static fields across
 * calls.
 */
package com.garnovex.basiccommon;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IOFileManage {

    /**
     * Log folder used by deleteFile(String) and the byte saveLog; it is computed once, when the
     * class loads.
     */
    private static String strPathName = Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_serial/Log";
    /**
     * Opened by the first call to the byte saveLog and reused after that; nothing here resets it,
     * so later calls keep appending to the file opened first, even when fileName differs.
     */
    private static FileOutputStream writer = null;
    private static File out;

    IOFileManage() {

    }

    public static boolean copyFile(String srcfile, String desfile) {
        File srcFile = new File(srcfile);
        File desFile = new File(desfile);

        return copyFile(srcFile, desFile);
    }

    /**
     * Progress is reported once per buffer written: progress is the buffer index, starting at 0,
     * and total is the source's line count from getFileLineNum, or -1 if counting failed. A source
     * that is missing or not a regular file returns false before the destination is opened.
     */
    public static boolean copyFile(String srcfile, String desfile, CopyProgressListener listener) {
        File srcFile = new File(srcfile);
        File desFile = new File(desfile);

        if (srcFile.exists() && srcFile.isFile()) {
            int linesNum = getFileLineNum(srcfile);

            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(srcFile);
                out = new FileOutputStream(desFile);
                byte[] buff = new byte[1024];
                int len = 0;
                int lineNum = 0;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                    if (listener != null) {
                        listener.onProgress(lineNum++, linesNum);
                    }
                }

                // Closing inside try makes a failing close return false. The later closeQuietly
                // calls have no effect on streams already closed; they only release streams left
                // open when an exception skipped these lines.
                in.close();
                out.close();

                return true;
            } catch (Exception e) {
                return false;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        } else {
            return false;
        }
    }

    /**
     * Same copy without progress. FileOutputStream creates or truncates the destination, and any
     * exception, such as a missing parent folder, yields false.
     */
    private static boolean copyFile(File srcFile, File desFile) {
        if (srcFile.exists() && srcFile.isFile()) {
            InputStream in = null;
            OutputStream out = null;
            try {
                in = new FileInputStream(srcFile);
                out = new FileOutputStream(desFile);
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }

                in.close();
                out.close();

                return true;
            } catch (Exception e) {
                return false;
            } finally {
                closeQuietly(in);
                closeQuietly(out);
            }
        } else {
            return false;
        }
    }
    /**
     * Returns the result of File.renameTo; no copy is attempted when the rename fails.
     */
    public static boolean renameFile(String srcfile, String desfile) {
        File srcFile = new File(srcfile);
        File desFile = new File(desfile);
        return srcFile.renameTo(desFile);
    }

    /**
     * Counts line terminators by skipping the reader to the end: "a\nb" gives 1 and "a\nb\n" gives
     * 2. A file that cannot be opened or read yields -1.
     */
    public static int getFileLineNum(String filePath) {
        int lineNum = 0;
        try (LineNumberReader lineReader = new LineNumberReader(new FileReader(filePath))) {
            lineReader.skip(Long.MAX_VALUE);
            lineNum = lineReader.getLineNumber();
        } catch (IOException e) {
            lineNum = -1;
        }

        return lineNum;
    }

    /**
     * Copies the entries of asset folder assertName into desDirectory under their own names. For
     * the folder Setting, in any case, only southCass.txt is copied, and the loop stops once that
     * entry is found; other folders copy every entry. An IOException stops the remaining entries
     * and is only printed.
     */
    public static void copyAssetsFiletoDirectory(AssetManager assetMgr, String assertName, String desDirectory) {
        InputStream is = null;
        try {
            String[] files = assetMgr.list(assertName);
            if (files == null) {
                return;
            }

            if (assertName.compareToIgnoreCase("Setting") == 0) {
                for (String file : files) {
                    String destFullPath = assertName + "/" + file;
                    is = assetMgr.open(destFullPath);
                    if (file.compareToIgnoreCase("southCass.txt") == 0) {
                        // copyFile returns false without writing when the target already exists,
                        // so files already in desDirectory are kept.
                        copyFile(is, desDirectory + "/" + file);
                        is.close();
                        break;
                    }
                    is.close();
                }
            } else {
                for (String file : files) {
                    String destFullPath = assertName + "/" + file;
                    is = assetMgr.open(destFullPath);
                    copyFile(is, desDirectory + "/" + file);
                    is.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one asset to desDirectory/assertName, so an asset path that contains folders needs
     * the same folders under desDirectory.
     */
    public static void copyAssetsFileToDirectory(AssetManager assetMgr, String assertName, String desDirectory) {
        InputStream is = null;
        try {
            is = assetMgr.open(assertName);
            copyFile(is, desDirectory + "/" + assertName);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The stream is not closed here; the caller owns it and closes it after the call. The method
     * returns false for a null stream or an existing destination.
     */
    public static boolean copyFile(InputStream is, String desfile) {
        File desFile = new File(desfile);
        if (is != null && !desFile.exists()) {
            OutputStream out = null;
            try {
                out = new FileOutputStream(desFile);
                byte[] buff = new byte[1024];
                int len = 0;

                while ((len = is.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }

                out.close();

                return true;
            } catch (Exception e) {
                return false;
            } finally {
                closeQuietly(out);
            }
        } else {
            return false;
        }
    }

    /*
     * 删除文件夹及所有内容
     */
    public static void deleteFile(File file) {
        // Children are removed before their folder because File.delete fails on a non-empty
        // directory. Delete results are ignored, so a failed delete goes unreported.
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (File childFile : childFiles) {
                deleteFile(childFile);
            }
            file.delete();
        }
    }

    /**
     * Empties the folder at filePath but keeps the folder itself; a path that is not a directory
     * is left untouched.
     */
    public static void clearFile(String filePath) {
        File root = new File(filePath);
        if (root.isDirectory()) {
            File[] childFiles = root.listFiles();
            if (childFiles != null) {
                for (File childFile : childFiles) {
                    deleteFile(childFile);
                }
            }
        }
    }

    /**
     * fileName is resolved inside the Log folder, not read as a full path.
     */
    public static void deleteFile(String fileName) {
        File cacheDir = new File(strPathName);
        File out = new File(cacheDir, fileName);
        if (out.exists()) {
            out.delete();
        }
    }

    /**
     * 获取子文件集合
     */
    public static List<File> getAllChildFiles(String filePath) {
        // Collects regular entries depth first; folders themselves are left out, and a folder that
        // cannot be listed adds nothing.
        List<File> result = new ArrayList<>();
        File root = new File(filePath);
        File[] childFiles = root.listFiles();
        if (childFiles != null) {
            for (File childFile : childFiles) {
                if (childFile.isDirectory()) {
                    List<File> temp = getAllChildFiles(childFile.getPath());
                    result.addAll(temp);
                } else {
                    result.add(childFile);
                }
            }
        }
        return result;
    }

    /**
     * Non-recursive suffix filter: keeps regular files whose name ends with lastName, ignoring
     * case. An empty lastName returns an empty array.
     */
    public static File[] getChildFiles(String filePath, String lastName) {
        ArrayList<File> tempArrayList = new ArrayList<File>();

        File root = new File(filePath);
        File[] childFiles = root.listFiles();
        if (childFiles != null && lastName.length() != 0) {
            for (File childFile : childFiles) {
                if (childFile.isFile()) {
                    String fileName = childFile.getName();
                    // Math.max keeps the index valid for names shorter than lastName. Name "a.TXT"
                    // with ".txt" gives 5-4=1, and substring ".TXT" matches; name "x" with ".txt"
                    // gives 0 and compares "x", which fails.
                    int numExtractedCharacters = Math.max(fileName.length() - lastName.length(), 0);
                    if (fileName.substring(numExtractedCharacters).compareToIgnoreCase(lastName) == 0) {
                        tempArrayList.add(childFile);
                    }
                }
            }
        }
        File[] result = new File[tempArrayList.size()];
        for (int i = 0; i < tempArrayList.size(); i++) {
            result[i] = tempArrayList.get(i);
        }

        return result;
    }

    /**
     * Returns names relative to filePath: matching files directly inside it, plus matches one
     * folder down, found through getChildFiles, written as "sub/name". Deeper levels are not
     * searched.
     */
    public static String[] getChildFilesFormFolder(String filePath, String lastName) {
        ArrayList<String> tempArrayList = new ArrayList<String>();

        File root = new File(filePath);
        File[] childFiles = root.listFiles();
        if (childFiles != null && lastName.length() != 0) {
            for (File childFile : childFiles) {
                if (childFile.isFile()) {
                    String fileName = childFile.getName();
                    int numExtractedCharacters = fileName.length() - lastName.length();
                    // A name shorter than lastName becomes empty, which cannot match because
                    // lastName is non-empty at this point.
                    if (numExtractedCharacters < 0) {
                        fileName = "";
                    } else {
                        fileName = fileName.substring(numExtractedCharacters);
                    }

                    if (fileName.compareToIgnoreCase(lastName) == 0) {
                        tempArrayList.add(childFile.getName());
                    }
                } else {
                    File[] childFilesFromFolder = IOFileManage.getChildFiles(filePath + "/" + childFile.getName(), lastName);
                    for (File fileFromFolder : childFilesFromFolder) {
                        tempArrayList.add(childFile.getName() + "/" + fileFromFolder.getName());
                    }
                }
            }
        }
        String[] result = new String[tempArrayList.size()];
        for (int i = 0; i < tempArrayList.size(); i++) {
            result[i] = tempArrayList.get(i);
        }

        return result;
    }

    /**
     * Close failures are swallowed, so cleanup in a finally block never replaces the method's
     * return value.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    public interface CopyProgressListener {
        void onProgress(int progress, int total);
    }

    /**
     * Returns a path that does not exist yet. For base "/d", name "log" and suffix ".txt", if
     * /d/log.txt exists it tries /d/log_1.txt, then /d/log_2.txt, and so on. Nothing is created
     * here.
     */
    public static String processFilePath(String basePath, String fileName, String lastName) {
        String tempPath = basePath + File.separator + fileName + lastName;
        File file = new File(tempPath);
        int num = 0;
        while (file.exists()) {
            num++;
            tempPath = basePath + File.separator + fileName + "_" + num + lastName;
            file = new File(tempPath);
        }

        return tempPath;
    }

    /**
     * Appends one line, "timestamp   tag:message", to fileName in the Log folder, creating the
     * folder and the file when they are missing. needClearFile deletes the file first, so it then
     * holds only this line; needSaveByTime deletes the file once it reaches 5 MB.
     */
    @SuppressLint("SimpleDateFormat")
    public static void saveLog(String strTag, String strMessage, String fileName, boolean needClearFile, boolean needSaveByTime) {
        final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        File out = null;
        BufferedWriter bw = null;

        String strPathName = Environment.getExternalStorageDirectory().getPath() + "/com_garnovex_serial/Log";
        if (!new File(strPathName).exists()) {
            new File(strPathName).mkdirs();
        }
        File cacheDir = new File(strPathName);
        out = new File(cacheDir, fileName);

        try {
            if (needClearFile) {
                if (out.exists()) {
                    out.delete();
                }
            }

            if (needSaveByTime) {
                long logSize = out.length();
                // Integer division: the check passes only at 5*1024*1024 = 5242880 bytes or more.
                // A missing file reports length 0.
                long fileSizeM = logSize / 1024L / 1024L; //日志文件大小(MB)
                if (fileSizeM >= 5) {
                    out.delete();
                }
            }

            if (!out.exists()) {
                out.createNewFile();
            }

            // Opened in append mode, so earlier lines remain unless one of the deletes above ran.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(out, true)));
            Date curDate = new Date(System.currentTimeMillis());
            String str = sDateFormat.format(curDate);
            bw.write(str + "   " + strTag + ":" + strMessage + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends length bytes of strMessage to the shared writer and leaves it open.
     */
    public static void saveLog(byte[] strMessage, int length, String fileName) {
        if (!new File(strPathName).exists()) {
            new File(strPathName).mkdirs();
        }
        File cacheDir = new File(strPathName);
        // out is reassigned on every call but is used only while writer is still null.
        out = new File(cacheDir, fileName);

        try {
            if (writer == null) {
                writer = new FileOutputStream(out, true);
            }

            writer.write(strMessage, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
