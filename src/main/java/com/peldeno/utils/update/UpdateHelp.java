/*
 * Checks an online registration service for a newer build and fetches the package over FTP. The
 * constructor registers registerCodeListener on OnlineRegisterCode, and queryNewVersion sends the
 * current version. The reply reaches checkNewVersion, which stores the offered version, download
 * host and notes in the shared VersionBean and reports through UpdateListener.onNewVersion.
 * startDlPkg later reads those values back and connects through createFtpClient on a background
 * thread. It then streams the first file of a dated remote folder into the temp directory and
 * reports progress, cancel or error. isChecking and isDownloading stop a check and a download from
 * running at once. isTSVersionValid switches both the reported version and the download folder to
 * the companion server package.
 */
package com.peldeno.utils.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.peldeno.utils.ControlGlobalConstant;
import com.garnovex.basiccommon.ControlDataSourceGlobalUtil;
import com.garnovex.basiccommon.IOFileManage;
import com.garnovex.basiccommon.ProgramConfigWrapper;
import com.garnovex.project.ProjectManage;
import com.garnovex.register.CodeType;
import com.garnovex.register.OnlineRegisterCode;
import com.garnovex.register.RegisterCodeListener;
import com.garnovex.register.RegisterManage;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class UpdateHelp {

    private static final String TAG = "updateOnline";
    /**
     * Codes passed to UpdateListener.onError. This class sends MSG_UNKNOWN_ERROR when the check
     * cannot connect and MSG_DOWN_ERROR for download failures.
     */
    public static final int MSG_UNKNOWN_ERROR = 1;
    public static final int MSG_SERVER_ERROR = 2;
    public static final int MSG_NETWORK_ERROR = 3;
    public static final int MSG_NET_TIME_OUT = 4;
    public static final int MSG_UNKNOW_ERROR = 5;
    public static final int MSG_DOWN_ERROR = 6;
    /**
     * Replaced on each download, and cancelDownload disconnects whichever client is current.
     */
    private FTPClient ftpClient = null;
    private VersionBean versionBean;
    private UpdateListener updateListener;
    private OnlineRegisterCode onlineRegisterCode;
    private Context context;

    /**
     * Set by queryNewVersion and cleared when the registration callback arrives.
     */
    private boolean isChecking = false;
    /**
     * Set in onSubscribe and cleared in onNext or onError.
     */
    private boolean isDownloading = false;
    /**
     * Once set, progress callbacks stop and the result is reported as cancelled instead of failed
     * or finished.
     */
    private boolean isCancel = false;
    /**
     * False while the installed companion package is older than 2.00.240626. In that case the
     * version sent and the FTP folder both refer to that package.
     */
    private boolean isTSVersionValid = true;

    /**
     * Companion package version with ".cus" and ".beta" removed, filled by checkTSVersion.
     */
    private String TS_app_version="";

    /**
     * When false, queryNewVersion does nothing.
     */
    public boolean needUpdate = true;

    public UpdateHelp(Context context) {
        this.context = context;
        versionBean = VersionBean.getInstance(this.context);
        onlineRegisterCode = new OnlineRegisterCode();

        // Region value for the registration request: 2 when ControlGlobalConstant reports foreign,
        // otherwise 1.
        int areaCode=1;
        if(ControlGlobalConstant.isForeign()) areaCode=2;
        else areaCode=1;

        // The machine ID is passed twice, in the second and last positions.
        onlineRegisterCode.SetMachineParameter(context, RegisterManage.GetInstance(this.context).getMachineID(), ControlDataSourceGlobalUtil.app_identifier, RegisterManage.GetInstance(this.context).getProductID(), areaCode, RegisterManage.GetInstance(this.context).getMachineID());
        // Replies to OnlineRegister arrive through this listener.
        onlineRegisterCode.RegRegisterCodeListener(registerCodeListener);

        // Fills TS_app_version and isTSVersionValid before the first query.
        checkTSVersion();
    }

    private RegisterCodeListener registerCodeListener = new RegisterCodeListener() {
        public void OnRegisterCodeCallBack(final CodeType code, String message) {
            Log.e(TAG, "code=" + code + " message=" + message);
            // Any reply ends the check, so a new query or download can start.
            isChecking = false;
            if (code == CodeType.CONNECT_ERROR) {
                if (updateListener != null) {
                    updateListener.onError(MSG_UNKNOWN_ERROR);
                }
            } else if (code == CodeType.COMPLETE) {
                // The raw reply is written to a log file before it is parsed.
                IOFileManage.saveLog("在线更新", message, "update.txt", false, false);
                checkNewVersion(message);
            }
        }
    };

    /**
     * Set once this query has reported a result and reset by queryNewVersion. While it is set, a
     * later unrecognised reply does not send a "no new version" report.
     */
    private boolean hasChange = false;

    private void checkNewVersion(String message) {
        // ERROR and OK replies carry version data in the fifth comma field, and the prefix match
        // ignores case. For example, "@SIC,,ONLINE.REGI,OK,a|b|1.2.3|d|e|h" gives ver[2] = "1.2.3"
        // as the offered version and ver[5] = "h" as the FTP host.
        if (message.toUpperCase().startsWith("@SIC,,ONLINE.REGI,ERROR") || message.toUpperCase().startsWith("@SIC,,ONLINE.REGI,OK")) {
            String[] tmp = message.split(",");
            if (tmp.length < 5 || TextUtils.isEmpty(tmp[4])) {
                if (updateListener != null) {
                    updateListener.onNewVersion(false, null, null);
                }
                return;
            }
            String[] ver = tmp[4].split("\\|");

            // Fewer than six "|" parts, or an empty version, means there is nothing to offer.
            if (ver.length < 6 || TextUtils.isEmpty(ver[2])) {
                if (updateListener != null) {
                    updateListener.onNewVersion(false, null, null);
                }
                return;
            }
            // Matching the version this install reports (ignoring case) means no update. That
            // version comes from getCurrentVersion, so it may be the companion version with its
            // marker.
            if (ver[2].equalsIgnoreCase(getCurrentVersion())) {
                if (updateListener != null) {
                    updateListener.onNewVersion(false, null, null);
                }
                hasChange = true;
                return;
            }

            // Only a non-empty host stores the offer. An empty host falls through to the final
            // check at the end.
            if (!TextUtils.isEmpty(ver[5])) {
                versionBean.setVersionCode(ver[2]);
                versionBean.setDownloadIP(ver[5]);
                if (updateListener != null) {
                    // The note passed here is whatever VersionBean already held, possibly left by
                    // an earlier MSG reply.
                    updateListener.onNewVersion(true, versionBean.getVersionCode(), versionBean.getVersionNote());
                }
                hasChange = true;
                return;
            }

        } else if (message.toUpperCase().startsWith("@SIC,,ONLINE.REGI,MSG")) {
            // MSG replies carry release notes in the fifth comma field, split on "|". Each part is
            // trimmed and prefixed with a carriage return, so " x | y" becomes CR x CR y.
            String[] tmp = message.split(",");
            if (tmp.length > 4) {
                String[] msgs = tmp[4].split("\\|");
                if (msgs.length > 0) {
                    StringBuilder messageNode = new StringBuilder();
                    for (String node : msgs) {
                        messageNode.append("\r");
                        messageNode.append(node.trim());
                    }
                    versionBean.setVersionNote(messageNode.toString());
                } else {
                    versionBean.setVersionNote("");
                }
            } else {
                versionBean.setVersionNote("");
            }

            if (updateListener != null) {
                // The version sent with the notes is the one stored by an earlier OK or ERROR
                // reply, or an empty string if none was stored.
                updateListener.onNewVersion(true, versionBean.getVersionCode(), versionBean.getVersionNote());
            }
            hasChange = true;
            return;
        }

        // Reached for unrecognised replies and for offers without a host.
        if (updateListener != null && !hasChange) {
            updateListener.onNewVersion(false, null, null);
        }
    }

        private void checkTSVersion(){
        Context ts_Context=null;
        try {
            // If the package is not installed, ts_Context stays null and the next block falls back
            // to the default version.
            ts_Context=context.createPackageContext("com.garnovex.totalStationServer",Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
        }

        try {
            PackageManager packageManager1=ts_Context.getPackageManager();
            PackageInfo packageInfo1=packageManager1.getPackageInfo(ts_Context.getPackageName(), 0);
            TS_app_version = packageInfo1.versionName;
        }
        catch (Exception e){
                // Any failure, including that null context, yields 1.00.000000, which is below the
                // minimum.
                TS_app_version="1.00.000000";
        }
        TS_app_version=TS_app_version.replace(".cus","");
        TS_app_version=TS_app_version.replace(".beta","");

        // Lexicographic string comparison: "1.00.000000" is less than "2.00.240626", so the
        // package counts as outdated. Nothing in this method sets the flag back to true.
        if(TS_app_version.compareTo("2.00.240626")<0){
            isTSVersionValid=false;
        }
    }

    private Observable<FTPClient> createFtpClient() {
        // Runs on the IO scheduler chosen in startDlPkg. It emits one client that is connected,
        // logged in and in binary mode, or it emits an error.
        return Observable.create(e -> {
                try {
                    ftpClient = new FTPClient();
                    // The host is the one stored by checkNewVersion, and the port is fixed at 21.
                    String FTPHOST = versionBean.getDownloadIP();
                    int FTPPORT = 21;
                    // 连接FTP服务器
                    ftpClient.connect(FTPHOST, FTPPORT);
                    //如果采用默认端口，可以使用ftp.connect(host)的方式直接连接FTP服务器
                    if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                        ftpClient.disconnect();
                    }
                    String userName = "anonymous";
                    // Anonymous login with a password joining the machine ID, the app identifier,
                    // a dot and the offered version code.
                    String mPwd =    RegisterManage.GetInstance(context).getMachineID() + ControlDataSourceGlobalUtil.app_identifier + "." + versionBean.getVersionCode() ;
                    ftpClient.login(userName, mPwd);
                    // 登录
                    if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                        ftpClient.disconnect();
                        e.onError(new IOException("FTP login failed"));
                    } else {
                        String encoding;
                        // The control encoding is UTF-8 if the server accepts OPTS UTF8 ON,
                        // otherwise GBK.
                        if (FTPReply.isPositiveCompletion(ftpClient.sendCommand("OPTS UTF8", "ON"))) {
                            // utf-8支持编码
                            encoding = "UTF-8";
                        } else {
                            encoding = "GBK";
                        }
                        ftpClient.setControlEncoding(encoding);

                        // 加载默认系统编码
                        FTPClientConfig conf = new FTPClientConfig(ftpClient.getSystemType().split(" ")[0]);
                        // 设置默认
                        conf.setServerLanguageCode("zh");
                        // The listing parser is configured from the first word of the server's
                        // system type.
                        ftpClient.configure(conf);
                        // Passive mode makes the client open the data connection, and binary type
                        // keeps the package bytes unchanged.
                        ftpClient.enterLocalPassiveMode();
                        ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
                        e.onNext(ftpClient);
                    }
                } catch (Exception exception) {
                    Log.e(TAG, "call: " + exception.getMessage());
                    e.onError(exception);
                }
        });
    }

    private String getCurrentVersion() {
        // Rechecks the companion package on every call, so a newly installed version is picked up.
        checkTSVersion();
        if(!isTSVersionValid){
            // For example, "1.00.000000.ANDROID_TSERVER" when the companion package is missing.
            return TS_app_version+".ANDROID_TSERVER";
        }
        return ControlDataSourceGlobalUtil.getAppVersionName(context);
    }

    private String getLatestSysDate(){
        String sysDate="";
        // The third dot-separated part of the offered version names the remote folder.
        // "2.00.240626.ANDROID_TSERVER" gives "240626", and three or fewer parts give an empty
        // string.
        String ver[] = versionBean.getVersionCode().split("\\.");
        if(ver.length>3)sysDate=ver[2];
        return sysDate;
    }

    public void cancelDownload() {
        try {
            // Disconnecting breaks the blocking read in startDlPkg, so the map returns false.
            // onNext then sees isCancel and calls onCancelDownload.
            ftpClient.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Set even if disconnect threw.
        isCancel = true;
    }

    public void queryNewVersion() {

        if (!needUpdate) return;

        // A check or download already under way makes this call do nothing.
        if (isChecking || isDownloading) {
            return;
        }
        isChecking = true;
        hasChange = false;
        // The last known latitude and longitude are sent with the version. The reply is handled
        // later by registerCodeListener, which clears isChecking.
        onlineRegisterCode.OnlineRegister("0099", getCurrentVersion(), ProgramConfigWrapper.GetInstance(null).getLastLatitude(), ProgramConfigWrapper.GetInstance(null).getLastLongitude(), "", "");
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void startDlPkg() {
        if (isDownloading || isChecking) {
            return;
        }
        createFtpClient()
                .map(ftpClient -> {
                        // The remote folder is /updates/<registerName>/<date>/, or
                        // /updates/ANDROID_TSERVER/<date>/ for the companion package.
                        String ftpPath = "/updates/" + ControlDataSourceGlobalUtil.registerName + "/"+ getLatestSysDate() + "/";
                        if(!isTSVersionValid){
                            ftpPath = "/updates/ANDROID_TSERVER/"+ getLatestSysDate() + "/";
                        }

                        try {
                            FTPFile[] ftpFiles = ftpClient.listFiles(ftpPath);
                            // An empty folder reports MSG_DOWN_ERROR here, and the false result
                            // makes onNext report it once more.
                            if (ftpFiles.length == 0) {
                                if (updateListener != null) {
                                    updateListener.onError(MSG_DOWN_ERROR);
                                }
                                return false;
                            }
                            // Only the first listed file is downloaded.
                            FTPFile file = ftpFiles[0];
                            long total = file.getSize();
                            long count = 0;
                            String installPath = ProjectManage.GetInstance().GetTempDirectory() + "/" + file.getName();
                            // Stored before writing, so TotalStationUpdateListener finds the file
                            // when completion is reported.
                            versionBean.setInstallPath(installPath);

                            InputStream in = null;
                            FileOutputStream out = null;
                            try {
                                File installFile = new File(installPath);
                                if (installFile.exists()) {
                                    // Any earlier copy is removed, and the stream below also opens
                                    // without append.
                                    installFile.delete();
                                }
                                in = ftpClient.retrieveFileStream(ftpPath + file.getName());
                                // A null stream means the transfer could not start. Returning
                                // false leads to MSG_DOWN_ERROR in onNext.
                                if (in == null) {
                                    return false;
                                }
                                out = new FileOutputStream(installPath, false);
                                // 3 MiB read buffer.
                                byte[] buf = new byte[1024 * 3072];
                                int len;
                                int currentSize = 0;
                                //遍历读取数据
                                while ((len = in.read(buf)) != -1) {
                                    //把数据写入文件夹
                                    out.write(buf, 0, len);
                                    count += len;
                                    currentSize++;
                                    //每读取20次UI显示一下进度
                                    if (currentSize == 20) {
                                        // Progress goes out on the IO thread every 20 reads and is
                                        // withheld once cancelled. Reads after the last full batch
                                        // are covered by the completion call.
                                        if (!isCancel && updateListener != null) {
                                            updateListener.onDownload(false, total, count);
                                        }
                                        currentSize = 0;
                                    }
                                }
                                out.flush();
                                return true;
                            } catch (IOException e) {
                                Log.e(TAG, e.toString());
                                return false;
                            } finally {
                                if (in != null) {
                                    try {
                                        in.close();
                                        // Finishes the transfer on the control connection after
                                        // the data stream is closed.
                                        ftpClient.completePendingCommand();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "call: " + e.getMessage());
                            if (updateListener != null) {
                                updateListener.onError(MSG_DOWN_ERROR);
                            }
                            return false;
                        } finally {
                            try {
                                if (ftpClient.isConnected()) {
                                    // The client is logged out and disconnected whatever the
                                    // outcome, so each download uses a fresh connection from
                                    // createFtpClient.
                                    ftpClient.logout();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                ftpClient.disconnect();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the calling thread before the work is scheduled.
                        // isDownloading is therefore set at once, and a second startDlPkg returns
                        // early.
                        isCancel = false;
                        isDownloading = true;
                        if (updateListener != null) {
                            updateListener.onStartDownload();
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        isDownloading = false;
                        // Success counts only when not cancelled. Completion is reported as 100 of
                        // 100 and sets isTSVersionValid back to true, though checkTSVersion
                        // recomputes it on the next version lookup.
                        if (result && !isCancel) {
                            if (updateListener != null) {
                                updateListener.onDownload(true, 100, 100);
                                isTSVersionValid = true;
                            }
                        } else if (isCancel && updateListener != null) {
                            updateListener.onCancelDownload();
                        } else {
                            if (updateListener != null) {
                                updateListener.onError(MSG_DOWN_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors from createFtpClient, such as a failed login, end up here.
                        Log.e(TAG, "onError" + t.toString());
                        isDownloading = false;
                        if (updateListener != null) {
                            updateListener.onError(MSG_DOWN_ERROR);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * TotalStationUpdateListener implements this, and the UpdateListener class gives empty
     * defaults. The observer's callbacks arrive on the main thread, while progress and errors
     * raised inside the copy run on the IO thread.
     */
    public interface UpdateListener {
        void onStartDownload();

        void onCancelDownload();

        void onDownload(boolean completed, long total, long current);

        void onError(int msgCode);

        void onNewVersion(boolean hasNewVersion, String version, String msg);
    }
}
