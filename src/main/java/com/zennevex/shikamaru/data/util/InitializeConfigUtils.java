/*
 * Reads named files from the app's asset folder into byte arrays. The two config readers pass
 * fixed asset names to toByteArray. toByteArray opens the asset through loadAsset and copies it in
 * 1024-byte chunks. Both readers swallow every exception, so callers get null when the asset is
 * missing or unreadable.
 */
package com.zennevex.shikamaru.data.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Initialize configuration file toolkit
 */
public class InitializeConfigUtils {

    public static byte[] readGlobalConfig(Context context) {
        byte[] byteArray = null;
        try {
            byteArray = toByteArray("global_config", context);
        } catch (Exception e) {
        }
        return byteArray;
    }

    public static byte[] readOperationConfig(Context context) {
        byte[] byteArray = null;
        try {
            byteArray = toByteArray("operation_config", context);
        } catch (Exception e) {
        }
        return byteArray;
    }

    /**
     * Returns null without throwing when the context is null, the path is null or empty, or the
     * asset cannot be opened; in the last case the IOException is only printed.
     */
    public static InputStream loadAsset(String filePath, Context context) {
        InputStream is = null;
        if (context != null && !TextUtils.isEmpty(filePath)) {
            try {
                is = context.getAssets().open(filePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return is;
    }

    /**
     * A null stream from loadAsset becomes a null result, not an exception. A read failure is
     * printed and rethrown, and the finally block closes the input stream whether or not reading
     * succeeded.
     */
    public static byte[] toByteArray(String filePath, Context context) throws IOException {
        InputStream inputStream = loadAsset(filePath, context);
        if (inputStream == null) {
            return null;
        } else {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;
            byte[] b = new byte[1024];
            try {
                // read returns -1 at end of stream. Each pass writes only len bytes, so a short
                // read never appends stale buffer contents; a 1500-byte asset is copied as 1024
                // then 476 bytes.
                while (-1 != (len = inputStream.read(b, 0, b.length))) {
                    bos.write(b, 0, len);
                }
                return bos.toByteArray();
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                bos.close();
            }
        }
    }
}
