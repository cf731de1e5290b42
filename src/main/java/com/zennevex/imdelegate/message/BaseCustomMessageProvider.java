/*
 * Base for RongIM providers of custom message content. Subclasses supply a layout id, a binding
 * step and a summary string, and the base handles inflation, bubble backgrounds, summary trimming
 * and click dispatch. newView inflates the layout and attaches a ViewHolder, and bindView picks
 * the sent or received bubble before handing the view and holder to onBindView. Long clicks go to
 * the long-click listener together with a callback that routes back into this provider's
 * onItemLongClickAction.
 */
package com.zennevex.imdelegate.message;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.R;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseCustomMessageProvider<M extends MessageContent> extends IContainerItemProvider.MessageProvider<M> {

    private OnItemClickListener<M> mClickListener;
    private OnItemLongClickListener<M> mLongClickListener;

    public BaseCustomMessageProvider(@NonNull OnItemClickListener<M> clickListener,
                                     @Nullable OnItemLongClickListener<M> longClickListener) {
        mClickListener = clickListener;
        mLongClickListener = longClickListener;
    }

    /**
     * The one-argument form installs DefaultOnItemClickListener as the long-click listener, so a
     * long press shows the default action menu.
     */
    public BaseCustomMessageProvider(OnItemClickListener<M> clickListener) {
        this(clickListener, new DefaultOnItemClickListener<M>());
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        View view = null;
        int layoutId = onNewView();
        // A layout id of zero or less produces no view, and bindView then skips binding.
        // EmptyMessageProvider relies on this.
        if (layoutId > 0) {
            view = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
            // the holder is read back from the view's tag in bindView
            new ViewHolder(view);
        }
        return view;
    }

    @Override
    public void bindView(View view, int position, M content, UIMessage message) {
        if (view != null) {
            // Outgoing messages get the right-side bubble and all others get the left-side one,
            // and subclasses can override either drawable.
            if (message.getMessageDirection() == Message.MessageDirection.SEND) {
                view.setBackgroundResource(getSendMessageBackground());
            } else {
                view.setBackgroundResource(getReceiveMessageBackground());
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            onBindView(view, position, content, message, holder);
        }
    }

    @LayoutRes
    protected abstract int onNewView();

    protected abstract void onBindView(View view, int position, M content, UIMessage message, ViewHolder holder);

    @DrawableRes
    protected int getSendMessageBackground() {
        return R.drawable.rc_ic_bubble_right_house;
    }

    @DrawableRes
    protected int getReceiveMessageBackground() {
        return R.drawable.rc_ic_bubble_left;
    }

    @Override
    public Spannable getContentSummary(M data) {
        String ret = null;
        if (data != null) {
            ret = getMessageSummary(data);
            if (ret != null) {
                // Summaries longer than 100 characters are cut to their first 100, so a
                // 150-character summary becomes 100. A null message or a null summary gives a null
                // Spannable.
                final int MAX_SUMMARY_LENGTH = 100;
                if (ret.length() > MAX_SUMMARY_LENGTH) {
                    ret = ret.substring(0, MAX_SUMMARY_LENGTH);
                }
            }
        }
        return ret == null ? null : new SpannableString(ret);
    }

    @Override
    public void onItemClick(View view, int position, M content, UIMessage message) {
        if (mClickListener != null) {
            mClickListener.onItemClick(view, position, content, message);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, M content, UIMessage message) {
        if (mLongClickListener != null) {
            mLongClickListener.onItemLongClick(view, position, content, message, new OnItemLongClickListener.OnItemLongClickAction() {
                @Override
                public void onItemLongClickAction(View view, int position, UIMessage message) {
                    BaseCustomMessageProvider.this.onItemLongClickAction(view, position, message);
                }
            });
        }
    }

    /**
     * A null return means no summary.
     */
    protected abstract String getMessageSummary(M data);

}
