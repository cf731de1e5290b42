/*
 * Builds one list row from XML attributes: a left icon, a left title, a right text and a showType
 * value that picks which of three divider views are visible. The constructor reads the attributes
 * first in init and then inflates the layout and applies them in initView, so that order must
 * hold. After construction, only the right text can change, through setRightText.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;

/**
 * 我的页面-Item,通用
 */

public class MyItemView extends RelativeLayout {

    private String leftTitle;            //左边title
    private String rightNum;             //右边Title
    private TextView rightNumView;
    private Drawable leftImage;          //左边的图标
    private int showType;                //分割线的展示方式

    public MyItemView(Context context) {
        this(context, null);
    }

    public MyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run first, because initView reads leftTitle, rightNum, leftImage and showType.
        init(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_my, this);
        TextView leftTitleView = (TextView) findViewById(R.id.tv_list_title);
        rightNumView = (TextView) findViewById(R.id.tv_list_num);
        ImageView leftImageView = (ImageView) findViewById(R.id.iv_list_icon);

        leftTitleView.setText(leftTitle);
        rightNumView.setText(rightNum);

        // If no drawable attribute is set, the icon view is set to GONE rather than left empty.
        if (leftImage != null) {
            leftImageView.setImageDrawable(leftImage);
        } else {
            leftImageView.setVisibility(View.GONE);
        }

        View topView = findViewById(R.id.v_list_top);
        View top2View = findViewById(R.id.v_list_top2);
        View bottomView = findViewById(R.id.v_list_bottom);
        /**
         * showType : 0   保持布局默认
         *            1   隐藏顶部分割线，显示第二条顶部分割线
         *            2   隐藏顶部分割线，显示第二条顶部分割线与底部分割线
         *            3   显示顶部分割线和底部分割线，隐藏第二条顶部分割线
         *            4   隐藏图标与全部分割线
         */
        switch (showType) {
            // Any showType outside 0 to 4 falls to default and, like 0, keeps the visibilities
            // defined in the layout.
            case 0:
                break;
            case 1:
                topView.setVisibility(View.GONE);
                top2View.setVisibility(View.VISIBLE);
                break;
            case 2:
                topView.setVisibility(View.GONE);
                top2View.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
                break;
            case 3:
                topView.setVisibility(View.VISIBLE);
                top2View.setVisibility(View.GONE);
                bottomView.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Type 4 hides the icon even when a drawable was supplied, overriding the branch
                // above.
                leftImageView.setVisibility(View.GONE);
                topView.setVisibility(View.GONE);
                top2View.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Indexes 0, 1, 2 and 4 of ItemAttr are read by position, so they depend on the attribute
        // order in that styleable. showType is 0 when index 4 is unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemAttr);
        leftTitle = ta.getString(1);
        rightNum = ta.getString(2);
        leftImage = ta.getDrawable(0);
        showType = ta.getInt(4, 0);
        // Returns the TypedArray for reuse; it must not be read after this call.
        ta.recycle();
    }

    /**
     * Replaces the right-hand text at runtime, overriding the attribute value.
     */
    public void setRightText(String text) {
        if (rightNumView != null) {
            rightNumView.setText(text);
        }
    }
}
