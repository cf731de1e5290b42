// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One conversation: its messages (drawn by onResolveAdapter's adapter) above the input bar. The
 * Uri is rong://&lt;package&gt;/conversation/&lt;type&gt;?targetId=.. (an unknown or missing type means
 * PRIVATE). Opening it marks the conversation read; it redraws whenever the store changes. The
 * input bar carries the app's id "rc_extension" when the app defines one, and an app layout named
 * "rc_fr_conversation", when there is one, is laid over the conversation, so that its views are
 * found on this fragment's view.
 */
public class ConversationFragment extends UriFragment {

    private static final int HISTORY_COUNT = 30;

    private enum LoadMessageDirection {
        UP, DOWN
    }

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private MessageListAdapter mAdapter;
    private ListView mListView;
    private RongExtension mExtension;
    private DataSetObserver mStoreObserver;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReloadPosted;

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mListView = new ListView(context);
        mListView.setDivider(null);
        mListView.setStackFromBottom(true);
        mListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mAdapter = onResolveAdapter(context);
        mListView.setAdapter(mAdapter);
        content.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        mExtension = new RongExtension(context);
        mExtension.setFragment(this);
        int extensionId = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        mExtension.setId(extensionId != 0 ? extensionId : View.generateViewId());
        content.addView(mExtension, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        int overlay = context.getResources().getIdentifier("rc_fr_conversation", "layout", context.getPackageName());
        if (overlay != 0) {
            inflater.inflate(overlay, root, true);
        }
        return root;
    }

    @Override
    protected void initFragment(Uri uri) {
        mConversationType = Conversation.ConversationType.PRIVATE;
        if (uri != null) {
            mTargetId = uri.getQueryParameter("targetId");
            String type = uri.getLastPathSegment();
            if (type != null) {
                try {
                    mConversationType = Conversation.ConversationType.valueOf(type.toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                    mConversationType = Conversation.ConversationType.PRIVATE;
                }
            }
        }
        mExtension.setConversation(mConversationType, mTargetId);
        if (mStoreObserver == null) {
            mStoreObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    postReload();
                }
            };
            RongIMClient.getInstance().getChangeObservable().registerObserver(mStoreObserver);
        }
        reload();
    }

    private void postReload() {
        if (mReloadPosted) {
            return;
        }
        mReloadPosted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReloadPosted = false;
                if (isAdded() && mAdapter != null) {
                    reload();
                }
            }
        });
    }

    /**
     * Shows the newest messages and marks them read.
     */
    private void reload() {
        if (mTargetId == null) {
            return;
        }
        getHistoryMessage(mConversationType, mTargetId, -1, HISTORY_COUNT, LoadMessageDirection.UP, null);
        RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    /**
     * Local messages into the view: with lastMessageId -1 the newest reqCount replace what is
     * shown; otherwise up to reqCount older (UP, put on top) or newer (DOWN, put below) than that
     * message. The callback gets them newest first.
     */
    private void getHistoryMessage(final Conversation.ConversationType type, String targetId, final int lastMessageId,
                                   final int reqCount, final LoadMessageDirection direction,
                                   final IHistoryDataResultCallback<List<Message>> callback) {
        int from = direction == LoadMessageDirection.DOWN ? -1 : lastMessageId;
        int count = direction == LoadMessageDirection.DOWN ? Integer.MAX_VALUE : reqCount;
        RongIMClient.getInstance().getHistoryMessages(type, targetId, from, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<Message> result = new ArrayList<>();
                if (direction == LoadMessageDirection.DOWN) {
                    // newer than lastMessageId: the oldest reqCount of them
                    for (int i = messages.size() - 1; i >= 0 && result.size() < reqCount; i--) {
                        if (messages.get(i).getMessageId() > lastMessageId) {
                            result.add(0, messages.get(i));
                        }
                    }
                } else {
                    result.addAll(messages);
                }
                if (mAdapter != null) {
                    List<UIMessage> rows = new ArrayList<>();
                    for (int i = result.size() - 1; i >= 0; i--) {
                        rows.add(UIMessage.obtain(result.get(i)));
                    }
                    if (lastMessageId == -1) {
                        mAdapter.removeAll();
                        mAdapter.addCollection(rows);
                    } else if (direction == LoadMessageDirection.UP) {
                        for (int i = rows.size() - 1; i >= 0; i--) {
                            mAdapter.add(rows.get(i), 0);
                        }
                    } else {
                        mAdapter.addCollection(rows);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * The server's newest reqCount messages of the conversation; those gone from the device are
     * stored again and shown.
     */
    private void getRemoteHistoryMessages(Conversation.ConversationType type, String targetId, int reqCount) {
        RongIMClient.getInstance().getRemoteHistoryMessages(type, targetId, 0, reqCount, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                postReload();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mExtension != null) {
            mExtension.onActivityPluginResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        if (mStoreObserver != null) {
            RongIMClient.getInstance().getChangeObservable().unregisterObserver(mStoreObserver);
            mStoreObserver = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        mReloadPosted = false;
        super.onDestroyView();
    }
}
