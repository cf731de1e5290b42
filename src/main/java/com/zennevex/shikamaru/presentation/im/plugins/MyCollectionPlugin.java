package com.zennevex.shikamaru.presentation.im.plugins;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 收藏按钮
 */

public class MyCollectionPlugin implements IPluginModule{

    /**
     * Created once per plugin and reused for every click.
     */
    private Navigator navigator;

    /**
     * Built directly rather than injected, so it is not shared with injected components.
     */
    public MyCollectionPlugin(){
        navigator = new Navigator();
    }

    /**
     * 获取聊天窗口自定义按钮的显示图标。
     *
     * @param context 应用程序上下文。
     * @return 图片的 {@link Drawable}。
     */
    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_plugin_collection);
    }

    /**
     * 获取聊天窗口自定义按钮的显示标题。
     *
     * @param context 应用程序上下文。
     * @return 要显示的标题名称。
     */
    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.favorite);
    }

    /**
     * 聊天窗口自定义按钮的点击事件。
     *
     * @param currentFragment 当前所在的 {@link android.support.v4.app.Fragment}。
     * @param extension       当前聊天输入区域栏控制器。
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The target id of the current chat input is passed on unchanged and is not checked for
        // null.
        String targetId = extension.getTargetId();
        navigator.navigateToMyCollection(targetId);
        // Tracked after navigation starts. It uses the fragment's activity as the context.
        TrackEventUtils.trachEvent(currentFragment.getActivity(), "v1_message_send_favorite_click");
    }

    /**
     * 启动相应的activity返回的结果。
     *
     * @param requestCode 返回对应的 RequestCode 。
     * @param resultCode  返回的结果码。
     * @param data        返回数据的 {@link Intent}。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
