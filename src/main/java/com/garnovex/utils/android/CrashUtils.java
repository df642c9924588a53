/*
 * Installs a process-wide uncaught-exception handler that, on a crash, builds a report and saves
 * it. The report is a header of device and app details plus a condensed stack trace. An optional
 * listener can see or extend the report before it is appended to a timestamped text file, and the
 * exception then goes to whatever default handler existed when the class loaded. init must run
 * first, since it installs the handler and stores the Application that the header uses to read
 * version details. The stack text comes from walking the cause chain and trimming frames an inner
 * cause shares with its wrapper.
 */
package com.garnovex.utils.android;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.RomUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * <pre>
 *     desc  : 程序Crash相关工具类
 * </pre>
 */
public class CrashUtils {

    /**
     * Used as the delimiter both when splitting printed stack traces and when joining the
     * condensed trace, so the two stay consistent.
     */
    private static final String         LINE_SEP                     = System.getProperty("line.separator");
    /**
     * Appended by init when the crash directory lacks it; without it, a directory "logs" would
     * yield files named "logs" + timestamp + ".txt" beside it instead of inside it.
     */
    private static final String         FILE_SEP                     = System.getProperty("file.separator");
    /**
     * Captured once at class initialization, before init replaces the default, so the crash
     * handler chains to the earlier handler and calling init again does not make it call itself.
     */
    private static final UncaughtExceptionHandler DEFAULT_UNCAUGHT_EXCEPTION_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Set by init and read only by FileHead for the version lines; while null those lines show
     * "unknown" and 0.
     */
    private static Application app;

    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     *
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsDir(final File file) {
        // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param file 文件
     * @return {@code true}: 存在或创建成功<br>{@code false}: 不存在或创建失败
     */
    public static boolean createOrExistsFile(final File file) {
        if (file == null) return false;
        // 如果存在，是文件则返回true，是目录则返回false
        if (file.exists()) return file.isFile();
        // A bare relative name such as new File("a.txt") has a null parent, which
        // createOrExistsDir rejects, so such a file is reported as not created.
        if (!createOrExistsDir(file.getParentFile())) return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            // Creation errors are printed and reported as false rather than thrown.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取带堆栈信息的异常信息
     *
     * @param tr 异常
     * @return 异常信息
     */
    public static String getFullStackTrace(final Throwable tr) {
        // Collects tr and its causes, outermost first; the contains check ends the walk if the
        // cause chain loops back, so each throwable is listed once. Expects a non-null tr.
        List<Throwable> stackTrace = new ArrayList<>();
        Throwable throwable = tr;
        while (throwable != null && !stackTrace.contains(throwable)) {
            stackTrace.add(throwable);
            throwable = throwable.getCause();
        }

        int throwableCount = stackTrace.size();
        List<String> framesLists = new ArrayList<>();
        // Seeded with the innermost cause's frames; the loop below emits the chain from innermost
        // to outermost.
        List<String> duplicateFrameList = getStackFrameList(stackTrace.get(throwableCount - 1));

        // Each pass prints stackTrace[i] after trimming from it the frames it shares with the next
        // outer throwable. Example with e wrapping c: prints c, then c's frames minus the trailing
        // ones that line up with e's, then " Caused by: " plus e and all of e's frames.
        for (int i = throwableCount; (--i) >= 0; ) {
            List<String> currentFrameList = null;
            if (i != 0) {
                currentFrameList = getStackFrameList(stackTrace.get(i - 1));
                removeCommonFrames(duplicateFrameList, currentFrameList);
            } else {
                // The outermost throwable has no wrapper, so its frames are printed untrimmed.
                currentFrameList = duplicateFrameList;
            }

            // Only the first printed entry, the innermost cause, lacks the " Caused by: " prefix.
            if (i == throwableCount - 1) {
                framesLists.add(stackTrace.get(i).toString());
            } else {
                framesLists.add(" Caused by: " + stackTrace.get(i).toString());
            }

            framesLists.addAll(duplicateFrameList);
            // Carries the next throwable's untrimmed frames into the following pass, where they
            // are trimmed against their own wrapper.
            duplicateFrameList = currentFrameList;
        }

        StringBuilder info = new StringBuilder();
        for (String s : framesLists) {
            info.append(s).append(LINE_SEP);
        }

        return info.toString();
    }

    /**
     * Prints tr's trace and keeps only its first run of frame lines, those whose text before the
     * first "at" is blank, such as a tab then "at com.x.Y.m(Y.java:10)". The header line is
     * skipped, and the first non-frame line after the frames, such as "Caused by:" or "... n
     * more", ends the scan, so nested cause sections are excluded.
     */
    private static List<String> getStackFrameList(final Throwable tr) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);

        tr.printStackTrace(pw);
        String stackTrace = sw.toString();
        // StringTokenizer treats each character of the separator as a delimiter and skips empty
        // tokens, so a two-character separator still yields one token per line.
        StringTokenizer  stringTokenizer = new StringTokenizer(stackTrace, LINE_SEP);
        List<String>     frameList       = new ArrayList<>();

        boolean traceStarted = false;
        while (stringTokenizer.hasMoreTokens()) {
            String token       = stringTokenizer.nextToken();
            int    atIndex     = token.indexOf("at");
            if (atIndex != -1 && token.substring(0, atIndex).trim().isEmpty()) {
                traceStarted = true;
                frameList.add(token);

            } else if (traceStarted) {
                break;
            }
        }

        return frameList;
    }

