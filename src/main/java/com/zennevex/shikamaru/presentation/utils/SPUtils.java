package com.zennevex.shikamaru.presentation.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's one preference file: login state, token, first-launch flags, last city, splash ad.
 */
public class SPUtils {

    private SPUtils() {
    }

    /**
     * Always the application's default preferences, whichever Context (activity or application)
     * is passed in.
     */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }
}
