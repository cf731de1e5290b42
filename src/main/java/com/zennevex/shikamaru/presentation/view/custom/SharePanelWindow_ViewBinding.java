/*
 * Assigns SharePanelWindow's five annotated view fields from the inflated panel and clears them on
 * unbind. SharePanelWindow obtains it through ButterKnife.bind and keeps it as its Unbinder.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class SharePanelWindow_ViewBinding implements Unbinder {
    private SharePanelWindow target;

    @UiThread
    public SharePanelWindow_ViewBinding(SharePanelWindow target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the panel, with a message naming
        // the field. The title bar lookup also checks that the view is a TitleBar.
        target.mtvTitleView = Utils.findRequiredViewAsType(source, R.id.tb_share_titleBar, "field 'mtvTitleView'", TitleBar.class);
        target.mRlWechatView = Utils.findRequiredView(source, R.id.rl_share_wechat, "field 'mRlWechatView'");
        target.mRlMomentView = Utils.findRequiredView(source, R.id.rl_share_moment, "field 'mRlMomentView'");
        target.mRlQQView = Utils.findRequiredView(source, R.id.rl_share_qq, "field 'mRlQQView'");
        target.mRlLinkView = Utils.findRequiredView(source, R.id.rl_share_link, "field 'mRlLinkView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SharePanelWindow target = this.target;
        // The target is cleared before the fields are nulled, so a second unbind call throws
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtvTitleView = null;
        target.mRlWechatView = null;
        target.mRlMomentView = null;
        target.mRlQQView = null;
        target.mRlLinkView = null;
    }
}
