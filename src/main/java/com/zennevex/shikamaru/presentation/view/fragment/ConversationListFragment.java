/*
 * Supplies the conversation history list screen with its data and per-user load flags. On create,
 * the fragment receives its presenter from the application-wide component. List loading is handed
 * to that presenter, which answers through the given callback, and the presenter is destroyed
 * along with the fragment. Whether a user's history still needs loading is kept as a
 * shared-preferences boolean keyed by prefix plus user id.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.IUserInfo;
import com.zennevex.imdelegate.activity.ConversationHistoryListFragment;
import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.internal.di.components.ApplicationComponent;
import com.zennevex.shikamaru.presentation.presenter.ConversationHistoryListPresenter;
import com.zennevex.shikamaru.presentation.utils.SPUtils;

import io.rong.imlib.model.Conversation;

import java.util.List;

import javax.inject.Inject;

/**
 * app conversation list
 */

public class ConversationListFragment extends ConversationHistoryListFragment {
    @Inject ConversationHistoryListPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must follow super.onCreate; mPresenter stays null until this line runs.
        getComponent().inject(this);
    }

    @Override
    protected void getConversationHistoryList(Conversation.ConversationType[] mConversationsTypes, IMDelegate.ResultCallback<List<IUserInfo>> callback) {
        // The conversation types argument is not used; the presenter decides which list to fetch.
        mPresenter.getChatList(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    private ApplicationComponent getComponent() {
        return AndroidApplicationLike.getInstance().getApplicationComponent();
    }

    @Override
    protected boolean needLoadedUserHistory(Context context, String logPrefixString, String userId) {
        // Defaults to true, so a user with no stored flag counts as needing a load; for example,
        // prefix "p" and user id "42" read the key "p42".
        return SPUtils.getPrefs(context).getBoolean(logPrefixString + userId, true);
    }

    @Override
    protected void updateUserHistoryLoadStatus(Context context, String logPrefixString, String userId) {
        // Writes false under the same key that needLoadedUserHistory reads, so later checks skip
        // this user; apply() saves asynchronously.
        SPUtils.getPrefs(context).edit().putBoolean(logPrefixString + userId, false).apply();
    }
}
