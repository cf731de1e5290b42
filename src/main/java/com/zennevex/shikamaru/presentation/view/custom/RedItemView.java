/*
 * Inflates a single title row whose text callers set through setTitle.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;

/**
 * 我的页面-红色Title,通用
 */

public class RedItemView extends RelativeLayout {

    private TextView tvTitleView;

    public RedItemView(Context context) {
        this(context, null);
    }

    public RedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_red, this);
        // Stored so that setTitle can change the text later; no XML attributes are read for it.
        tvTitleView = (TextView) findViewById(R.id.tv_red_title);
    }

    public void setTitle(String title) {
        if (tvTitleView != null) {
            tvTitleView.setText(title);
        }
    }
}
