/*
 * Resolves user info for RongIM in three tiers: an in-memory map, a local store supplied by the
 * subclass, and an asynchronous server fetch that runs on every lookup. realGetUserInfo returns
 * whatever it holds immediately and starts the server call. The server result is saved through
 * saveUserInfoToLocal, passed to every registered listener, and pushed into RongIM's cache. The
 * caller's own callback gets the local value if one was found, otherwise the server result or
 * error.
 */
package com.zennevex.imdelegate;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class UserInfoProvider<L extends IUserInfo, S> implements RongIM.UserInfoProvider {
    /**
     * Keyed by user id. Entries are only added or overwritten, never removed.
     */
    private Map<String, L> mUserInfoCache = new LinkedHashMap<>();

    private List<UserInfoCallback<L>> mCallbacks = new ArrayList<>();

    @Override
    public UserInfo getUserInfo(String userId) {
        // RongIM's lookup passes no callback, so it sees only the immediate value, which may be
        // null. A later server result reaches RongIM through refreshUserInfoCache.
        L userInfo = realGetUserInfo(userId, null);
        return userInfo != null ? userInfo.userInfo() : null;
    }

    private L realGetUserInfo(String userId, UserInfoCallback<L> callback) {
        // 从缓存中找
        L local = mUserInfoCache.containsKey(userId) ? mUserInfoCache.get(userId) : getUserInfoFromLocal(userId);

        // 缓存本地数据
        if (local != null) mUserInfoCache.put(userId, local);

        final L finalLocal = local;

        getUserInfoFromServer(userId, new UserInfoCallback<S>() {

            @Override
            public void onError(int code, String error) {
                for (UserInfoCallback<L> listener : mCallbacks) {
                    listener.onError(code, error);
                }
                // Only reports when nothing local was found, because otherwise the caller has
                // already been answered with the local value.
                if (callback != null && finalLocal == null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess(String id, S user) {
                final L u = saveUserInfoToLocal(user);

                for (UserInfoCallback<L> listener : mCallbacks) {
                    listener.onSuccess(id, u);
                }

                // u is dereferenced here, so saveUserInfoToLocal must not return null.
                RongIM.getInstance().refreshUserInfoCache(u.userInfo());

                if (callback != null && finalLocal == null) {
                    callback.onSuccess(id, u);
                }
            }
        });
        if (local != null && callback != null) {
            callback.onSuccess(userId, local);
        }
        return local;
    }

    public void getUserInfo(String userId, UserInfoCallback<L> callback) {
        realGetUserInfo(userId, callback);
    }

    public synchronized void addUserInfoCallback(UserInfoCallback<L> callback) {
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
    }

    public synchronized void removeUserInfoCallback(UserInfoCallback<L> callback) {
        mCallbacks.remove(callback);
    }

    public abstract L getUserInfoFromLocal(String userId);

    public abstract void getUserInfoFromServer(String userId, UserInfoCallback<S> callback);

    public abstract L saveUserInfoToLocal(S user);

    public interface UserInfoCallback<T> {
        void onError(int code, String error);

        void onSuccess(String userId, T userInfo);
    }
}
