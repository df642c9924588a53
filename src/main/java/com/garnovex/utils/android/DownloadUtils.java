/*
 * Hands a URL to the system DownloadManager and saves the file into the public Downloads
 * directory. The file name is guessed from the URL, the Content-Disposition and the MIME type.
 * Both overloads return the id that enqueue assigns to the download.
 */
package com.garnovex.utils.android;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

public class DownloadUtils {

    public static long downloadBySystem(final Context context, final String url,
                                        final String contentDisposition, final String mimeType) {
        // Metered networks are allowed unless the longer overload is called with false.
        return downloadBySystem(context, url, contentDisposition, mimeType, true);
    }

    public static long downloadBySystem(final Context context, final String url,
                                        final String contentDisposition, final String mimeType,
                                        boolean allowedOverMetered) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
// 允许媒体扫描
        request.allowScanningByMediaScanner();
// 下载中和下载完成后都显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedOverMetered(allowedOverMetered);
        request.setVisibleInDownloadsUi(true);
        request.setAllowedOverRoaming(true);

        //指定下载网络
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);

        // contentDisposition and mimeType only steer this name guess; the request itself uses just
        // the URL.
        String filename = URLUtil.guessFileName(url, contentDisposition, mimeType);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned id identifies this download in later DownloadManager queries or removals.
        return downloadManager.enqueue(request);
    }
}
