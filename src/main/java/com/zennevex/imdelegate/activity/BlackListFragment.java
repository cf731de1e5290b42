/*
 * Shows the current user's blacklist in a RecyclerView built in code and lets a long press remove
 * an entry. Once the view exists, GetBlackListCallback asks RongIM for the blacklisted IDs. It
 * then asks the host activity's UserInfoProvider about each ID and appends every returned user to
 * mData, notifying the adapter. While mData is empty the adapter shows one placeholder row, so the
 * first insert and the last removal are reported as a change to row 0. A long press opens a bottom
 * dialog whose option calls the delegate's removeFromBackList, and success drops that user from
 * mData.
 */
package com.zennevex.imdelegate.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.IUserInfo;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.UserInfoProvider;
import com.zennevex.imdelegate.activity.bottomdialog.BottomPushDialog;
import com.zennevex.imdelegate.impl.IMDelegateImpl;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表
 */

public class BlackListFragment<L extends IUserInfo, S> extends Fragment {

    private RecyclerView mBlackListView;

    /**
     * Users in the order their provider results arrived; row positions equal indexes in this list.
     */
    private List<UserInfo> mData;
    /**
     * Set only when the host is a ConversationActivity; the blacklist load calls it once for every
     * non-empty ID.
     */
    private UserInfoProvider<L, S> mUserInfoProvider;

    private IMDelegate mDelegate;
    private Toast mToast;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used only by the long-press removal in LongClickListener.
        mDelegate = IMDelegateImpl.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked because the activity's provider type parameters are not tied to
        // this fragment's.
        if (context instanceof ConversationActivity) {
            ConversationActivity activity = (ConversationActivity) context;
            //noinspection unchecked
            mUserInfoProvider = (UserInfoProvider<L, S>) activity.getUserInfoProvider();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh list for each new view, so a recreated view starts on the placeholder and loads
        // again.
        mData = new ArrayList<>();
        mBlackListView = new RecyclerView(inflater.getContext());
        mBlackListView.setBackgroundColor(0xFFFFFFFF);
        mBlackListView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter reads mData directly and holds no copy of its own.
        mBlackListView.setAdapter(new BlackListAdapter());
        return mBlackListView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The request starts only after the view and adapter exist, because each result is written
        // into mData and announced to this adapter.
        // A single toast is built from the application context and reused by onError, so repeated
        // failures update one toast. It is built first, because the request can fail at once.
        mToast = Toast.makeText(getContext().getApplicationContext(), "", Toast.LENGTH_SHORT);
        // The same callback object also receives the per-user provider results.
        RongIM.getInstance().getBlacklist(new GetBlackListCallback());
    }

    /** Shows the reused toast with the failure's code. */
    private void showFailure(Object code) {
        mToast.setText("操作失败：" + code);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.show();
    }

    private class BlackListAdapter extends RecyclerView.Adapter<BlackListHolder> {

        @Override
        public int getItemViewType(int position) {
            // The view type is the layout resource ID itself, which lets onCreateViewHolder
            // inflate it directly.
            return mData != null && !mData.isEmpty() ? R.layout.item_black_list : R.layout.item_black_list_empty;
        }

        @Override
        public BlackListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BlackListHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        }

        @Override
        public void onBindViewHolder(BlackListHolder holder, int position) {
            // The placeholder row has no user to bind, so its holder fields are never read.
            if (mData.isEmpty()) return;
            final UserInfo userInfo = mData.get(position);
            Uri portraitUri = userInfo.getPortraitUri();
            if (portraitUri != null)
                holder.avatarView.setAvatar(portraitUri);
            holder.nameView.setText(userInfo.getName());

            // The listener keeps the UserInfo object rather than the position, because earlier
            // removals can shift rows before the dialog option is chosen.
            holder.itemView.setOnLongClickListener(new LongClickListener(userInfo));
        }

        @Override
        public int getItemCount() {
            // For example, 0 users gives 1 (the placeholder) and 3 users gives 3.
            return mData == null || mData.isEmpty() ? 1 : mData.size();
        }
    }

    private class LongClickListener implements IMDelegate.OperationCallback, View.OnLongClickListener,
            BottomPushDialog.OnOptionClickListener {

        /**
         * The user shown in this row; onSuccess finds its current row through indexOf and remove.
         */
        private UserInfo mUserInfo;

        private LongClickListener(@NonNull UserInfo userInfo) {
            mUserInfo = userInfo;
        }

        @Override
        public boolean onLongClick(View v) {
            new BottomPushDialog.Builder(getActivity())
                    .addOption(R.string.move_from_black_list, this)
                    .create()
                    .show();
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        @Override
        public void onOptionClick() {
            // The listener passes itself as the operation callback, so the result comes back to
            // onSuccess or onError below.
            mDelegate.removeFromBackList(getActivity(), mUserInfo.getUserId(), this);
        }

        @Override
        public void onSuccess() {
            // The index is read at result time. For example, removing B from [A, B, C] gives
            // position 1 and notifyItemRemoved(1).
            int position = mData.indexOf(mUserInfo);
            if (position >= 0 && mData.remove(mUserInfo)) {
                // Removing the last entry turns that row into the placeholder, so the count stays 1.
                if (mData.isEmpty())
                    mBlackListView.getAdapter().notifyItemChanged(position);
                else
                    mBlackListView.getAdapter().notifyItemRemoved(position);
            }
        }

        @Override
        public void onError(int code, String message) {
            // A failed removal leaves mData and the rows unchanged.
            showFailure(code);
        }
    }

    private class GetBlackListCallback extends RongIMClient.GetBlacklistCallback implements
            UserInfoProvider.UserInfoCallback<L> {

        @Override
        public void onSuccess(String[] strings) {
            // With a null array nothing is requested, and the placeholder row stays.
            if (strings == null) return;
            for (String userId : strings) {
                if (TextUtils.isEmpty(userId)) continue;
                // One request per ID. Results may come back in any order, and each one is appended
                // as it arrives.
                mUserInfoProvider.getUserInfo(userId, this);
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // Failure of the blacklist request itself; no user requests have been made.
            showFailure(errorCode);
        }

        @Override
        public void onError(int code, String message) {
            // Failure of a single user lookup; the other users still load.
            showFailure(code);
        }

        @Override
        public void onSuccess(String userId, L userInfo) {
            // The new entry's index. When it is 0, the count stays 1 while the placeholder row
            // turns into a user row, so the row is changed, not inserted.
            int position = mData.size();
            mData.add(userInfo.userInfo());
            if (position == 0) {
                // 如果是第一条，就删除原来的空白布局，换上 item 布局
                mBlackListView.getAdapter().notifyItemChanged(position);
            } else {
                mBlackListView.getAdapter().notifyItemInserted(position);
            }

        }

    }

    /**
     * Static, so holders keep no reference to the fragment.
     */
    private static class BlackListHolder extends RecyclerView.ViewHolder {

        AsyncImageView avatarView;
        TextView nameView;

        private BlackListHolder(View itemView) {
            super(itemView);
            avatarView = (AsyncImageView) itemView.findViewById(R.id.aiv_black_avatar);
            nameView = (TextView) itemView.findViewById(R.id.tv_black_name);
        }
    }
}
