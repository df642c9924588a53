/*
 * Runs an Android service that creates HTTP and FTP downloads through the Aria library, keeps one
 * notification per task and reports each state change as an ACTION_DOWNLOAD broadcast. Requests
 * arrive either as start-command intents, whose extras are copied into a DownloadServiceTask, or
 * through the IDownloadManager binder, whose methods pass on to this class. Tasks are matched by
 * comparing a task id with Objects.hash of each Aria entity's URL and file path, and that match
 * also finds the Aria id for stop, resume, cancel and state queries. The serialized
 * DownloadServiceTask is stored in the Aria task's extend field, and the event handlers rebuild it
 * from there to decide on notifications, auto-open and which broadcast channel to use. onCreate
 * must run before any task starts, since it prepares the notification builders and registers the
 * Aria receiver that start and the callbacks use.
 */
package com.garnovex.ui.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.garnovex.ui.IDownloadManager;
import com.garnovex.ui.R;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.RecordUtil;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class DownloadService extends Service {

    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Registered in onCreate and unregistered in onDestroy; start uses it to create tasks and
     * beginSendBroadcast uses it to reload them by Aria id.
     */
    private DownloadReceiver downloadReceiver;
    private NotificationManager notificationManager;
    /**
     * progressBuilder serves only running tasks, with a progress bar; normalBuilder carries the
     * text for every other state and for creation failures. Both are shared by all tasks and
     * changed just before each notify, which is why updateNotification is synchronized and start
     * locks on the same monitor.
     */
    private NotificationCompat.Builder progressBuilder;
    private NotificationCompat.Builder normalBuilder;

    public DownloadService() {
    }

    /**
     * Action of every status broadcast, whether it is sent locally or system-wide.
     */
    final static public String ACTION_DOWNLOAD = "com.garnovex.ui.download.action";

    /**
     * When true, onStartCommand returns at once and creates no task, so the intent only starts the
     * service.
     */
    final static public String EXTRA_START_SERVICE = "boolStartService";
    /**
     * The request code and token are kept in the stored task and echoed back in every status
     * broadcast, letting the caller match replies to its request.
     */
    final static public String EXTRA_REQUEST_CODE = "longRequestCode";
    final static public String EXTRA_REQUEST_TOKEN = "strRequestToken";

    final static public String EXTRA_URL = "strUrl";
    final static public String EXTRA_PASSWORD = "strPassword";
    final static public String EXTRA_USERNAME = "strUsername";
    /**
     * Holds Objects.hash(url, filePath) as an int, the same id that the binder and the static
     * helpers take.
     */
    final static public String EXTRA_TASK_ID = "intTaskId";
    final static public String EXTRA_NOTIFY = "boolNotify";
    final static public String EXTRA_GLOBAL_BROADCAST = "boolGlobalBroadcast";
    final static public String EXTRA_AUTO_OPEN = "boolAutoOpen";
    final static public String EXTRA_FILEPATH = "StrFilePath";
    final static public String EXTRA_PERCENT = "intPercent";
    final static public String EXTRA_SPEED = "intSpeed";
    final static public String EXTRA_STR_SPEED = "strSpeed";
    /**
     * Also used as the key in the task's expand map, where onTaskFail leaves the failure text for
     * updateNotification and beginSendBroadcast.
     */
    final static public String EXTRA_FAIL_MSG = "strFailMsg";
    final static public String EXTRA_STATE = "intState";
    final static public String EXTRA_EXTRA = "strExtra";

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the builders before the receiver is registered, so task callbacks find them
        // already prepared.
        initNotification();
        // Stops with a NullPointerException if the Utils application context is unset, because
        // bind and every static helper go through Utils.getApp().
        Objects.requireNonNull(Utils.getApp(), "必须先使用Utils.init初始化Utils框架");
        downloadReceiver = Aria.download(this);
        downloadReceiver.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, Aria callbacks no longer reach this instance.
        downloadReceiver.unRegister();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is created on each bind; it holds no state of its own beyond its link to
        // this service.
        return new DownloadServiceBinder();
    }

    /**
     * Exposes the service over the IDownloadManager interface. start parses a serialized task
     * string, and the other methods pass the hashed task id, file path or URL to the static
     * helpers.
     */
    class DownloadServiceBinder extends IDownloadManager.Stub {

            @Override
            public boolean start(String downloadServiceTask) {
                DownloadServiceTask serviceTask = new DownloadServiceTask(downloadServiceTask);
                // A string that does not parse into a valid task is refused without touching Aria.
                if(serviceTask.isValid()){
                    return DownloadService.this.start(serviceTask);
                }
                return false;
            }

        @Override
        public int getTaskState(int taskId) {
            return DownloadService.getTaskState(taskId);
        }

        @Override
        public void stop(int taskId) {
            DownloadService.stop(taskId);
        }

        @Override
        public void resume(int taskId) {
            DownloadService.resume(taskId);
        }

        @Override
        public void cancel(int taskId) {
            DownloadService.cancel(taskId);
        }

        @Override
        public boolean isSameTaskExists(int taskId) {
            return DownloadService.isSameTaskExists(taskId);
        }

        @Override
        public boolean isRunning(int id) {
            return DownloadService.isRunning(id);
        }

        @Override
        public boolean isTaskExistsByFilePath(String filePath) {
            return DownloadService.isTaskExistsByFilePath(filePath);
        }

        @Override
        public void deleteTasksByFilePath(String filePath, boolean ifAlsoDeleteFile) {
            DownloadService.deleteTasksByFilePath(filePath, ifAlsoDeleteFile);
        }

        @Override
        public boolean isTaskExistsByUrl(String url) {
            return DownloadService.isTaskExistsByUrl(url);
        }

        @Override
        public void deleteTasksByUrl(String url, boolean ifAlsoDeleteFile) {
            DownloadService.deleteTasksByUrl(url, ifAlsoDeleteFile);
        }

        @Override
        public void deleteExistsSameTask(int taskId, boolean ifAlsoDeleteFile) {
            DownloadService.deleteExistsSameTask(taskId, ifAlsoDeleteFile);
        }
    }

    /**
     * Creates the channel on Android O and later and prepares the two shared builders. Any
     * exception is only logged, so onCreate carries on and registers the receiver.
     */
    private void initNotification() {

        try {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "download_channel";
                String nm = getString(R.string.sthlib_ui_download);
                // The id "download_channel" must match the one used by both builders and by the
                // foreground notification in onStartCommand; the channel turns off lights,
                // vibration and sound.
                NotificationChannel channel = new NotificationChannel(id, nm, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            progressBuilder = new NotificationCompat.Builder(this, "download_channel");
            // 设置图标
            progressBuilder.setSmallIcon(getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setSound(null)
                    .setProgress(100, 0, false)
                    .setContentIntent(createIntent())
            ;

            normalBuilder = new NotificationCompat.Builder(this, "download_channel");
            normalBuilder.setSmallIcon(getApplicationInfo().icon)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), getApplicationInfo().icon))
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(false)
                    .setSound(null)
                    .setContentIntent(createIntent())
            ;
        } catch (Exception e) {
            Log.e(TAG, "initNotification error=" + e);
        }
    }

    /**
     * Builds a broadcast PendingIntent for the action packageName + ".upgrade.notification",
     * limited to this package. Request code 0 with FLAG_UPDATE_CURRENT means both builders share
     * one PendingIntent.
     */
    private PendingIntent createIntent() {
        Intent intent = new Intent(getPackageName() + ".upgrade.notification");
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent;
        // Android 12 and later require a mutability flag on every PendingIntent, so FLAG_IMMUTABLE
        // is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * Binds to the download service of the given package through the action packageName +
     * ".com_garnovex_ui_download_service", using the Utils application context; what is passed on
     * as the bindService flags, and bindService's result is returned.
     */
    public boolean bind(final String packageName,
                                               final ServiceConnection serviceConnection, final int what) {
        final Intent intent = new Intent();
        intent.setAction(packageName + ".com_garnovex_ui_download_service");
        intent.setPackage(packageName);
        return Utils.getApp().bindService(intent, serviceConnection, what);
    }

    /**
     * Turns a start intent's extras into a DownloadServiceTask and starts it, then posts
     * foreground notification 1 and removes it at once if creation failed. A null intent, as on a
     * system restart of a sticky service, skips all of this.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            boolean boolStartService = intent.getBooleanExtra(EXTRA_START_SERVICE, false);
            if(boolStartService){
                return super.onStartCommand(intent, flags, startId);
            }

            long longRequestCode = intent.getLongExtra(EXTRA_REQUEST_CODE, 0);
            String strRequestToken = intent.getStringExtra(EXTRA_REQUEST_TOKEN);

            String strUrl = intent.getStringExtra(EXTRA_URL);
            String StrFilePath = intent.getStringExtra(EXTRA_FILEPATH);
            boolean boolAutoOpen = intent.getBooleanExtra(EXTRA_AUTO_OPEN, false);
            String strUsername = intent.getStringExtra(EXTRA_USERNAME);
            String strPassword = intent.getStringExtra(EXTRA_PASSWORD);
            // Notification defaults to on and global broadcast to off, so an intent carrying only
            // a URL and a path gets notifications and local broadcasts.
            boolean boolNotify = intent.getBooleanExtra(EXTRA_NOTIFY, true);
            boolean boolGlobalBroadcast = intent.getBooleanExtra(EXTRA_GLOBAL_BROADCAST, false);
            String strExtra = intent.getStringExtra(EXTRA_EXTRA);

            DownloadServiceTask serviceTask = new DownloadServiceTask(strUrl, StrFilePath);
            serviceTask.setUsername(strUsername).setPassword(strPassword);
            serviceTask.setFinishAutoOpen(boolAutoOpen).setRequestCode(longRequestCode).
                    setRequestToken(strRequestToken);
            serviceTask.setNotify(boolNotify).setGlobalBroadcast(boolGlobalBroadcast);
            serviceTask.setExtra(strExtra);

            boolean started = start(serviceTask);

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "download_channel");
            // 设置图标
            builder.setSmallIcon(getApplicationInfo().icon)
                    .setSound(null)
                    .setContentTitle(getString(R.string.sthlib_ui_download_service_name))
                    .setContentText(getString(R.string.sthlib_ui_download_service_running));

            // Id 1 is shared by every start command, so each one replaces the previous foreground
            // notification.
            startForeground(1, builder.build());
            if (!started) {
                // Only ends foreground status and removes the notification; the service keeps
                // running.
                stopForeground(true);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Each event handler refreshes the task's notification and then broadcasts its state; the
     * cancel, fail and complete handlers also end foreground status.
     */
    public void onPre(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
    }

    public void onTaskStart(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
    }

    public void onTaskResume(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
    }

    public void onTaskStop(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
    }

    public void onTaskCancel(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
        // stopForeground applies to the whole service, so it ends foreground status even while
        // other tasks are still downloading.
        stopForeground(true);
    }

    /**
     * A null exception gives an empty message, and a null message stores nothing, so the
     * notification then shows only the failed label.
     */
    public void onTaskFail(DownloadTask taskInfo, Exception ex) {
        String strMsg = ex == null? "":ex.getMessage();
        if(taskInfo != null){
            if(strMsg != null){
                // With two or more lines only the second is kept: "Error\nTimeout\nat x" stores
                // "Timeout". "Error\n" splits to one element, because split drops trailing empty
                // strings, and is stored whole.
                String strs[] = strMsg.split("\n");
                if(strs.length >= 2 && strs[1] != null){
                    taskInfo.putExpand(EXTRA_FAIL_MSG, strs[1]);
                }
                else {
                    taskInfo.putExpand(EXTRA_FAIL_MSG, strMsg);
                }
            }
            updateNotification(taskInfo);
            beginSendBroadcast(taskInfo);
        }
        // Runs even when taskInfo is null, in which case nothing is notified or broadcast.
        stopForeground(true);
    }

    public void onTaskComplete(DownloadTask taskInfo) {
        // Auto-open happens only when the extend field parses into a valid task whose auto-open
        // flag is set.
        DownloadServiceTask serviceTask = new DownloadServiceTask(taskInfo.getExtendField());
        if(serviceTask.isValid()){
            if (serviceTask.isFinishAutoOpen()) {
                openFile(DownloadService.this, taskInfo.getFilePath());
            }
        }
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
        stopForeground(true);
    }

    public void onTaskRunning(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
    }

    public void onTaskWait(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
    }

    public void onTaskPre(DownloadTask taskInfo) {
        updateNotification(taskInfo);
        beginSendBroadcast(taskInfo);
    }

    /**
     * Sends the task's current state as an ACTION_DOWNLOAD intent. The serialized task is read
     * back by reloading the Aria task by entity id; when it does not parse as valid, nothing is
     * sent.
     */
    private void beginSendBroadcast(DownloadTask taskInfo) {
        String strUrl = taskInfo.getEntity().getUrl();
        String strFilePath = taskInfo.getEntity().getFilePath();
        // Recomputes the caller's id from the entity. Objects.hash(a, b) is (31 + a.hashCode()) *
        // 31 + b.hashCode(), so for URL "a" and path "b" it gives (31 + 97) * 31 + 98 = 4066,
        // while swapped arguments give 4096; the order must match the other call sites.
        int localTaskId = Objects.hash(strUrl, strFilePath);

        long id = taskInfo.getEntity().getId();
        HttpNormalTarget taskHandler = downloadReceiver.load(id);
        String strData = taskHandler.getExtendField();

        DownloadServiceTask serviceTask = new DownloadServiceTask(strData);
        if (serviceTask.isValid()) {
            Intent intent = new Intent(ACTION_DOWNLOAD);
            intent.putExtra(EXTRA_URL, strUrl);
            intent.putExtra(EXTRA_REQUEST_CODE, serviceTask.getRequestCode());
            intent.putExtra(EXTRA_REQUEST_TOKEN, serviceTask.getRequestToken());
            intent.putExtra(EXTRA_TASK_ID, localTaskId);
            intent.putExtra(EXTRA_NOTIFY, serviceTask.isNotify());
            intent.putExtra(EXTRA_GLOBAL_BROADCAST, serviceTask.isGlobalBroadcast());
            // Username and password are added only to local broadcasts, so a system-wide broadcast
            // never carries them.
            if (!serviceTask.isGlobalBroadcast()) {
                intent.putExtra(EXTRA_USERNAME, serviceTask.getUsername());
                intent.putExtra(EXTRA_PASSWORD, serviceTask.getPassword());
            }
            intent.putExtra(EXTRA_FILEPATH, strFilePath);
            intent.putExtra(EXTRA_AUTO_OPEN, serviceTask.isFinishAutoOpen());
            intent.putExtra(EXTRA_PERCENT, taskInfo.getPercent());
            intent.putExtra(EXTRA_SPEED, taskInfo.getSpeed());
            intent.putExtra(EXTRA_STR_SPEED, taskInfo.getConvertSpeed());
            // Null unless onTaskFail stored a message for this task.
            intent.putExtra(EXTRA_FAIL_MSG, (String)taskInfo.getExpand(EXTRA_FAIL_MSG));
            intent.putExtra(EXTRA_STATE, taskInfo.getState());
            intent.putExtra(EXTRA_EXTRA, serviceTask.getExtra());

            // sendBroadcast is system-wide with no receiver permission, while
            // LocalBroadcastManager delivers only inside this process.
            if (serviceTask.isGlobalBroadcast()) {
                sendBroadcast(intent);
            } else {
                LocalBroadcastManager.getInstance(DownloadService.this).sendBroadcast(intent);
            }
        }
    }

    /**
     * Reads the serialized task from the extend field and returns early if it is invalid or
     * notifications are off. Otherwise it maps the Aria state to a text or progress notification
     * posted under the task's id, so each task keeps one notification that is replaced on every
     * event.
     */
    private synchronized void updateNotification(DownloadTask taskInfo) {
        String url = taskInfo.getExtendField();

        DownloadServiceTask serviceTask = new DownloadServiceTask(url);
        if(serviceTask.isValid()) {

            if (!serviceTask.isNotify()) {
                return;
            }

            int state = taskInfo.getState();
            int taskId = serviceTask.getTaskId();
            int percent = taskInfo.getPercent();
            String strName = taskInfo.getEntity().getFileName();

            normalBuilder.setContentTitle(strName);

            // A state outside the STATE_ constants, -1 to 7, matches no branch and leaves the
            // notification unchanged.
            if (state == STATE_WAIT) {
                normalBuilder.setContentText(getString(R.string.sthlib_ui_download_waitting));
                notificationManager.notify(taskId, normalBuilder.build());
            }
            else if (state == STATE_PRE){
                normalBuilder.setContentText(getString(R.string.sthlib_ui_download_preparing));
                notificationManager.notify(taskId, normalBuilder.build());
            }
            else if (state == STATE_POST_PRE){
                normalBuilder.setContentText(getString(R.string.sthlib_ui_download_start));
                notificationManager.notify(taskId, normalBuilder.build());
            }
            else if (state == STATE_RUNNING) {
                // With percent 42 the title reads the progress label, then "：42%", a tab, the
                // speed label and the converted speed; the bar maximum stays 100, so percent maps
                // straight onto it.
                progressBuilder.setContentTitle(getString(R.string.sthlib_ui_download_progress) + "："+ percent + "%\t" + getString(R.string.sthlib_ui_download_speed)+"："+ taskInfo.getConvertSpeed());
                progressBuilder.setContentText(getString(R.string.sthlib_ui_downloading) + "：" + strName);
                progressBuilder.setProgress(100, percent, false);

                notificationManager.notify(taskId, progressBuilder.build());
            }
            else if (state == STATE_STOP) {
                // A stopped task's notification is removed rather than updated.
                notificationManager.cancel(taskId);
            }
            else if (state == STATE_COMPLETE) {
                normalBuilder.setContentText(getString(R.string.sthlib_ui_download_finished));
                notificationManager.notify(taskId, normalBuilder.build());
            }
            else if (state == STATE_CANCEL) {
                normalBuilder.setContentText(getString(R.string.sthlib_ui_download_cancelled));
                notificationManager.notify(taskId, normalBuilder.build());
            }
            else if (state == STATE_FAIL) {
                // The failure text, if any, is appended after a full-width colon; without it only
                // the failed label shows.
                String strMsg = (String)taskInfo.getExpand(EXTRA_FAIL_MSG);
                String strNotify = getString(R.string.sthlib_ui_download_failed);
                if(strMsg != null){
                    strNotify += "："+ strMsg;
                }
                normalBuilder.setContentText(strNotify);
                notificationManager.notify(taskId, normalBuilder.build());
            }
            else if (state == STATE_OTHER) {
                normalBuilder.setContentText(getString(R.string.sthlib_ui_download_unknown_status));
                notificationManager.notify(taskId, normalBuilder.build());
            }
        }
    }

    private boolean start(DownloadServiceTask downloadServiceTask) {
        List<DownloadEntity> listExist = downloadReceiver.getTaskList();
        if (listExist != null && !listExist.isEmpty()) {
            for (DownloadEntity entity : listExist) {
                int taskId = Objects.hash(entity.getUrl(), entity.getFilePath());
                if(downloadServiceTask.getTaskId() == taskId){
                    ToastUtils.showShort(R.string.sthlib_ui_task_already_exists);
                    return false;
                }
            }
        }

        long taskID = 0;

        String strData = downloadServiceTask.getXmlContent();
        String strUrl = downloadServiceTask.getUrl();
        String strFilePath = downloadServiceTask.getPath();
        if(strUrl != null && strFilePath != null){
            if(strUrl.length() > 6 && strUrl.substring(0, 6).equalsIgnoreCase("ftp://")){
                com.arialyy.aria.core.download.target.FtpBuilderTarget ftpReq = downloadReceiver.loadFtp(strUrl);
                ftpReq.setFilePath(strFilePath);
                ftpReq.ignoreFilePathOccupy();
                ftpReq.option(downloadServiceTask.getFtpOption());
                // The serialized task is saved on the entity before create, so the stored record
                // carries it from the start.
                ftpReq.getEntity().setStr(strData);
                ftpReq.getEntity().save();
                taskID = ftpReq.create();
            }
            else {
                com.arialyy.aria.core.download.target.HttpBuilderTarget httpReq = downloadReceiver.load(strUrl);
                httpReq.setFilePath(strFilePath);
                httpReq.ignoreFilePathOccupy();
                httpReq.getEntity().setStr(strData);
                httpReq.getEntity().save();
                taskID = httpReq.create();
            }

            // Writes the same data into the new task's extend field and saves it;
            // updateNotification and onTaskComplete read it from the task, and beginSendBroadcast
            // from a reload by id.
            if(taskID > 0){
                HttpNormalTarget taskHandler = downloadReceiver.load(taskID);
                taskHandler.setExtendField(strData);

                taskHandler.save();
            }
        }

        // A null URL or path, a duplicate or a failed create all leave taskID at 0. The notice
        // uses this service's hashCode() as its id, so each failure replaces the one before
        // instead of stacking up.
        if (taskID <= 0 && downloadServiceTask.isNotify()) {
            synchronized (this) {
                normalBuilder.setContentTitle(downloadServiceTask.getUrl());
                normalBuilder.setContentText(getString(R.string.sthlib_ui_task_creation_failed));
                notificationManager.notify(hashCode(), normalBuilder.build());
            }
        }

        return taskID > 0;
    }

    /**
     * Scans every Aria entity for one whose URL-and-path hash equals taskId and returns its Aria
     * id. It returns 0 when the app context is unset, the list is null or nothing matches, and
     * callers treat 0 as not found.
     */
    private static long getAriaTaskId(int taskId){
        if(Utils.getApp() != null){
            List<DownloadEntity> listExist = Aria.download(Utils.getApp()).getTaskList();
            if (listExist == null) return 0;

            for (DownloadEntity entity : listExist) {
                if (entity == null) {
                    continue;
                }

                int localTaskId = Objects.hash(entity.getUrl(), entity.getFilePath());
                if(taskId == localTaskId) {
                    return entity.getId();
                }
            }
        }
        return 0;
    }

    /**
     * 将文件用系统默认应用程序打开
     */
    public static void openFile(final Context context, final String path) {

        // Files ending in apk, in any case such as "x.APK", go to the installer instead of a view
        // intent.
        String type1 = com.blankj.utilcode.util.FileUtils.getFileExtension(path);
        if (type1.equalsIgnoreCase("apk")) {
            AppUtils.installApp(path);
            return;
        }

        // 使用FileProvider生成content://Uri打开本地文件，并授予临时读取权限
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".com_garnovex_ui_fileprovider", new File(path));
        // getUriForFile throws IllegalArgumentException when the path lies outside the paths
        // configured for the provider with this authority.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK is required because the context may be this service rather than
        // an activity, and the read grant lets the viewer open the content Uri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(uri);

        // Without a matching viewer, startActivity would throw, so a short toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("无法打开文件");
        }

    }

    /**
     * Same scan as getAriaTaskId, but it only reports whether any entity hashes to taskId; null
     * entries are skipped.
     */
    public static boolean isSameTaskExists(int taskId) {
        if(Utils.getApp() != null){
            List<DownloadEntity> listExist = Aria.download(Utils.getApp()).getTaskList();
            if (listExist == null) return false;

            for (DownloadEntity entity : listExist) {
                if (entity == null) {
                    continue;
                }

                int localTaskId = Objects.hash(entity.getUrl(), entity.getFilePath());
                if (taskId == localTaskId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Removes every entity whose hash matches, not just the first. Each is stopped before its
     * record is deleted, and ifAlsoDeleteFile is passed straight to RecordUtil.delTaskRecord.
     */
    public static void deleteExistsSameTask(int taskId, boolean ifAlsoDeleteFile) {
        if(Utils.getApp() != null){
            List<DownloadEntity> listExist = Aria.download(Utils.getApp()).getTaskList();
            if (listExist == null) return;

            for (DownloadEntity entity : listExist) {
                if (entity == null) {
                    continue;
                }

                int localTaskId = Objects.hash(entity.getUrl(), entity.getFilePath());
                if (taskId == localTaskId) {
                    Aria.download(Utils.getApp()).load(entity.getId()).stop();
                    RecordUtil.delTaskRecord(entity, ifAlsoDeleteFile);
                }
            }
        }
    }

    /**
     * Matches file paths by exact, case-sensitive equality and removes every task on that path; a
     * null path does nothing.
     */
    public static void deleteTasksByFilePath(String filePath, boolean ifAlsoDeleteFile) {
        if(Utils.getApp() != null && filePath != null){
            List<DownloadEntity> listExist = Aria.download(Utils.getApp()).getTaskList();
            if (listExist == null) return;

            for (DownloadEntity entity : listExist) {
                if (entity == null) {
                    continue;
                }
                String strFilePath = entity.getFilePath();
                if(filePath.equals(strFilePath)){
                    Aria.download(Utils.getApp()).load(entity.getId()).stop();
                    RecordUtil.delTaskRecord(entity, ifAlsoDeleteFile);
                }
            }
        }
    }

    /**
     * Uses the same exact path comparison as deleteTasksByFilePath and returns false for a null
     * path or an unset app context.
     */
    public static boolean isTaskExistsByFilePath(String filePath) {
        if(Utils.getApp() != null && filePath != null){
            List<DownloadEntity> listExist = Aria.download(Utils.getApp()).getTaskList();
            if (listExist == null) return false;

            for (DownloadEntity entity : listExist) {
                if (entity == null) {
                    continue;
                }
                String strFilePath = entity.getFilePath();
                if(filePath.equals(strFilePath)){
                    return true;
                }
            }
        }

        return false;
    }

    public static void deleteTasksByUrl(String strUrl, boolean ifAlsoDeleteFile) {
        if(Utils.getApp() != null && strUrl != null){
            List<DownloadEntity> listExist = Aria.download(Utils.getApp()).getTaskList();
            if (listExist == null) return;

            for (DownloadEntity entity : listExist) {
                if (entity == null) {
                    continue;
                }
                String strUrl1 = entity.getUrl();
                if(strUrl.equals(strUrl1)){
                    Aria.download(Utils.getApp()).load(entity.getId()).stop();
                    RecordUtil.delTaskRecord(entity, ifAlsoDeleteFile);
                }
            }
        }
    }

    /**
     * Uses the same exact URL comparison as deleteTasksByUrl and returns false for a null URL.
     */
    public static boolean isTaskExistsByUrl(String strUrl) {
        if(Utils.getApp() != null && strUrl != null){
            List<DownloadEntity> listExist = Aria.download(Utils.getApp()).getTaskList();
            if (listExist == null) return false;

            for (DownloadEntity entity : listExist) {
                if (entity == null) {
                    continue;
                }
                String strUrl1 = entity.getUrl();
                if(strUrl.equals(strUrl1)){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * stop, resume and cancel each do nothing when no entity matches the hashed id.
     */
    public static void stop(int taskId) {
        long id = getAriaTaskId(taskId);
        if (id != 0) {
            Aria.download(Utils.getApp()).load(id).stop();
        }
    }

    public static void resume(int taskId) {
        long id = getAriaTaskId(taskId);
        if (id != 0) {
            Aria.download(Utils.getApp()).load(id).resume();
        }
    }

    public static void cancel(int taskId) {
        long id = getAriaTaskId(taskId);
        if (id != 0) {
            Aria.download(Utils.getApp()).load(id).cancel();
        }
    }

    /**
     * Returns Aria's state unchanged, or STATE_OTHER (-1) when no entity matches, the same value
     * used for an unknown state.
     */
    public static int getTaskState(int taskId) {
        long id = getAriaTaskId(taskId);
        if (id != 0) {
            return Aria.download(Utils.getApp()).load(id).getTaskState();
        }

        return STATE_OTHER;
    }

    /**
     * False both for a task that is not running and for one that does not exist.
     */
    public static boolean isRunning(int taskId) {
        long id = getAriaTaskId(taskId);
        if (id != 0) {
            return Aria.download(Utils.getApp()).load(id).isRunning();
        }

        return false;
    }

    /**
     * updateNotification compares taskInfo.getState() with these codes, and getTaskState returns
     * Aria's state as it is, so callers compare its result with them too.
     */
    public final static int STATE_OTHER = -1;
    public final static int STATE_FAIL = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_STOP = 2;
    public final static int STATE_WAIT = 3;
    public final static int STATE_RUNNING = 4;
    public final static int STATE_PRE = 5;
    public final static int STATE_POST_PRE = 6;
    public final static int STATE_CANCEL = 7;
}
