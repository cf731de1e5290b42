/*
 * Reports analytics events through Umeng's MobclickAgent. Any Exception thrown by the reporting
 * call is caught and logged with Logger, so a failure in tracking does not reach the calling
 * screen.
 */
package com.zennevex.shikamaru.presentation.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 埋点统计工具
 */
public class TrackEventUtils {
    /**
     * 给个事件id就可以了
     *
     * @param context
     * @param eventId
     */
    public static void trachEvent(Context context, String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * 带属性的事件，map 为空时只上报事件id
     *
     * @param context
     * @param eventId
     * @param map
     */
    public static void trachEvent(Context context, String eventId, HashMap<String, String> map) {
        try {
            // A null or empty map falls back to the id-only overload, so the event is still
            // counted, just without attributes.
            if (map != null && map.size() > 0) {
                MobclickAgent.onEvent(context, eventId, map);
            } else {
                trachEvent(context, eventId);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }
}
