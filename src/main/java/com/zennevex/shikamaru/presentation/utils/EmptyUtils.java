/*
 * Builds LocalInfoPageType payloads for the empty-state layout, with one builder per case: no
 * network, empty subscription manager, subscriptions that need a login, and no subscriptions. Each
 * builder sets a drawable, a title, usually a description, an icon of "none", a type and sometimes
 * a tip. showEmpty checks connectivity through PermissionManager and, when the device is offline,
 * shows the given layout filled with the network-error data.
 */
package com.zennevex.shikamaru.presentation.utils;

import android.content.Context;
import android.view.View;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.PermissionManager;
import com.zennevex.shikamaru.presentation.model.LocalInfoPageType;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;

public class EmptyUtils {

    /**
     * Returns true when there is no network. A null layout still gets that result, but nothing is
     * shown.
     */
    public static boolean showEmpty(Context context, EmptyLayout emptyLayout) {
        boolean hasNet = PermissionManager.getInstance().hasNetWork(context);
        if (!hasNet && emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setData(EmptyUtils.getEmptyData(context));
        }
        // The return value lets callers stop loading when the page is already showing the offline
        // state.
        return !hasNet;
    }

    public static LocalInfoPageType getSubsManagerEmptyData(Context context) {
        LocalInfoPageType data = new LocalInfoPageType();
        data.resId = R.drawable.ic_my_subscription_empty;
        data.title = context.getString(R.string.title_subs_manager_title);
        data.description = context.getString(R.string.title_subs_manager_content);
        data.icon = "none";
        // Only this builder uses type 0; the other three builders set 1.
        data.type = 0;
        return data;
    }

    /**
     * 获取网络异常/无网络
     *
     * @param context
     * @return
     */
    public static LocalInfoPageType getEmptyData(Context context) {
        LocalInfoPageType data = new LocalInfoPageType();
        data.resId = R.drawable.ic_net_error;
        data.title = context.getString(R.string.title_net_error);
        data.description = context.getString(R.string.title_search_net_failed);
        data.icon = "none";
        data.type = 1;
        return data;
    }

    /**
     * 获取订阅 登录数据
     */
    public static LocalInfoPageType getSubLoginData(Context context) {
        // No description is set here, so it keeps whatever default LocalInfoPageType gives it.
        LocalInfoPageType data = new LocalInfoPageType();
        data.resId = R.drawable.ic_my_subscription_empty;
        data.title = context.getString(R.string.title_login_subs_title);
        data.icon = "none";
        data.type = 1;
        // The tip text is a literal string rather than a string resource, so it does not follow
        // the resource lookups used for the titles.
        data.tip = "登录后订阅";
        return data;
    }

    /**
     * 获取订阅 无订阅数据
     */
    public static LocalInfoPageType getSubEmptyData(Context context) {
        LocalInfoPageType data = new LocalInfoPageType();
        data.resId = R.drawable.ic_my_subscription_empty;
        data.title = context.getString(R.string.subscription_data_empty);
        data.description = context.getString(R.string.subscription_data_content_empty);
        data.icon = "none";
        data.type = 1;
        data.tip = "查看推荐";
        return data;
    }
}
