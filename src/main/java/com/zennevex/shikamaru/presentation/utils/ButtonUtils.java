/*
 * Debounces clicks by storing, for each button id, the time of the last accepted click in one
 * static SparseArray shared by all callers; the no-argument overload uses id -1.
 */
package com.zennevex.shikamaru.presentation.utils;

import android.util.SparseArray;

/**
 * 按钮重复点击
 */
public class ButtonUtils {
    private static SparseArray<Long> clickMap = new SparseArray<Long>();

    private static long DIFF = 1000;

    /**
     * 防止快速点击
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * 判断是否快速操作
     *
     * @param diff 两次点击的延迟
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        Long lastClickTime = clickMap.get(buttonId);
        if (lastClickTime == null) {
            lastClickTime = 0L;
            clickMap.append(buttonId, lastClickTime);
        }
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The first click for an id stores 0 and passes. With the default of 1000 ms, clicks at
        // 5000 and 5600 differ by 600, so the second returns true and the stored time stays 5000.
        if (lastClickTime > 0 && timeD < diff) {
            return true;
        }
        clickMap.append(buttonId, time);
        return false;
    }

}
