/*
 * Joins a list of tags into one Spannable, giving every tag a background span in the color
 * R.color.color_FFF7F7F7 and separating tags with spaces.
 */
package com.zennevex.shikamaru.presentation.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;

import com.zennevex.shikamaru.presentation.R;

import java.util.List;

public class UIUtils {

    /**
     * 创建标签背景 span，每个标签之间留一个空格的间距
     */
    public static Spannable createBackgroundSpan(Context context, List<String> tagList) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tagList != null) {
            for (String tag : tagList) {
                // A new span object is created for each tag, because setting the same span object
                // again moves it to the new range instead of adding a second range.
                BackgroundColorSpan span =
                        new BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_FFF7F7F7));
                int start = builder.length();
                builder.append(tag);
                int end = builder.length();
                builder.setSpan(span, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The space is appended after setSpan, outside the colored range, so the gaps stay
                // uncolored. The text ends with a trailing space, and a null or empty list gives
                // empty text.
                builder.append(" ");
            }
        }
        return builder;
    }
}
