// Stand-in for the channel helper of the VasDolly packaging tool (com.leon.channel.helper): reads the
// distribution channel written into the installed APK.
package com.leon.channel.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {

    /**
     * The channel of the installed APK: here the APK's zip comment, the place a packaging step can
     * write a channel into without re-signing. Returns null when the APK cannot be read or carries no
     * channel (as in a build without channel packaging), so callers fall back to their default.
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || TextUtils.isEmpty(info.sourceDir) || !new File(info.sourceDir).isFile()) {
            return null;
        }
        ZipFile apk = null;
        try {
            apk = new ZipFile(info.sourceDir);
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) || comment.trim().isEmpty() ? null : comment.trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
