/*
 * Hashes a byte array with MD5 and writes the digest out as hex text.
 */
package com.zennevex.shikamaru.data.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 输出32位小写十六进制
 */
public class MD5 {

    public static String GetMD5CodeFromBytes(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff maps a negative byte into 0 to 255, so -1 prints as ff rather than
                // ffffffff, and %02x pads 10 to 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
