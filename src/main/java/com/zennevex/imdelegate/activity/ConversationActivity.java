/*
 * Base conversation screen that reads its intent URI and places the matching content into
 * fl_container: the conversation list, a single conversation, a sub-list, or the blacklist. For a
 * single conversation, nothing is added at once. The title comes from the URI or Rong's user
 * cache, and the subclass's UserInfoProvider is asked about the target. onSuccess then picks a
 * fragment through canReply and passes getRelationship in its URI. The activity also registers the
 * global typing listener, posting title changes through mHandler, and a send listener when the
 * target is blacklisted. onDestroy clears both.
 */
package com.zennevex.imdelegate.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.imdelegate.IUserInfo;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.UserInfoProvider;
import com.zennevex.imdelegate.message.DefaultOnSendMessageListener;
import com.zennevex.shikamaru.view.StatusBarUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.SubConversationListFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

/**
 * 会话界面
 */

public abstract class ConversationActivity<L extends IUserInfo, S> extends AppCompatActivity implements RongIMClient.TypingStatusListener,
        UserInfoProvider.UserInfoCallback<L> {

    private TextView mTitleView;

    /**
     * Read from the URI for every path; typing events and provider results are matched against it.
     */
    private String mTargetId;
    /**
     * The title that the typing indicator restores; it is set only in the single-conversation
     * branch.
     */
    private String mTitle;
    /**
     * Null outside the single-conversation branch, so no typing event matches there, because an
     * enum never equals null.
     */
    private Conversation.ConversationType mConversationType;
    /**
     * Created here on the main thread, so posted title updates run on the UI thread.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        StatusBarUtils.setStatusBar(this);
        // This is one global listener, which onDestroy clears.
        RongIMClient.setTypingStatusListener(this);
        mHandler = new Handler();
        findViewById(R.id.ib_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTitleView = ((TextView) findViewById(R.id.tv_header_title));
        Intent intent = getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            mTargetId = data.getQueryParameter(getString(R.string.parameter_target_id));
            if (!TextUtils.isEmpty(mTargetId))
                RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    @Override
                    public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                        if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST)
                            RongIM.getInstance().setSendMessageListener(new DefaultOnSendMessageListener(getString(R.string.tip_message_send_to_black_list_deny)));
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            String path = data.getPath();
            Fragment fragment = null;
            // Branches are tried in order and the first prefix match wins; only the list path is
            // compared with a leading slash.
            if (path.startsWith("/" + getString(R.string.path_conversation_list))) {
                fragment = new ConversationListFragment();
                mTitleView.setText(R.string.conversation_list_title);
            } else if (path.startsWith(getString(R.string.path_conversation))) {
                String title = data.getQueryParameter(getString(R.string.parameter_title));
                // The last path segment, in upper case, is the enum name; for example
                // ".../private" gives PRIVATE. Unknown names make valueOf throw
                // IllegalArgumentException.
                String conversationType = data.getLastPathSegment().toUpperCase(Locale.US);
                mConversationType = Conversation.ConversationType.valueOf(conversationType);
                // With no title in the URI, the name cached by RongUserInfoManager is used, if
                // any.
                if (title == null) {
                    String targetId = data.getQueryParameter(getString(R.string.parameter_target_id));
                    if (targetId != null) {
                        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
                        if (user != null) {
                            title = user.getName();
                        }
                    }
                }
                // An empty title leaves mTitle as it was (null on first creation), so the header
                // shows no text until the provider answers.
                if (!TextUtils.isEmpty(title)) {
                    mTitle = title;
                }
                mTitleView.setText(mTitle);

                // 获取用户信息
                getUserInfoProvider().getUserInfo(mTargetId, this);

            } else if (path.startsWith(getString(R.string.path_subconversationlist))) {
                fragment = new SubConversationListFragment();
            } else if (path.startsWith(getString(R.string.path_black_list))) {
                if (mTitleView != null) {
                    mTitleView.setText(R.string.message_black_list);
                }
                // BlackListFragment gets its provider from this activity in onAttach.
                fragment = new BlackListFragment<>();
            }

            if (fragment != null) {
                // Only UriFragment types receive the intent URI with the default relationship;
                // BlackListFragment is added directly.
                if (fragment instanceof UriFragment) {
                    showConversation((UriFragment) fragment, getDefaultRelationship());
                } else {
                    showFragment(fragment);
                }
            }
        }
    }

    private void showConversation(@NonNull UriFragment fragment, int relationship) {
        Uri intentUri = getIntent().getData();
        if (intentUri != null)
            intentUri = intentUri.buildUpon().appendQueryParameter("relationShip", String.valueOf(relationship)).build();
        fragment.setUri(intentUri);
        showFragment(fragment);
    }

    private void showFragment(@NonNull Fragment fragment) {
        // add stacks fragments rather than replacing them, and commitAllowingStateLoss lets the
        // commit run from asynchronous callbacks even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, final Collection<TypingStatus> typingStatusSet) {
        //当输入状态的会话类型和targetID与当前会话一致时，才需要显示
        if (type.equals(getConversationType()) && targetId.equals(mTargetId)) {

            int count = typingStatusSet.size();
            //count表示当前会话中正在输入的用户数量
            if (count > 0) {
                Iterator iterator = typingStatusSet.iterator();
                // Only the first typing status is checked when several users are typing.
                TypingStatus status = (TypingStatus) iterator.next();
                final String objectName = status.getTypingContentType();

                // The @MessageTag values of the text and voice message classes are the content
                // types compared below.
                MessageTag textMessageTag = TextMessage.class.getAnnotation(MessageTag.class);
                MessageTag voiceMessageTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                //匹配对方正在输入的是文本消息还是语音消息
                if (objectName.equals(textMessageTag.value())) {
                    //显示“对方正在输入”
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTitleView != null) mTitleView.setText(R.string.type_status_typing);
                        }
                    });
                } else if (objectName.equals(voiceMessageTag.value())) {
                    //显示“对方正在讲话”
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTitleView != null) mTitleView.setText(R.string.type_status_voicing);
                        }
                    });
                }

            } else {
                //当前会话没有用户正在输入，标题栏仍显示原来标题
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mTitle is restored here, not the provider name written in onSuccess.
                        if (mTitleView != null) mTitleView.setText(mTitle);
                    }
                });
            }
        }
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops pending title updates. The typing listener is cleared only when onCreate got
            // far enough to create the handler.
            mHandler.removeCallbacksAndMessages(null);
            RongIMClient.setTypingStatusListener(null);
        }
        // Cleared even when no blacklist listener was installed.
        RongIM.getInstance().setSendMessageListener(null);
        super.onDestroy();
    }

    /**
     * Used for the single-conversation title lookup and by BlackListFragment.
     */
    protected abstract UserInfoProvider<L, S> getUserInfoProvider();

    @Override
    public void onError(int code, String message) {

    }

    @Override
    @CallSuper
    public void onSuccess(String userId, L userInfo) {


        // Results for users other than the conversation target are ignored.
        if (mTargetId != null && mTargetId.equals(userId)) {
            // The provider name replaces the header text, but mTitle is left unchanged.
            mTitleView.setText(userInfo.userInfo().getName());
            UriFragment uriFragment;

            if (canReply(userInfo)) {
                uriFragment = new RelationshipConversationFragment();
            } else {
                uriFragment = new SystemConversationFragment();
            }

            showConversation(uriFragment, getRelationship(userInfo));
        }
    }

    /**
     * The default always allows replies; subclasses override it to switch to
     * SystemConversationFragment.
     */
    protected boolean canReply(L info) {
        return true;
    }

    protected int getDefaultRelationship() {
        // Used for list-type UriFragments, which have no user info to compute a relationship from.
        return getResources().getInteger(R.integer.default_relationship);
    }

    /**
     * 获取关系
     */
    protected abstract int getRelationship(L userInfo);
}
