package com.zennevex.imdelegate.util;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * Shows text in at most maxLines lines; text that does not fit ends with an ellipsis. Null
     * text shows nothing.
     */
    public static void setMaxEcplise(TextView textView, int maxLines, CharSequence text) {
        if (textView == null) {
            return;
        }
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
    }
}
