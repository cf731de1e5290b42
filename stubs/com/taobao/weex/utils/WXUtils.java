// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): value conversions for the page's values.
package com.taobao.weex.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;

public class WXUtils {

    /**
     * The value as text: null gives df, text stays as it is, numbers and booleans print as usual,
     * and anything else (maps, lists, objects) as JSON.
     */
    public static String getString(Object value, String df) {
        if (value == null) {
            return df;
        }
        if (value instanceof CharSequence || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return value.toString();
        }
        return JSON.toJSONString(value);
    }

    /**
     * Turns a value of the page (text, number, boolean, map, list, array or object) into the Java
     * type a module method or a component setter declares, the way the bridge does it with JSON:
     * a JSCallback passes through; a parameter of type Object gets maps and lists as fastjson
     * JSONObject / JSONArray; text for a non-text parameter is read as JSON; other values are
     * converted through their JSON form. null gives null, or 0 / false for a primitive.
     */
    public static Object convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            return defaultValue(raw);
        }
        if (JSCallback.class.isAssignableFrom(raw)) {
            if (value instanceof JSCallback) {
                return value;
            }
            throw new IllegalArgumentException("expected a JSCallback, got " + value.getClass().getName());
        }
        if (raw == Object.class) {
            if (value instanceof JSONObject || value instanceof JSONArray) {
                return value;
            }
            if (value instanceof Map || value instanceof Collection || value.getClass().isArray()) {
                return JSON.toJSON(value);
            }
            return value;
        }
        if (type instanceof Class && wrap(raw).isInstance(value)) {
            return value;
        }
        if (raw == String.class) {
            return getString(value, null);
        }
        String json = value instanceof CharSequence ? value.toString() : JSON.toJSONString(value);
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("cannot convert " + json + " to " + type, e);
        }
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = rawClass(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        return Object.class;
    }

    private static Object defaultValue(Class<?> raw) {
        if (!raw.isPrimitive()) {
            return null;
        }
        if (raw == boolean.class) {
            return Boolean.FALSE;
        }
        if (raw == char.class) {
            return (char) 0;
        }
        if (raw == long.class) {
            return 0L;
        }
        if (raw == float.class) {
            return 0f;
        }
        if (raw == double.class) {
            return 0d;
        }
        if (raw == byte.class) {
            return (byte) 0;
        }
        if (raw == short.class) {
            return (short) 0;
        }
        return 0;
    }

    private static Class<?> wrap(Class<?> raw) {
        if (!raw.isPrimitive()) {
            return raw;
        }
        if (raw == int.class) {
            return Integer.class;
        }
        if (raw == boolean.class) {
            return Boolean.class;
        }
        if (raw == long.class) {
            return Long.class;
        }
        if (raw == double.class) {
            return Double.class;
        }
        if (raw == float.class) {
            return Float.class;
        }
        if (raw == char.class) {
            return Character.class;
        }
        if (raw == byte.class) {
            return Byte.class;
        }
        return Short.class;
    }
}
