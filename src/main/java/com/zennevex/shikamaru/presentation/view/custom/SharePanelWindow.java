/*
 * Shows a full-width bottom popup of share targets. Construction inflates the panel, binds its
 * views with ButterKnife, configures the window and dims the host activity, then wires the click
 * listeners. Callers pass the share data through setData before a target is tapped. Each click
 * hands that data to ShareManager or copies its URL to the clipboard, logs a tracking event and
 * closes the popup. The overridden dismiss restores the activity's opacity and releases the
 * bindings.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ShareManager;
import com.zennevex.shikamaru.presentation.model.ShareType;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;

public class SharePanelWindow extends PopupWindow implements TitleBar.OnButtonClickListener, View.OnClickListener {

    private View mMenuView;

    @BindView(R.id.tb_share_titleBar)
    TitleBar mtvTitleView;
    @BindView(R.id.rl_share_wechat)
    View mRlWechatView;
    @BindView(R.id.rl_share_moment)
    View mRlMomentView;
    @BindView(R.id.rl_share_qq)
    View mRlQQView;
    @BindView(R.id.rl_share_link)
    View mRlLinkView;

    private Activity mContext;
    private ShareType shareDataModel;

    private Unbinder unbinder;

    public SharePanelWindow(Activity context) {
        super(context);

        // initWindow must come first, because initEvent uses the view fields that the binding
        // fills in.
        initWindow(context);
        initEvent();
    }

    private void initWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // mContext is stored before backgroundAlpha runs below, since that method reads the
        // activity's window.
        mContext = context;

        mMenuView = inflater.inflate(R.layout.view_share_panel, null);
        // Fills the annotated fields from the inflated panel; the Unbinder is kept so dismiss can
        // clear them.
        unbinder = ButterKnife.bind(this, mMenuView);

        setContentView(mMenuView);
        // 设置弹出窗体的宽高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        //设置窗体的透明度
        backgroundAlpha(0.6f); //0.0为完全透明,1.0为完全不透明

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // y is measured within the root view; a release above the top of the inner layout
                // closes the popup, so if that layout starts at 120px, releasing at y=80 closes it
                // and releasing at 200 does not. Returning true consumes every touch on the root.
                int height = mMenuView.findViewById(R.id.login_pop_layout).getTop();
                int y = (int) event.getY();

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        SharePanelWindow.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    private void initEvent() {
        mtvTitleView.setOnButtonClickListener(this);
        mRlWechatView.setOnClickListener(this);
        mRlMomentView.setOnClickListener(this);
        mRlQQView.setOnClickListener(this);
        mRlLinkView.setOnClickListener(this);
    }

    public void setData(ShareType model) {
        shareDataModel = model;
    }

    @Override
    public void onClick(View v) {
        // Both WeChat items go through sendToWeiXin, with 0 for the chat item and 1 for the
        // moments item. shareDataModel is passed as-is and stays null if setData was never called.
        // The QQ item does nothing but close.
        switch (v.getId()) {
            case R.id.rl_share_wechat:
                ShareManager.getInstance().sendToWeiXin(mContext, 0, shareDataModel);
                TrackEventUtils.trachEvent(mContext, "v1_share_wechat_click");
                break;

            case R.id.rl_share_moment:
                ShareManager.getInstance().sendToWeiXin(mContext, 1, shareDataModel);
                TrackEventUtils.trachEvent(mContext, "v1_share_moment_click");
                break;
            case R.id.rl_share_qq:

                break;
            case R.id.rl_share_link:
                copyToClipboard();
                TrackEventUtils.trachEvent(mContext, "v1_share_copy_link_click");
                break;

        }
        // Every click on this listener, whatever its id, ends by closing the popup.
        dismiss();
    }

    private void copyToClipboard() {
        if (shareDataModel != null) {
            // A null URL is treated as empty, and an empty URL skips both the copy and the toast.
            String url = shareDataModel.url != null ? shareDataModel.url : "";

            if (!TextUtils.isEmpty(url)) {
                //普通API获取剪切板服务
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                cm.setText(url);  //设置剪切板内容 实现复制功能
                Toast.makeText(mContext, "链接已复制到剪切板", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLeftClick() {
        // The title bar's left button closes through the overridden dismiss, so the dimming is
        // undone here too.
        SharePanelWindow.this.dismiss();
    }

    @Override
    public void onRightClick() {
    }

    private void backgroundAlpha(float bgAlpha) {
        // The alpha is set on the host activity's window: 0.6 dims it while the popup is open and
        // 1 restores it.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();

        lp.alpha = bgAlpha;

        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Full opacity is restored before the popup closes; after unbind the bound view fields are
        // null.
        backgroundAlpha(1f);

        if (unbinder != null) {
            unbinder.unbind();
        }

        super.dismiss();
    }
}
