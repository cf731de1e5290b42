/*
 * Queues a file download with the system DownloadManager into the app-specific external downloads
 * directory, allowing only Wi-Fi and showing no notification. It returns without queuing when the
 * download service, mounted external storage or that directory is missing. Any exception while
 * building or queuing the request is logged and swallowed, so callers get no signal of failure.
 */
package com.zennevex.shikamaru.presentation.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 文件下载工具类
 */
public class DownloadFileUtils {
    /**
     * 下载文件
     *
     * @param url
     * @param desName
     */
    public static void downloadFile(Context context, String url, String desName) {
        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 设置下载url
        String count = url.trim();
        if (null == dManager) {
            return;
        }
        try {
            Uri uri = Uri.parse(count);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Only Wi-Fi is allowed, so on mobile data the request stays queued until Wi-Fi is
            // available.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            String state = Environment.getExternalStorageState();
            // External storage is checked only after the request is built; when it is not mounted,
            // nothing is queued.
            if (!state.equals(Environment.MEDIA_MOUNTED)) {
                return;
            }
            File sdCardDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (null != sdCardDir) {
                // 设置下载路径和文件名
                File downloadFile = new File(sdCardDir, desName);
                // The destination is a file URI inside the app's own external directory, so the
                // file is saved under desName in that folder.
                request.setDestinationUri(Uri.fromFile(downloadFile));
                // 将下载请求放入队列
                dManager.enqueue(request);
            }
        } catch (Exception exception) {
            // Any failure while building or queuing the request is logged and not rethrown.
            Log.e("DownloadFileUtils", "Failed to queue download: " + count, exception);
            return;
        }
    }

}
