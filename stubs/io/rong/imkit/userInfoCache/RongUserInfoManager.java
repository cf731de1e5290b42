// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The kit's user cache. A miss asks the app's UserInfoProvider; a non-null answer is cached when
 * the provider was set with caching. refreshUserInfoCache (setUserInfo) replaces an entry and lets
 * the lists redraw.
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> mCache = new HashMap<>();
    private RongIM.UserInfoProvider mProvider;
    private boolean mCacheProviderAnswers = true;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean isCacheUserInfo) {
        synchronized (mCache) {
            mProvider = provider;
            mCacheProviderAnswers = isCacheUserInfo;
        }
    }

    /**
     * Null for a null id, or when neither the cache nor the provider knows the user.
     */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        RongIM.UserInfoProvider provider;
        boolean cache;
        synchronized (mCache) {
            UserInfo cached = mCache.get(userId);
            if (cached != null) {
                return cached;
            }
            provider = mProvider;
            cache = mCacheProviderAnswers;
        }
        UserInfo info = provider != null ? provider.getUserInfo(userId) : null;
        if (info != null && cache) {
            synchronized (mCache) {
                if (!mCache.containsKey(userId)) {
                    mCache.put(userId, info);
                }
            }
        }
        return info;
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null || userInfo.getUserId() == null) {
            return;
        }
        synchronized (mCache) {
            mCache.put(userInfo.getUserId(), userInfo);
        }
        RongIMClient.getInstance().getChangeObservable().notifyChanged();
    }
}
