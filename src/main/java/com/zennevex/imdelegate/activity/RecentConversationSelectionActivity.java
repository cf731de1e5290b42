/*
 * Lets the user pick one of the recent conversation targets to forward a HouseUnitMessage to.
 * onCreate reads the message from the intent, builds the header and list, then asks the IMDelegate
 * singleton for the conversation list. onSuccess filters that result into UserInfo rows and
 * refreshes the adapter. Tapping a row opens the send prompt through the delegate with this
 * activity as callback. onConfirm then sends the message, opens the private chat and finishes.
 */
package com.zennevex.imdelegate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.shikamaru.view.StatusBarUtils;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class RecentConversationSelectionActivity extends AppCompatActivity implements IMDelegate.ResultCallback<List<Conversation>>, Send2PromptDialog.PromptDialogCallback {

    /**
     * Intent extra key under which callers put the HouseUnitMessage parcelable.
     */
    public static final String SEND_2_MESSAGE = "message";

    private RecyclerView recyclerView;
    /**
     * Stays null until initData runs, which is after the adapter is attached; the adapter's null
     * checks cover any layout pass in between by showing the empty row.
     */
    private List<UserInfo> mData;
    private IMDelegate mDelegate;
    private HouseUnitMessage mHouseMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent or this extra the field stays null and is passed along as is.
            mHouseMessage = intent.getParcelableExtra(SEND_2_MESSAGE);
        }
        setContentView(R.layout.activity_recent_conversation_selection);
        StatusBarUtils.setStatusBar(this);



        View backView = findViewById(R.id.ib_header_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_header_title);
        tvTitle.setText(R.string.title_recent_conversation_selection);

        recyclerView = (RecyclerView) findViewById(R.id.rv_recent_conversation_selection);
        recyclerView.setAdapter(new RecentConversationAdapter());

        mDelegate = IMDelegateImpl.getInstance();
        initData();
    }

    private void initData() {
        mData = new ArrayList<>();
        // The result arrives in onSuccess or onError on this activity; the list is created first
        // so onSuccess can clear it.
        mDelegate.getConversationList(this);
    }

    @Override
    protected void onDestroy() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(List<Conversation> data) {
        // Cleared before the null check, so a null result leaves an empty list and the adapter
        // shows the single empty row.
        mData.clear();
        if (data != null) {
            String prefixB = getString(R.string.user_id_prefix_b);
            String prefixC = getString(R.string.user_id_prefix_c);
            for (Conversation conversation : data) {
                String targetId = conversation.getTargetId();
                // Conversations with no target id, or whose id starts with neither prefix string,
                // are dropped; for example five conversations with two matching ids yield two
                // rows.
                if (targetId != null && (targetId.startsWith(prefixB) || targetId.startsWith(prefixC))) {//只展示B用户或C用户
                    // UIConversation supplies the display title and icon url used to build each
                    // row's UserInfo.
                    UIConversation uiConversation = UIConversation.obtain(conversation, false);
                    UserInfo userInfo = new UserInfo(uiConversation.getConversationTargetId(), uiConversation.getUIConversationTitle(), uiConversation.getIconUrl());
                    mData.add(userInfo);
                }
            }
        }
        // Checked because onDestroy sets the adapter to null and a late result could still arrive.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        // The delegate's message is shown as is; the list keeps its previous content.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(@NonNull UserInfo userInfo, @NonNull HouseUnitMessage message) {
        // The message is sent before the chat is opened and the activity finishes; both steps use
        // the user id the row was built from.
        mDelegate.sendMessage(this, message, userInfo.getUserId());
        //进入聊天页面
        mDelegate.startPrivateChat(this, userInfo.getUserId(), userInfo.getName());
        finish();
    }

    private class RecentConversationAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is a layout resource id (see getItemViewType), so it is inflated
            // directly.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // With no data only the placeholder layout is shown, and it has nothing to bind.
            if (!mData.isEmpty()) {
                final UserInfo userInfo = mData.get(position);
                holder.ivAvatar.setResource(userInfo.getPortraitUri());
                holder.tvName.setText(userInfo.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt receives the row's user, the message from the intent, and
                        // this activity as its confirm and cancel callback.
                        mDelegate.showSend2PromptDialog(RecentConversationSelectionActivity.this, userInfo, mHouseMessage, RecentConversationSelectionActivity.this);
                    }
                });
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the layout id as view type lets one adapter serve both the contact row and
            // the placeholder row.
            return mData != null && !mData.isEmpty() ? R.layout.item_recent_conversation_selection : R.layout.item_recent_conversation_selection_empty;
        }

        @Override
        public int getItemCount() {
            // An empty or null list still reports one item so the placeholder appears.
            return mData != null && !mData.isEmpty() ? mData.size() : 1;
        }
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView ivAvatar;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            // The placeholder row gets a holder built the same way, but onBindViewHolder never
            // touches its fields.
            ivAvatar = (AsyncImageView) itemView.findViewById(R.id.iv_conversation_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_conversation_name);
        }
    }
}
