/*
 * Keeps login, search, city-tip, debug and initialize-config flags plus the auth token in the
 * preferences returned by SPUtils.getPrefs(context), each through a static getter and setter
 * sharing one private key constant. Every setter writes with SharedPreferences apply(), so later
 * reads see the value at once while the disk write happens in the background. It also builds a
 * chat login id from a user-info response. It holds one replaceable UserInfoProvider reference on
 * a lazily created singleton.
 */
package com.zennevex.shikamaru.presentation.manager;

import android.content.Context;

import com.zennevex.imdelegate.UserInfoProvider;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.ChatUserInfo;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.protobuf.SkmrUser;

public class UserInfoManager {
    // 登录状态
    private static final String SP_KEY_LOGIN_STATE = "keyLoginState";
    // 首次搜索
    private static final String SP_KEY_FIRST_SEARCH = "keyFirstSearch";
    // 首次切换城市提示
    private static final String SP_KEY_FIRST_SHOW_CITY_TIP = "keyFirstShowCityTip";
    // 用户认证 token
    private static final String SP_KEY_USER_TOKEN = "keyUserToken";
    // 是否初始化环境
    private static final String SP_KEY_INITIALIZE_CONFIG = "keyInitializeConfig";
    // 是否为 DEBUG 模式
    private static final String SP_KEY_DEBUG_MODE = "keyDebug";

    /**
     * Null until setUserInfoProvider is called, so getUserInfoProvider returns null before then.
     */
    private UserInfoProvider<ChatUserInfo, ChatUserInfo> userInfoProvider;

    /**
     * Private, so Holder.INSTANCE is the only instance.
     */
    private UserInfoManager() {

    }

    /**
     * Holder is initialized on the first call, so the instance is created lazily, and JVM class
     * initialization creates it only once even across threads.
     */
    public static UserInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    // ========== 登录注册相关配置 =========================================================================================

    /**
     * 是否已经登录
     */
    public static boolean isLogin(Context context) {
        // Reads false when the key was never written.
        return SPUtils.getPrefs(context).getBoolean(SP_KEY_LOGIN_STATE, false);
    }

    /**
     * 设置登录状态
     */
    public static void setLogin(Context context, boolean login) {
        SPUtils.getPrefs(context).edit().putBoolean(SP_KEY_LOGIN_STATE, login).apply();
    }

    /**
     * 是否第一次搜索
     */
    public static boolean isFirstSearch(Context context) {
        // Reads false until setFirstSearch(context, true) has been stored.
        return SPUtils.getPrefs(context).getBoolean(SP_KEY_FIRST_SEARCH, false);
    }

    /**
     * 设置是否第一次搜索
     */
    public static void setFirstSearch(Context context, boolean search) {
        SPUtils.getPrefs(context).edit().putBoolean(SP_KEY_FIRST_SEARCH, search).apply();
    }

    /**
     * 是否第一次显示城市提示
     */
    public static boolean isFirstShowCityTip(Context context) {
        // Reads false until setFirstShowCityTip(context, true) has been stored.
        return SPUtils.getPrefs(context).getBoolean(SP_KEY_FIRST_SHOW_CITY_TIP, false);
    }

    /**
     * 设置是否第一次显示城市提示
     */
    public static void setFirstShowCityTip(Context context, boolean search) {
        SPUtils.getPrefs(context).edit().putBoolean(SP_KEY_FIRST_SHOW_CITY_TIP, search).apply();
    }

    /**
     * 保存用户认证 TOKEN
     */
    public static void saveToken(Context context, String token) {
        // A null token leaves any stored token unchanged, while an empty string overwrites it.
        if (token != null) {
            SPUtils.getPrefs(context).edit().putString(SP_KEY_USER_TOKEN, token).apply();
        }
    }

    /**
     * 获取用户 TOKEN
     */
    public static String getToken(Context context) {
        // Returns an empty string, not null, when no token has been saved.
        return SPUtils.getPrefs(context).getString(SP_KEY_USER_TOKEN, "");
    }

    /**
     * 获取聊天登录标识
     */
    public static String getUserChatId(Context context, SkmrUser.SkmrUserInfoRsp userInfo) {
        // Stays null when userInfo is null or has no user info; otherwise it becomes the
        // user_id_prefix_b string followed by the uid, so uid 42 gives that prefix then "42".
        String chatId = null;
        if (userInfo != null && userInfo.hasUserInfo()) {
            SkmrUser.UserInfo user = userInfo.getUserInfo();
            chatId = context.getString(R.string.user_id_prefix_b) + user.getUid();
        }
        return chatId;
    }

    // ============ 调试模式配置相关 ==============================================================

    /**
     * 获取调试模式状态
     */
    public static boolean isDebug(Context context) {
        return SPUtils.getPrefs(context).getBoolean(SP_KEY_DEBUG_MODE, false);
    }

    /**
     * 设置调试模式状态
     */
    public static void setDebug(Context context, boolean isDebug) {
        SPUtils.getPrefs(context).edit().putBoolean(SP_KEY_DEBUG_MODE, isDebug).apply();
    }

    /**
     * 是否初始化环境
     */
    public static boolean isInitializeConfig(Context context) {
        // Unlike the other flags this defaults to true, so it reads true until it is explicitly
        // set to false.
        return SPUtils.getPrefs(context).getBoolean(SP_KEY_INITIALIZE_CONFIG, true);
    }

    /**
     * 设置是否需要初始化环境
     */
    public static void setInitializeConfig(Context context, boolean isDebug) {
        // Despite the parameter name, the value is stored under the initialize-config key, not the
        // debug key.
        SPUtils.getPrefs(context).edit().putBoolean(SP_KEY_INITIALIZE_CONFIG, isDebug).apply();
    }

    public UserInfoProvider<ChatUserInfo, ChatUserInfo> getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * Returns this so calls can chain, as in getInstance().setUserInfoProvider(p).
     */
    public UserInfoManager setUserInfoProvider(UserInfoProvider<ChatUserInfo, ChatUserInfo> provider) {
        this.userInfoProvider = provider;
        return this;
    }

    /**
     * 内部单例类
     */
    private static class Holder {
        /**
         * The single manager, created when Holder is first loaded by getInstance().
         */
        private static UserInfoManager INSTANCE = new UserInfoManager();
    }
}
