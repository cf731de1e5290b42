/*
 * Answers questions about the installed app and processes: its version name, its channel read by
 * ChannelReaderUtil, whether a package is installed, and a process name read from /proc. Lookup
 * failures in the last three give an empty string, false or null rather than an exception.
 */
package com.zennevex.shikamaru.data.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.leon.channel.helper.ChannelReaderUtil;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 应用与进程信息
 */
public class SystemUtils {

    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo, which already holds versionName.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAPPChannel(Context context) {
        return ChannelReaderUtil.getChannel(context);
    }

    public static boolean checkPackage(Context context, String packageName) {
        // Null or empty names are answered false before PackageManager is asked.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 读取 /proc/pid/cmdline 得到进程名, 读不到时为 null
     */
    public static String getProcessName(int pid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            // cmdline ends in NUL bytes and has no newline, so readLine returns the whole content;
            // trim strips every character up to the space code point at both ends, so "com.app"
            // followed by a NUL becomes "com.app".
            String processName = reader.readLine();
            return processName != null ? processName.trim() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
