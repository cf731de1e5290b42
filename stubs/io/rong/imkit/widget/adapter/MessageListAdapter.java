// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The rows of a conversation view, oldest first. Each row is drawn by the provider registered for
 * its content type: sent messages on the right, received ones on the left with the sender's
 * portrait, centred ones (ProviderTag.centerInHorizontal) in the middle. Messages whose provider
 * says hide are not added. Clicks go to the conversation behaviour listener first, then to the
 * provider. The add methods do not redraw: call notifyDataSetChanged.
 */
public class MessageListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<UIMessage> mList = new ArrayList<>();

    public MessageListAdapter(Context context) {
        mContext = context;
    }

    public void add(UIMessage uiMessage) {
        if (shown(uiMessage)) {
            mList.add(uiMessage);
        }
    }

    public void add(UIMessage uiMessage, int position) {
        if (shown(uiMessage)) {
            mList.add(Math.max(0, Math.min(position, mList.size())), uiMessage);
        }
    }

    public void addCollection(UIMessage... collections) {
        if (collections != null) {
            for (UIMessage message : collections) {
                add(message);
            }
        }
    }

    public void addCollection(Collection<UIMessage> collection) {
        if (collection != null) {
            for (UIMessage message : collection) {
                if (shown(message)) {
                    mList.add(message);
                }
            }
        }
    }

    public void removeAll() {
        mList.clear();
    }

    private static boolean shown(UIMessage message) {
        if (message == null) {
            return false;
        }
        ProviderTag tag = tag(message.getContent());
        return tag == null || !tag.hide();
    }

    private static ProviderTag tag(MessageContent content) {
        RongContext kit = RongContext.getInstance();
        return content != null && kit != null ? kit.getMessageProviderTag(content.getClass()) : null;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mList.get(position).getMessageId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final UIMessage message = getItem(position);
        final MessageContent content = message.getContent();
        RongContext kit = RongContext.getInstance();
        final IContainerItemProvider.MessageProvider<MessageContent> provider = content != null && kit != null
                ? (IContainerItemProvider.MessageProvider<MessageContent>) kit.getMessageTemplate(content.getClass())
                : null;
        ProviderTag tag = tag(content);
        final RongIM.ConversationBehaviorListener listener = kit != null ? kit.getConversationBehaviorListener() : null;

        boolean centered = tag != null && tag.centerInHorizontal();
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        // A new row is built on every call and convertView is never reused, unlike the kit's own
        // adapter, which keeps the row it is handed and only binds the message to it again.
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = RongUtils.dip2px(8);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        row.setGravity((centered ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);

        View portrait = null;
        if (!centered && (tag == null || tag.showPortrait())) {
            portrait = portrait(message, listener);
        }
        if (portrait != null && !sent) {
            row.addView(portrait);
        }
        if (sent && message.getSentStatus() == Message.SentStatus.FAILED && (tag == null || tag.showWarning())) {
            TextView warning = new TextView(mContext);
            warning.setText("!");
            warning.setTextColor(Color.RED);
            warning.setPadding(padding, 0, padding, 0);
            row.addView(warning);
        }

        View item;
        if (provider != null) {
            item = provider.newView(mContext, row);
            if (item != null) {
                provider.bindView(item, position, message);
            }
        } else {
            TextView unknown = new TextView(mContext);
            unknown.setText("当前版本暂不支持查看此消息");
            item = unknown;
        }
        if (item != null) {
            final View itemView = item;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && listener.onMessageClick(v.getContext(), v, message.getMessage())) {
                        return;
                    }
                    if (provider != null) {
                        provider.onItemClick(itemView, position, content, message);
                    }
                }
            });
            item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null && listener.onMessageLongClick(v.getContext(), v, message.getMessage())) {
                        return true;
                    }
                    if (provider != null) {
                        provider.onItemLongClick(itemView, position, content, message);
                    }
                    return true;
                }
            });
            if (item.getParent() == null) {
                row.addView(item);
            }
        }
        if (portrait != null && sent) {
            row.addView(portrait);
        }
        return row;
    }

    private View portrait(final UIMessage message, final RongIM.ConversationBehaviorListener listener) {
        final UserInfo sender = message.getContent() != null && message.getContent().getUserInfo() != null
                ? message.getContent().getUserInfo()
                : RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        AsyncImageView portrait = new AsyncImageView(mContext);
        int size = RongUtils.dip2px(40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(RongUtils.dip2px(4), 0, RongUtils.dip2px(4), 0);
        portrait.setLayoutParams(params);
        portrait.setBackgroundColor(Color.LTGRAY);
        portrait.setAvatar(sender != null ? sender.getPortraitUri() : null);
        portrait.setContentDescription(sender != null ? sender.getName() : message.getSenderUserId());
        if (listener != null) {
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onUserPortraitClick(v.getContext(), message.getConversationType(), sender);
                }
            });
            portrait.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener.onUserPortraitLongClick(v.getContext(), message.getConversationType(), sender);
                }
            });
        }
        return portrait;
    }
}
