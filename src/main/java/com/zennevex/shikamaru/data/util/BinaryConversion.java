/*
 * Turns a Base64 string back into the Java object that was serialized into it.
 */
package com.zennevex.shikamaru.data.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * 字符串(Base64)与序列化对象的转换
 */
public class BinaryConversion {

    public static Object String2Object(String str) throws IOException, ClassNotFoundException {
        // Base64.DEFAULT accepts input with or without line breaks; malformed Base64 throws
        // IllegalArgumentException here, not IOException.
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
        // The finally closes the stream even when readObject throws.
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
