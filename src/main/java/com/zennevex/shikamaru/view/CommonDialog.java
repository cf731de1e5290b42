/*
 * Builds a two-button confirmation dialog in builder style: each setter stores a value in a field
 * and returns this, and nothing reaches the screen until onCreate inflates the layout, binds the
 * views in initView and copies the stored values into them in initData. Dialog calls onCreate
 * once, on first show, so every setter must run before show(); later calls only change fields. A
 * button tap reports left or right to the optional listener and then dismisses the dialog, while
 * the back key is ignored.
 */
package com.zennevex.shikamaru.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shizhefei.indicator.R;

public class CommonDialog extends Dialog implements View.OnClickListener{


    //内容布局
    private RelativeLayout mRlrootView;
    //标题
    private TextView mTvTitleView;
    //内容
    private TextView mTvContentView;
    //左侧按钮
    private TextView mTvLeftBtnView;
    //右侧按钮
    private TextView mTvRightBtnView;
    //按钮分割线
    private View mBtnDividerView;
    private int height;
    /**
     * Read only in initData, so this flag and the two beside it take effect only if set before the
     * dialog is first shown.
     */
    private boolean titlebold;
    private boolean rightbold;
    private boolean useSingle;

    public CommonDialog setHeight(int height){
        this.height = height;
        return this;
    }

    public CommonDialog setTitleBold(boolean bold){
        titlebold=bold;
        return this;
    }

    public CommonDialog setRightBold(boolean bold){
        rightbold = bold;
        return this;
    }

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws NullPointerException
     * here.
     */
    public CommonDialog setSingleBtn(Boolean useSingle) {
        this.useSingle = useSingle;
        return this;
    }

    //点击监听
    public interface OnDialogBtnClickListener {
        void onLeftClick(DialogInterface dialog);

        void onRightClick(DialogInterface dialog);
    }


    //参数
    private String title;
    private String content;
    private String leftBtnText;
    private String rightBtnText;
    /**
     * Optional; when it is null a tap still dismisses the dialog but notifies no one.
     */
    private OnDialogBtnClickListener onDialogBtnClickListener;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CommonDialog(Context context) {
        // The two-argument constructor is private, so every instance uses the custom_dialog style
        // as its theme.
        this(context, R.style.custom_dialog);
    }


    /**
     * 构造方法
     *
     * @param context  上下文
     * @param theme    主题
     */
    private CommonDialog(Context context, int theme) {
        super(context, theme);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before initView can find its views, and initData
        // needs those views already bound.
        setContentView(R.layout.view_common_dialog);
        initView();
        initData();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        mRlrootView = (RelativeLayout) findViewById(R.id.rl_commmon_dialog_root);
        mTvTitleView = (TextView) findViewById(R.id.tv_common_dialog_title);
        mTvContentView = (TextView) findViewById(R.id.tv_common_dialog_content);
        mTvLeftBtnView = (TextView) findViewById(R.id.tv_common_dialog_button_left);
        mTvRightBtnView = (TextView) findViewById(R.id.tv_common_dialog_button_right);
        mBtnDividerView = findViewById(R.id.v_common_dialog_button_divider);
        // Both buttons share this dialog as their listener; onClick tells them apart by view id.
        mTvLeftBtnView.setOnClickListener(this);
        mTvRightBtnView.setOnClickListener(this);
    }
    
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Single-button mode hides the right button and the divider, leaving the left button on
        // its own.
        if (useSingle) {
            mTvRightBtnView.setVisibility(View.GONE);
            mBtnDividerView.setVisibility(View.GONE);
        }

        // A null or empty title hides the title view instead of leaving a blank gap; the content
        // text below follows the same rule.
        if (!TextUtils.isEmpty(title)) {
            mTvTitleView.setText(title);
        } else {
            mTvTitleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            mTvContentView.setText(content);
        } else {
            mTvContentView.setVisibility(View.GONE);
        }

        // Button texts are applied even when they were never set; a null text shows as an empty
        // button.
        mTvLeftBtnView.setText(leftBtnText);
        mTvRightBtnView.setText(rightBtnText);
        if(titlebold){
            // Fake bold thickens the stroke through the paint, so it works whatever typeface the
            // layout gives the view.
            TextPaint tp = mTvTitleView.getPaint();
            tp.setFakeBoldText(true);
        }
        if(rightbold){
            TextPaint tp = mTvRightBtnView.getPaint();
            tp.setFakeBoldText(true);
        }

    }

    /**
     * 设置标题文字
     *
     * @param title 标题文字
     * @return 当前对象
     */
    public CommonDialog setDialogTitle(@StringRes int title) {
        // Resolves the resource through the dialog's context and reuses the String overload; an
        // unknown id throws Resources.NotFoundException, as in the other int overloads.
        return setDialogTitle(getContext().getString(title));
    }


    /**
     * 设置标题文字
     *
     * @param title 标题文字
     * @return 当前对象
     */
    public CommonDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置内容文字
     *
     * @param content 内容文字
     * @return 当前对象
     */
    public CommonDialog setDialogContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置内容文字
     *
     * @param content 内容文字ID
     * @return 当前对象
     */
    public CommonDialog setDialogContent(@StringRes int content) {
        return setDialogContent(getContext().getString(content));
    }


    /**
     * 设置左侧按钮文字
     *
     * @param leftText 按钮文字ID
     * @return 当前对象
     */
    public CommonDialog setDialogLeftBtnText(@StringRes int leftText) {
        return setDialogLeftBtnText(getContext().getString(leftText));
    }

    /**
     * 设置左侧按钮文字
     *
     * @param leftText 按钮文字
     * @return 当前对象
     */
    public CommonDialog setDialogLeftBtnText(String leftText) {
        leftBtnText = leftText;
        return this;
    }

    /**
     * 设置右侧侧按钮文字
     *
     * @param rightText 按钮文字ID
     * @return 当前对象
     */
    public CommonDialog setDialogRightBtnText(@StringRes int rightText) {
        return setDialogRightBtnText(getContext().getString(rightText));
    }

    /**
     * 设置右侧侧按钮文字
     *
     * @param rightText 按钮文字
     * @return 当前对象
     */
    public CommonDialog setDialogRightBtnText(String rightText) {
        rightBtnText = rightText;
        return this;
    }

    /**
     * 设置监听
     *
     * @param onDialogBtnClickListener 监听
     * @return 当前对象
     */
    public CommonDialog setOnDialogBtnClickListener(OnDialogBtnClickListener onDialogBtnClickListener) {
        this.onDialogBtnClickListener = onDialogBtnClickListener;
        return this;
    }

    @Override
    public void onClick(View view) {

        // With no listener set, a tap only dismisses the dialog.
        if (onDialogBtnClickListener != null) {
            if (view.getId() == R.id.tv_common_dialog_button_left) {
                onDialogBtnClickListener.onLeftClick(CommonDialog.this);
            } else if (view.getId() == R.id.tv_common_dialog_button_right) {
                onDialogBtnClickListener.onRightClick(CommonDialog.this);
            }
        }
        // Runs after the callback, so the listener sees the dialog still showing; this happens for
        // either button.
        dismiss();
    }

    @Override
    public void dismiss() {
            super.dismiss();
    }

    /**
     * Left empty so the back key neither cancels nor dismisses the dialog; the buttons close it.
     */
    @Override
    public void onBackPressed() {
        //不做任何反应
    }
}
