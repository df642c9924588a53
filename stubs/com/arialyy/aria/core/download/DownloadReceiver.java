// Stand-in for com.arialyy.aria.core.download.DownloadReceiver (Aria download library, not served
// here): what Aria.download(obj) returns: registers obj's generated listener proxy, builds new
// HTTP/FTP downloads, reaches existing ones by id and lists them.
package com.arialyy.aria.core.download;

import android.content.Context;
import android.util.Log;

import com.arialyy.aria.core.download.target.FtpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.List;

public class DownloadReceiver {
    private static final String TAG = "DownloadReceiver";
    private final Object mObj;

    public DownloadReceiver(Object obj) {
        mObj = obj;
        if (obj instanceof Context) {
            DownloadEngine.get().init((Context) obj);
        }
    }

    /**
     * Registers the object's generated "<class>$$DownloadListenerProxy", which then receives every
     * download's state changes.
     */
    @SuppressWarnings("unchecked")
    public void register() {
        if (mObj == null) {
            return;
        }
        String proxyName = mObj.getClass().getName() + "$$DownloadListenerProxy";
        try {
            AptNormalTaskListener<DownloadTask> proxy =
                    (AptNormalTaskListener<DownloadTask>) Class.forName(proxyName).newInstance();
            proxy.setListener(mObj);
            DownloadEngine.get().addListener(mObj, proxy);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "no download listener proxy " + proxyName, e);
        }
    }

    public void unRegister() {
        DownloadEngine.get().removeListener(mObj);
    }

    /** A new HTTP(S) download of url. */
    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }

    /** A new FTP download of url. */
    public FtpBuilderTarget loadFtp(String url) {
        return new FtpBuilderTarget(url);
    }

    /** The existing download with this task id. */
    public HttpNormalTarget load(long taskId) {
        return new HttpNormalTarget(taskId);
    }

    /** Every saved download, in creation order; null when there are none. */
    public List<DownloadEntity> getTaskList() {
        List<DownloadEntity> list = DownloadEngine.get().list();
        return list.isEmpty() ? null : list;
    }
}
