// Part of the stand-in for the Aria download library (not served here); not an Aria class. Keeps
// the download records (saved as JSON in SharedPreferences, so the lists survive a restart), runs
// the downloads on two background threads (HttpURLConnection with Range for resuming HTTP(S);
// URLConnection for FTP, which restarts from the beginning) and sends the state changes to the
// registered listener proxies on the main thread.
package com.arialyy.aria.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadEngine {
    private static final String TAG = "DownloadEngine";
    private static final String PREFS = "aria_download_records";
    private static final String KEY = "tasks";
    private static final long UPDATE_INTERVAL_MS = 1000;
    private static final DownloadEngine INSTANCE = new DownloadEngine();

    private enum Event { WAIT, PRE, TASK_PRE, START, RESUME, RUNNING, STOP, CANCEL, FAIL, COMPLETE }

    private Context mContext;
    private final LinkedHashMap<Long, DownloadEntity> mEntities = new LinkedHashMap<>();
    private final Map<Long, DownloadTask> mTasks = new HashMap<>();
    private final Map<Long, Worker> mWorkers = new HashMap<>();
    private final Map<Object, AptNormalTaskListener<DownloadTask>> mListeners = new LinkedHashMap<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "aria-download");
        t.setDaemon(true);
        return t;
    });
    private Handler mMain;
    private long mNextId = 1;

    private DownloadEngine() {
    }

    public static DownloadEngine get() {
        return INSTANCE;
    }

    /** Remembers the application context and reads the saved records, once. */
    public synchronized void init(Context context) {
        if (mContext != null || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        mContext = app != null ? app : context;
        String json = prefs().getString(KEY, null);
        if (json == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                DownloadEntity e = DownloadEntity.fromJson(array.getJSONObject(i));
                // nothing runs after a restart: unfinished tasks come back stopped
                if (e.state != DownloadEntity.STATE_COMPLETE && e.state != DownloadEntity.STATE_FAIL) {
                    e.state = DownloadEntity.STATE_STOP;
                }
                mEntities.put(e.id, e);
                mNextId = Math.max(mNextId, e.id + 1);
            }
        } catch (JSONException ex) {
            Log.e(TAG, "unreadable download records", ex);
        }
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Writes every record. */
    public synchronized void save() {
        if (mContext == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (DownloadEntity e : mEntities.values()) {
                array.put(e.toJson());
            }
        } catch (JSONException ex) {
            Log.e(TAG, "download record not written", ex);
            return;
        }
        prefs().edit().putString(KEY, array.toString()).apply();
    }

    public DownloadEntity newEntity(String url, boolean ftp) {
        DownloadEntity e = new DownloadEntity();
        e.url = url;
        e.ftp = ftp;
        return e;
    }

    public void setFilePath(DownloadEntity entity, String filePath) {
        entity.filePath = filePath;
    }

    public void setFtpLogin(DownloadEntity entity, String user, String password) {
        entity.ftpUser = user;
        entity.ftpPassword = password;
    }

    /** Records and starts the download; its id, or -1 (no url or file, or the file is taken). */
    public long create(DownloadEntity entity, boolean ignoreFilePathOccupy) {
        synchronized (this) {
            if (entity.id > 0 || TextUtils.isEmpty(entity.url) || TextUtils.isEmpty(entity.filePath)) {
                return -1;
            }
            if (!ignoreFilePathOccupy) {
                for (DownloadEntity other : mEntities.values()) {
                    if (entity.filePath.equals(other.filePath)) {
                        Log.e(TAG, "file already used by task " + other.id + ": " + entity.filePath);
                        return -1;
                    }
                }
            }
            entity.id = mNextId++;
            entity.currentProgress = 0;
            mEntities.put(entity.id, entity);
        }
        save();
        start(entity, false);
        return entity.id;
    }

    public synchronized DownloadEntity find(long id) {
        return mEntities.get(id);
    }

    public synchronized List<DownloadEntity> list() {
        return new ArrayList<>(mEntities.values());
    }

    private synchronized DownloadTask taskFor(DownloadEntity e) {
        DownloadTask task = mTasks.get(e.id);
        if (task == null) {
            task = new DownloadTask(e);
            mTasks.put(e.id, task);
        }
        return task;
    }

    private void start(DownloadEntity entity, boolean resume) {
        Worker w = new Worker(entity, resume);
        synchronized (this) {
            mWorkers.put(entity.id, w);
        }
        entity.state = DownloadEntity.STATE_WAIT;
        dispatch(entity, Event.WAIT, null);
        mExecutor.execute(w);
    }

    public void stop(long id) {
        Worker w;
        synchronized (this) {
            w = mWorkers.get(id);
        }
        if (w != null) {
            w.request = Worker.STOP;
        }
    }

    /** Starts a stopped or failed download again, from where its file ends (HTTP). */
    public void resume(long id) {
        DownloadEntity e;
        synchronized (this) {
            e = mEntities.get(id);
            if (e == null || mWorkers.containsKey(id) || e.state == DownloadEntity.STATE_COMPLETE) {
                return;
            }
        }
        start(e, true);
    }

    /** Stops the download and removes its record; the file stays. */
    public void cancel(long id) {
        Worker w;
        DownloadEntity e;
        synchronized (this) {
            w = mWorkers.get(id);
            e = mEntities.get(id);
        }
        if (w != null) {
            w.request = Worker.CANCEL;
        } else if (e != null) {
            dropRecord(e);
            e.state = DownloadEntity.STATE_CANCEL;
            dispatch(e, Event.CANCEL, null);
        }
    }

    /** Silently stops the download, removes its record and, if asked, its file. */
    public void remove(long id, boolean removeFile) {
        Worker w;
        DownloadEntity e;
        synchronized (this) {
            w = mWorkers.get(id);
            e = mEntities.get(id);
        }
        if (w != null) {
            w.request = Worker.REMOVE;
        }
        if (e != null) {
            dropRecord(e);
            if (removeFile && e.filePath != null) {
                new File(e.filePath).delete();
            }
        }
    }

    private void dropRecord(DownloadEntity e) {
        synchronized (this) {
            mEntities.remove(e.id);
            mTasks.remove(e.id);
        }
        save();
    }

    public synchronized void addListener(Object obj, AptNormalTaskListener<DownloadTask> proxy) {
        mListeners.put(obj, proxy);
    }

    public synchronized void removeListener(Object obj) {
        mListeners.remove(obj);
    }

    private void dispatch(final DownloadEntity entity, final Event event, final Exception ex) {
        final DownloadTask task = taskFor(entity);
        final List<AptNormalTaskListener<DownloadTask>> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(mListeners.values());
            if (mMain == null) {
                mMain = new Handler(Looper.getMainLooper());
            }
        }
        mMain.post(() -> {
            for (AptNormalTaskListener<DownloadTask> l : listeners) {
                switch (event) {
                    case WAIT: l.onWait(task); break;
                    case PRE: l.onPre(task); break;
                    case TASK_PRE: l.onTaskPre(task); break;
                    case START: l.onTaskStart(task); break;
                    case RESUME: l.onTaskResume(task); break;
                    case RUNNING: l.onTaskRunning(task); break;
                    case STOP: l.onTaskStop(task); break;
                    case CANCEL: l.onTaskCancel(task); break;
                    case FAIL: l.onTaskFail(task, ex); break;
                    case COMPLETE: l.onTaskComplete(task); break;
                }
            }
        });
    }

    static String formatSpeed(long bytesPerSecond) {
        double v = bytesPerSecond;
        if (v < 1024) return bytesPerSecond + "b/s";
        if (v < 1024 * 1024) return String.format(Locale.US, "%.2fkb/s", v / 1024);
        if (v < 1024 * 1024 * 1024) return String.format(Locale.US, "%.2fmb/s", v / 1024 / 1024);
        return String.format(Locale.US, "%.2fgb/s", v / 1024 / 1024 / 1024);
    }

    /** One run of one download. */
    private final class Worker implements Runnable {
        static final int NONE = 0, STOP = 1, CANCEL = 2, REMOVE = 3;
        final DownloadEntity e;
        final boolean resume;
        volatile int request = NONE;

        Worker(DownloadEntity e, boolean resume) {
            this.e = e;
            this.resume = resume;
        }

        @Override
        public void run() {
            URLConnection conn = null;
            Event end;
            Exception failure = null;
            try {
                if (request == NONE) {
                    e.state = DownloadEntity.STATE_PRE;
                    dispatch(e, Event.PRE, null);
                    conn = download();
                }
                end = request == NONE ? Event.COMPLETE : null;
            } catch (Exception ex) {
                end = request == NONE ? Event.FAIL : null;
                failure = ex;
            } finally {
                if (conn instanceof HttpURLConnection) {
                    ((HttpURLConnection) conn).disconnect();
                }
            }
            if (end == null) {
                end = request == STOP ? Event.STOP : request == CANCEL ? Event.CANCEL : null;
            }
            synchronized (DownloadEngine.this) {
                if (mWorkers.get(e.id) == this) {
                    mWorkers.remove(e.id);
                }
            }
            e.speed = 0;
            e.convertSpeed = formatSpeed(0);
            if (end == null) {
                return; // removed: no callback
            }
            switch (end) {
                case COMPLETE: e.state = DownloadEntity.STATE_COMPLETE; save(); break;
                case FAIL: e.state = DownloadEntity.STATE_FAIL; save(); break;
                case STOP: e.state = DownloadEntity.STATE_STOP; save(); break;
                default: e.state = DownloadEntity.STATE_CANCEL; dropRecord(e); break;
            }
            if (failure != null) {
                Log.e(TAG, "download failed: " + e.url, failure);
            }
            dispatch(e, end, failure);
        }

        private URLConnection download() throws IOException {
            File file = new File(e.filePath);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create folder " + parent);
            }
            long start = resume && !e.ftp && file.exists() ? file.length() : 0;
            URLConnection conn = new URL(urlWithLogin()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            if (conn instanceof HttpURLConnection) {
                HttpURLConnection http = (HttpURLConnection) conn;
                http.setInstanceFollowRedirects(true);
                if (start > 0) {
                    http.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = http.getResponseCode();
                if (code == 416 && start > 0 && e.fileSize == start) {
                    e.currentProgress = start; // the file was already complete
                    return conn;
                }
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " " + http.getResponseMessage());
                }
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    start = 0; // the server sends the whole file
                }
            }
            long length = conn.getContentLengthLong();
            e.fileSize = length >= 0 ? start + length : 0;
            e.currentProgress = start;
            e.state = DownloadEntity.STATE_POST_PRE;
            dispatch(e, Event.TASK_PRE, null);
            e.state = DownloadEntity.STATE_RUNNING;
            dispatch(e, resume ? Event.RESUME : Event.START, null);

            try (InputStream in = conn.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(start);
                out.seek(start);
                byte[] buf = new byte[16 * 1024];
                long lastTime = System.currentTimeMillis();
                long lastProgress = e.currentProgress;
                int n;
                while (request == NONE && (n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    e.currentProgress += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= UPDATE_INTERVAL_MS) {
                        e.speed = (e.currentProgress - lastProgress) * 1000 / (now - lastTime);
                        e.convertSpeed = formatSpeed(e.speed);
                        lastTime = now;
                        lastProgress = e.currentProgress;
                        dispatch(e, Event.RUNNING, null);
                    }
                }
            }
            if (request == NONE) {
                if (e.fileSize > 0 && e.currentProgress < e.fileSize) {
                    throw new IOException("connection closed after " + e.currentProgress + " of " + e.fileSize + " bytes");
                }
                e.fileSize = e.currentProgress;
            }
            return conn;
        }

        /** FTP: the login goes into the url (user:password@host). */
        private String urlWithLogin() throws UnsupportedEncodingException {
            if (!e.ftp || TextUtils.isEmpty(e.ftpUser) || e.url.indexOf('@') > 0) {
                return e.url;
            }
            String rest = e.url.substring("ftp://".length());
            String password = e.ftpPassword == null ? "" : e.ftpPassword;
            return "ftp://" + URLEncoder.encode(e.ftpUser, "UTF-8") + ":"
                    + URLEncoder.encode(password, "UTF-8") + "@" + rest;
        }
    }
}
