package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zennevex.shikamaru.presentation.R;

/**
 * Shown on the Home tab in place of the nearby lists when there is nothing nearby to show (no
 * fix, no network, or an empty answer).
 */
public class NearByEmptyView extends LinearLayout {

    public NearByEmptyView(Context context) {
        this(context, null);
    }

    public NearByEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearByEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        View.inflate(context, R.layout.view_near_by_empty, this);
    }
}
