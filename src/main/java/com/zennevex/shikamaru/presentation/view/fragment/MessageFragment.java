/*
 * Hosts the messaging tab. It shows a conversation list as a child fragment and carries out the IM
 * actions that MessagePresenter asks for through the MessageView methods. onCreate injects the
 * presenter, takes the shared IMDelegate and registers with EventManager, and onDestroy
 * unregisters. When the view is created, the presenter gets this view and is initialized only if a
 * user is logged in. Login status events from the event bus are passed on to the presenter. The
 * initial add, showConversationList and hideConversationList all look up the child under the
 * ConversationListFragment simple name as its tag.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.LoginStatusChangeEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.presenter.MessagePresenter;
import com.zennevex.shikamaru.presentation.view.MessageView;
import com.orhanobut.logger.Logger;

import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.model.UserInfo;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 消息界面
 */
public class MessageFragment extends BaseFragment implements MessageView, EventListenerInterface {

    /**
     * Set in onCreate by the UserComponent injection, so it is non-null from then on;
     * MessageFragment_MembersInjector does the assignment.
     */
    @Inject MessagePresenter mPresenter;

    private IMDelegate mDelegate;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        mDelegate = IMDelegateImpl.getInstance();
        EventManager.addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        handleStatusBarHeight(view.findViewById(R.id.tb_fra_common_title));
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The view is attached before initialize, so any view call the presenter makes during
        // initialization has a target.
        mPresenter.setView(this);
        if (UserInfoManager.isLogin(mActivity)) {
            Logger.d(getClass().getSimpleName() + "-->isLogined");
            mPresenter.initialize();
        } else Logger.d(getClass().getSimpleName() + "-->not login");
        // A list restored with the fragment's saved state is kept; otherwise one is added.
        if (getChildFragmentManager().findFragmentByTag(ConversationListFragment.class.getSimpleName()) == null)
            showConversationListFragment();
    }

    @Override public void connect(@NonNull String token, @NonNull UserInfo info,
            @NonNull IMDelegate.ConnectCallback callback) {
        Logger.d(getClass().getSimpleName() + "-->connect");
        // The connection runs on the shared delegate, with the host activity rather than the
        // fragment as the context.
        mDelegate.connect(mActivity, token, info, callback);
    }

    @Override public void disconnect() {
        mDelegate.logout();
        // After logout the list is removed; showConversationList adds a fresh one later.
        hideConversationList();
    }

    @Override public void showConversationList() {
        // Removing first keeps at most one list under the tag; both transactions are queued in
        // this order, so the remove runs before the add.
        hideConversationList();
        showConversationListFragment();
    }

    @Override public void hideConversationList() {
        Fragment fragment = getChildFragmentManager()
                .findFragmentByTag(ConversationListFragment.class.getSimpleName());
        // commitAllowingStateLoss lets this run after the fragment's state has been saved, at the
        // cost of losing the change if that state is restored.
        if (fragment != null)
            getChildFragmentManager().beginTransaction().remove(fragment)
                    .commitAllowingStateLoss();
    }

    @Override public void updateChatNotificationState(boolean notLook) {
        // The user id passed is the user_id_prefix_b string resource, and notLook is passed on
        // unchanged as the do-not-disturb flag.
        mDelegate.doNotDisturb(getString(R.string.user_id_prefix_b), notLook);
    }

    /**
     * EventBus calls this for each LoginStatusChangeEvent while the fragment is registered through
     * EventManager; only the event's objectMap reaches the presenter.
     */
    @Subscribe public void onLoginStatusChanged(LoginStatusChangeEvent event) {
        mPresenter.onLoginStatusChanged(event.objectMap);
    }

    private void showConversationListFragment() {
        UriFragment fragment = new ConversationListFragment();
        // The list's content comes from the conversation list URI supplied by the delegate.
        fragment.setUri(mDelegate.getConversationListUri(getContext()));
        // The tag is the instance's class simple name, the same string that hideConversationList
        // and onViewCreated search for.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_message_container, fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
        Logger.d(getClass().getSimpleName() + "-->showConversationListFragment");
    }

    @Override public void onDestroy() {
        EventManager.removeListener(this);
        super.onDestroy();
    }
}
