/*
 * Renders HouseUnitMessage items in the chat list and forwards taps and long presses to listeners
 * supplied at construction. newView inflates the layout and stores a holder in the view's tag.
 * bindView reads that holder back from the same view and fills in the title, description, cover
 * image, direction-specific bubble and send progress. getContentSummary supplies the short text
 * shown for the message outside the bubble, cut to 100 characters.
 */
package com.zennevex.imdelegate.message;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.imdelegate.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = HouseUnitMessage.class)
public class HouseUnitProvider extends IContainerItemProvider.MessageProvider<HouseUnitMessage> {
    private OnItemClickListener<HouseUnitMessage> mClickListener;
    private OnItemLongClickListener<HouseUnitMessage> mLongClickListener;

    public HouseUnitProvider(@NonNull OnItemClickListener<HouseUnitMessage> clickListener,
                              @Nullable OnItemLongClickListener<HouseUnitMessage> longClickListener) {
        this.mClickListener = clickListener;
        this.mLongClickListener = longClickListener;
    }

    /**
     * The one-argument form fills the long-click slot with a new DefaultOnItemClickListener
     * instead of leaving it null.
     */
    public HouseUnitProvider(OnItemClickListener<HouseUnitMessage> clickListener) {
        this(clickListener,new DefaultOnItemClickListener<HouseUnitMessage>());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_unit_message, viewGroup, false);
        // The holder is stored as the tag so bindView can cast it back; a view that newView did
        // not create would fail that cast.
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, int position, HouseUnitMessage houseUnitMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder)view.getTag();

        // Outgoing messages get the right-hand bubble, and every other direction, including
        // received, gets the left one.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            view.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_right_house);
        } else {
            view.setBackgroundResource(io.rong.imkit.R.drawable.rc_ic_bubble_left);
        }
        holder.tvTitle.setText(houseUnitMessage.getMessageTitle());
        holder.tvDescription.setText(houseUnitMessage.getMessageDescription());
        String imageUrl = houseUnitMessage.getMessageImageUrl();
        // An empty image URL puts the default cover back.
        if (!TextUtils.isEmpty(imageUrl)) {
            holder.ivCover.setAvatar(Uri.parse(imageUrl));
        } else {
            holder.ivCover.setImageResource(R.drawable.ic_unit_default);
        }
        // The progress text shows only while the message is SENDING and below 100; for example,
        // SENDING at 42 shows "42%". SENDING at 100, or any other status, hides it, and GONE
        // collapses its space.
        int progress = uiMessage.getProgress();
        Message.SentStatus status = uiMessage.getSentStatus();
        if (status.equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.tvProgress.setText(progress + "%");
            holder.tvProgress.setVisibility(View.VISIBLE);
        } else {
            holder.tvProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public Spannable getContentSummary(HouseUnitMessage houseUnitMessage) {
        String content = null;
        if (houseUnitMessage != null) {
            content = houseUnitMessage.getMessageTitle();
            // A title longer than 100 characters is cut, so a 150-character title yields its first
            // 100. A null message or a null title gives a null summary.
            if (content != null && content.length() > 100) {
                content = content.substring(0, 100);
            }

        }
        return content == null ? null : new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int position, HouseUnitMessage houseUnitMessage, UIMessage uiMessage) {
        // The click is ignored when no listener was given.
        if (mClickListener != null)
            mClickListener.onItemClick(view, position, houseUnitMessage, uiMessage);

    }

    @Override
    public void onItemLongClick(View view, int position, HouseUnitMessage content, UIMessage message) {
        if (mLongClickListener != null)
            mLongClickListener.onItemLongClick(view, position, content, message, new OnItemLongClickListener.OnItemLongClickAction() {
                @Override
                public void onItemLongClickAction(View view, int position, UIMessage uiMessage) {
                    HouseUnitProvider.this.onItemLongClickAction(view, position, uiMessage);
                }
            });
    }

    /**
     * Looks up the four child views once per inflated view so that bindView avoids repeated
     * findViewById calls.
     */
    private static class ViewHolder {
        final AsyncImageView ivCover;
        final TextView tvProgress;
        final TextView tvTitle;
        final TextView tvDescription;

        public ViewHolder(View view) {
            if (view == null) {
                throw new IllegalArgumentException("the view must not be null");
            }
            tvTitle = (TextView)view.findViewById(R.id.tv_message_title);
            tvDescription = (TextView)view.findViewById(R.id.tv_message_description);
            tvProgress = (TextView)view.findViewById(R.id.tv_message_progress);
            ivCover = (AsyncImageView)view.findViewById(R.id.aiv_message_cover);
        }
    }
}
