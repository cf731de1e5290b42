/*
 * Builds one settings row from a layout resource: the XML attributes are first read into fields,
 * then the inflated child views are filled from them and separator lines are toggled by a style
 * number. At construction the right side shows either the primary or the secondary text, and the
 * arrow stays visible only when both texts are empty and arrows are enabled. The two public
 * setters change the right-hand text later and also hide the arrow.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;

public class SettingItemView extends RelativeLayout {

    private String leftTitle;      //左边标题
    private String rightNum;         //右边的信息
    private String rightNum2;         //右边的信息2
    private Drawable leftImage;   //左边的图片
    private int showType;               //分隔线的显示样式
    private boolean showRightArrow = true;  //默认显示右侧的箭头

    private TextView rightNumView;
    private TextView rightNum2View;
    private ImageView rightArrowView;


    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before initView, because initView reads the fields that init fills from
        // the attributes.
        init(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.item_setting, this);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_list_title);
        rightNumView = (TextView) view.findViewById(R.id.tv_list_num);
        rightNum2View = (TextView) view.findViewById(R.id.tv_list_num2);
        rightArrowView = (ImageView) view.findViewById(R.id.iv_list_arrow);

        tvTitle.setText(leftTitle);
        rightNumView.setText(rightNum);
        // A non-empty secondary text wins and hides the primary one; with rightNum "3" and
        // rightNum2 "New", only "New" is shown.
        if (!TextUtils.isEmpty(rightNum2)) {
            rightNum2View.setText(rightNum2);
            rightNum2View.setVisibility(VISIBLE);
            rightNumView.setVisibility(GONE);
        } else {
            rightNumView.setVisibility(VISIBLE);
            rightNum2View.setVisibility(GONE);
        }

        // The empty branch keeps the arrow's layout visibility; any right text, or showRightArrow
        // set to false, hides it.
        if (TextUtils.isEmpty(rightNum) && TextUtils.isEmpty(rightNum2) && showRightArrow) {     //能够互动的情况下才显示箭头
        } else {
            rightArrowView.setVisibility(GONE);
        }

        View vTop = findViewById(R.id.v_list_top);
        View vTop2 = findViewById(R.id.v_list_top2);
        View vBottom = findViewById(R.id.v_list_bottom);


        //属性 showType
        switch (showType) {
            // Cases 0 and unknown values leave the separators as the layout defines them; 1 and 4
            // show vTop, 2 and 3 show vTop2 instead, and 3 and 4 also show vBottom.
            case 0:
                break;
            case 1:
                vTop.setVisibility(VISIBLE);
                vTop2.setVisibility(GONE);
                break;
            case 2:
                vTop.setVisibility(GONE);
                vTop2.setVisibility(VISIBLE);
                break;
            case 3:
                vTop.setVisibility(GONE);
                vTop2.setVisibility(VISIBLE);
                vBottom.setVisibility(VISIBLE);
                break;
            case 4:
                vTop.setVisibility(VISIBLE);
                vTop2.setVisibility(GONE);
                vBottom.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // The indices below are positions in the R.styleable.SettingItemView array, so they must
        // follow the declared attribute order; with null attrs the strings come back null.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);

        leftTitle = ta.getString(1);
        rightNum = ta.getString(2);
        rightNum2 = ta.getString(3);
        leftImage = ta.getDrawable(0);
        showType = ta.getInt(4, 0);
        // When the attribute is absent, the field's default of true is kept.
        showRightArrow = ta.getBoolean(5, showRightArrow);

        // The TypedArray goes back to the shared pool here and must not be read afterwards.
        ta.recycle();
    }

    /**
     * Refresh right text
     */
    public void setRightText(String text) {
        // Only the primary text changes; which of the two text views is visible is left as it is.
        if (rightNumView != null) {
            rightNumView.setText(text);
        }

        if (rightArrowView != null) {
            rightArrowView.setVisibility(GONE);
        }
    }

    public void setRight2Text(String text) {
        if (rightNum2View != null) {
            rightNum2View.setText(text);
            // Unlike initView, this switches to the secondary view even when the given text is
            // empty.
            rightNumView.setVisibility(GONE);
            rightNum2View.setVisibility(VISIBLE);
        }

        if (rightArrowView != null) {
            rightArrowView.setVisibility(GONE);
        }
    }
}