    /**
     * Walks both lists from their ends in step and deletes from causeFrames each frame equal to
     * the wrapper's frame at the same distance from the bottom; wrapperFrames is not changed.
     * Example: cause [a,x,y] against wrapper [b,c,x,y] loses y, then x, and keeps [a].
     */
    private static void removeCommonFrames(final List<String> causeFrames,
                                           final List<String> wrapperFrames) {
        int causeFrameIndex   = causeFrames.size() - 1;
        int wrapperFrameIndex = wrapperFrames.size() - 1;
        while (causeFrameIndex >= 0 && wrapperFrameIndex >= 0) {
            final String causeFrame   = causeFrames.get(causeFrameIndex);
            final String wrapperFrame = wrapperFrames.get(wrapperFrameIndex);
            if (causeFrame.equals(wrapperFrame)) {
                // Removing at the current index only shifts entries already compared, so the
                // descending index stays valid.
                causeFrames.remove(causeFrameIndex);
            }
            --causeFrameIndex;
            --wrapperFrameIndex;
        }
    }

    /**
     * 返回异常处理器
     *
     * @param dirPath 保存异常信息文件路径
     * @return 异常处理器
     */
    private static UncaughtExceptionHandler getUncaughtExceptionHandler(final String dirPath, OnCrashListener onCrashListener) {
        // A new handler is built on each init call and captures that call's directory and
        // listener.
        return new UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(final Thread t, final Throwable e) {
                // One timestamp serves both as the report's crash time and as the file name,
                // giving dirPath + "yyyy_MM_dd-HH_mm_ss" + ".txt".
                String now       = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss").format(new Date());
                CrashInfo crashInfo = new CrashInfo(now, e);
                // The listener runs before the file is written, so heads it adds through
                // addExtraHead appear in the saved report.
                if (onCrashListener != null){
                    onCrashListener.onCrash(crashInfo);
                }
                // Append mode, so a second crash within the same second adds to the same file
                // instead of replacing it.
                writeFileFromString(new File(dirPath + now + ".txt"), crashInfo.toString(), true);
                if (DEFAULT_UNCAUGHT_EXCEPTION_HANDLER != null) {
                    // Passing on to the earlier handler keeps the platform's usual crash handling
                    // after the report is saved.
                    DEFAULT_UNCAUGHT_EXCEPTION_HANDLER.uncaughtException(t, e);
                }
            }
        };
    }

    /**
     * 初始化
     */
    public static void init(String crashDirPath, OnCrashListener onCrashListener, Application application) {
        // crashDirPath must be non-null, since endsWith is called on it.
        String crashDir = crashDirPath;
        if (!crashDirPath.endsWith(FILE_SEP)) {
            crashDir += FILE_SEP;
        }
        app = application;

        Thread.setDefaultUncaughtExceptionHandler(getUncaughtExceptionHandler(crashDir, onCrashListener));
    }

    /**
     * Returns false for a null file or content, when the file cannot be created, or on a write
     * error, which is printed rather than thrown; append chooses between adding to and replacing
     * existing content. The writer is closed in finally whenever it was opened.
     */
    public static boolean writeFileFromString(final File file,
                                              final String content,
                                              final boolean append) {
        if (file == null || content == null) return false;
        if (!createOrExistsFile(file)) {
            Log.e("FileIOUtils", "create file <" + file + "> failed.");
            return false;
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file, append));
            bw.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (bw != null) {
                    bw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public interface OnCrashListener{
        /**
         * 当程序 crash 时触发
         * @param crashInfo 可以获取crash时间和具体的crash信息
         */
        void onCrash(CrashInfo crashInfo);
    }

    /**
     * Created only by the crash handler; its header starts with the crash time, and extra heads
     * added by a listener print after the device and version lines.
     */
    public static final class CrashInfo {
        private       Throwable mThrowable;
        private       FileHead  mFileHeadProvider;

        private CrashInfo(String time, Throwable throwable) {
            mThrowable = throwable;
            mFileHeadProvider = new FileHead("Crash");
            mFileHeadProvider.addFirst("Time Of Crash", time);
        }

        /**
         * Empty keys or values are ignored, and a key already present keeps its place but takes
         * the new value.
         */
        public final void addExtraHead(String key, String value) {
            mFileHeadProvider.append(key, value);
        }


        public final void addExtraHead(Map<String, String> extras) {
            mFileHeadProvider.append(extras);
        }

        @Override
        public String toString() {
            // The header is followed directly by the condensed trace, innermost cause first.
            return mFileHeadProvider.toString() + getFullStackTrace(mThrowable);
        }

        public final Throwable getThrowable(){
            return mThrowable;
        }
    }

    /**
     * Report header with two ordered sections: entries from addFirst print before the fixed device
     * and app lines, and those from append print after them.
     */
    static final class FileHead {
        private String mName;
        private LinkedHashMap<String, String> mFirst;
        private LinkedHashMap<String, String> mLast;

        FileHead(String name) {
            mFirst = new LinkedHashMap<>();
            mLast = new LinkedHashMap<>();
            mName = name;
        }

        void addFirst(String key, String value) {
            append2Host(mFirst, key, value);
        }

        void append(String key, String value) {
            append2Host(mLast, key, value);
        }

        void append(Map<String, String> extras) {
            append2Host(mLast, extras);
        }

        private void append2Host(Map<String, String> host, String key, String value) {
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                return;
            }
            // 19 matches the longest fixed label, "Device Manufacturer", so padded keys line up
            // their colons with those lines; e.g. "Time Of Crash" (13 chars) gets 6 spaces, and
            // keys of 19 chars or more are left as is.
            final int KEY_LENGTH = 19;
            int length = KEY_LENGTH - key.length();
            if (length > 0) {
                key = key + "                   ".substring(0, length);
            }
            host.put(key, value);
        }

        private void append2Host(Map<String, String> host, Map<String, String> source) {
            if (source == null || source.isEmpty()) return;
            // Each entry goes through the single-entry path, so the padding and the empty check
            // apply to it too.
            for (Map.Entry<String, String> entry : source.entrySet()) {
                append2Host(host, entry.getKey(), entry.getValue());
            }
        }

        public String getAppended() {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : mLast.entrySet()) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            return sb.toString();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            String title = "************* " + mName + " Head ****************\n";
            sb.append(title);
            for (Map.Entry<String, String> entry : mFirst.entrySet()) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            // The fixed device and version lines are read each time the header is rendered,
            // between the addFirst and append sections.
            sb.append("Rom Info           : ").append(RomUtils.getRomInfo()).append("\n")
              .append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n")
              .append("Device Model       : ").append(Build.MODEL).append("\n")
              .append("Android Version    : ").append(Build.VERSION.RELEASE).append("\n")
              .append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n")
              .append("App VersionName    : ").append(PackageUtils.getAppVersion(app, "unknown")).append("\n")
              .append("App VersionCode    : ").append(PackageUtils.getAppVersionCode(app, 0)).append("\n")
              .append(getAppended());
            // The title is repeated as a closing line, followed by a blank line before the trace.
            sb.append(title).append("\n");
            return sb.toString();
        }
    }
}
