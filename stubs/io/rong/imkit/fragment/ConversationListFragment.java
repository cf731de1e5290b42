// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversation list, newest first, one row per conversation with its title, portrait,
 * latest message and unread count. The Uri (rong://&lt;package&gt;/conversationlist?private=false&amp;
 * system=true...) names the types shown (all when it names none); a type set to true is gathered
 * into a single row that opens the sub list of that type. Clicks go to the list behaviour
 * listener first; unhandled, a row opens its conversation and a long click offers to delete it.
 * The list redraws whenever the store changes.
 */
public class ConversationListFragment extends UriFragment {

    private final Map<Conversation.ConversationType, Boolean> mTypes = new LinkedHashMap<>();
    private final List<UIConversation> mRows = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ListView mListView;
    private RowAdapter mAdapter;
    private DataSetObserver mStoreObserver;
    private boolean mReloadPosted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        mListView = new ListView(context);
        mAdapter = new RowAdapter();
        mListView.setAdapter(mAdapter);
        TextView empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(mListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mListView.setEmptyView(empty);
        return root;
    }

    @Override
    protected void initFragment(Uri uri) {
        mTypes.clear();
        mTypes.putAll(typesFromUri(uri));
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

    /**
     * Type to gathered, from the Uri's query: each parameter named after a type; every type, not
     * gathered, when none is named.
     */
    Map<Conversation.ConversationType, Boolean> typesFromUri(Uri uri) {
        Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String gathered = uri != null && uri.isHierarchical() ? uri.getQueryParameter(type.getName()) : null;
            if (gathered != null) {
                types.put(type, Boolean.parseBoolean(gathered));
            }
        }
        if (types.isEmpty()) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                types.put(type, false);
            }
        }
        return types;
    }

    /**
     * Loads the conversations of these types for the list; the list shows what the callback gets.
     */
    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    final IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        }, conversationTypes);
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

    private void reload() {
        Conversation.ConversationType[] types = mTypes.keySet().toArray(new Conversation.ConversationType[mTypes.size()]);
        getConversationList(types, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> data) {
                show(data);
            }

            @Override
            public void onError() {
                show(null);
            }
        });
    }

    private void show(List<Conversation> data) {
        List<Conversation> conversations = new ArrayList<>();
        if (data != null) {
            for (Conversation conversation : data) {
                if (conversation != null && mTypes.containsKey(conversation.getConversationType())) {
                    conversations.add(conversation);
                }
            }
        }
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation lhs, Conversation rhs) {
                return lhs.getSentTime() == rhs.getSentTime() ? 0 : lhs.getSentTime() > rhs.getSentTime() ? -1 : 1;
            }
        });
        List<UIConversation> rows = new ArrayList<>();
        Map<Conversation.ConversationType, UIConversation> gathered = new HashMap<>();
        for (Conversation conversation : conversations) {
            Conversation.ConversationType type = conversation.getConversationType();
            if (Boolean.TRUE.equals(mTypes.get(type))) {
                UIConversation row = gathered.get(type);
                if (row == null) {
                    row = UIConversation.obtain(conversation, true);
                    gathered.put(type, row);
                    rows.add(row);
                } else {
                    row.setUnReadMessageCount(row.getUnReadMessageCount() + conversation.getUnreadMessageCount());
                }
            } else {
                rows.add(UIConversation.obtain(conversation, false));
            }
        }
        mRows.clear();
        mRows.addAll(rows);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private static RongIM.ConversationListBehaviorListener listener() {
        RongContext kit = RongContext.getInstance();
        return kit != null ? kit.getConversationListBehaviorListener() : null;
    }

    private void onRowClick(View view, UIConversation row) {
        RongIM.ConversationListBehaviorListener listener = listener();
        if (listener != null && listener.onConversationClick(view.getContext(), view, row)) {
            return;
        }
        if (row.getConversationGatherState()) {
            RongIM.getInstance().startSubConversationList(view.getContext(), row.getConversationType());
        } else {
            RongIM.getInstance().startConversation(view.getContext(), row.getConversationType(),
                    row.getConversationTargetId(), row.getUIConversationTitle());
        }
    }

    private void onRowLongClick(View view, final UIConversation row) {
        RongIM.ConversationListBehaviorListener listener = listener();
        if (listener != null && listener.onConversationLongClick(view.getContext(), view, row)) {
            return;
        }
        if (row.getConversationGatherState()) {
            return;
        }
        OptionsPopupDialog.newInstance(view.getContext(), new String[]{"删除会话"})
                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        RongIM.getInstance().removeConversation(row.getConversationType(), row.getConversationTargetId(), null);
                    }
                })
                .show();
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

    private final class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mRows.size();
        }

        @Override
        public UIConversation getItem(int position) {
            return mRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final UIConversation row = getItem(position);
            Context context = parent.getContext();
            int padding = RongUtils.dip2px(12);

            LinearLayout view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(padding, padding, padding, padding);

            AsyncImageView portrait = new AsyncImageView(context);
            int size = RongUtils.dip2px(48);
            portrait.setBackgroundColor(Color.LTGRAY);
            portrait.setAvatar(row.getIconUrl());
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationListBehaviorListener listener = listener();
                    if (listener == null || !listener.onConversationPortraitClick(v.getContext(),
                            row.getConversationType(), row.getConversationTargetId())) {
                        onRowClick(v, row);
                    }
                }
            });
            portrait.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    RongIM.ConversationListBehaviorListener listener = listener();
                    return listener != null && listener.onConversationPortraitLongClick(v.getContext(),
                            row.getConversationType(), row.getConversationTargetId());
                }
            });
            view.addView(portrait, new LinearLayout.LayoutParams(size, size));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(padding, 0, padding, 0);
            TextView title = new TextView(context);
            title.setText(row.getUIConversationTitle());
            title.setTextColor(Color.BLACK);
            title.setSingleLine(true);
            TextView summary = new TextView(context);
            summary.setText(row.getConversationContent() != null ? row.getConversationContent() : "");
            summary.setSingleLine(true);
            summary.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(title);
            texts.addView(summary);
            view.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            TextView unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setPadding(padding / 2, 0, padding / 2, 0);
            unread.setText(String.valueOf(row.getUnReadMessageCount()));
            unread.setVisibility(row.getUnReadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            view.addView(unread);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(v, row);
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onRowLongClick(v, row);
                    return true;
                }
            });
            return view;
        }
    }
}
