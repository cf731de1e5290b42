/*
 * Draws SystemMessage items through the BaseCustomMessageProvider hooks for layout id, bubble
 * backgrounds, per-item binding and summary text. The provider tag turns off the portrait and the
 * sender name in the summary. Both backgrounds use the same drawable, so sent and received notices
 * look alike. Binding widens the item's two enclosing containers once per view, then shows or
 * hides each part depending on whether its text or image is present.
 */
package com.zennevex.imdelegate.message;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.imdelegate.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AsyncImageView;

@ProviderTag(messageContent = SystemMessage.class, showSummaryWithName = false, showPortrait = false)
public class SystemMessageProvider extends BaseCustomMessageProvider<SystemMessage> {
    public SystemMessageProvider(@NonNull OnItemClickListener<SystemMessage> clickListener,
                                 @Nullable OnItemLongClickListener<SystemMessage> longClickListener) {
        super(clickListener, longClickListener);
    }

    public SystemMessageProvider(OnItemClickListener<SystemMessage> clickListener) {
        // The long-click slot gets a new DefaultOnItemClickListener rather than null.
        this(clickListener, new DefaultOnItemClickListener<SystemMessage>());
    }

    @Override
    protected int onNewView() {
        return R.layout.item_system_message;
    }

    @Override
    protected int getSendMessageBackground() {
        return R.drawable.shape_solid_ffffff_c4dp;
    }

    @Override
    protected int getReceiveMessageBackground() {
        return R.drawable.shape_solid_ffffff_c4dp;
    }

    @Override
    protected void onBindView(View view, int position, SystemMessage systemMessage, UIMessage uiMessage, ViewHolder holder) {
        if (view == null) {
            return;
        }
        // The rc_layout tag marks views that are already widened. A missing or true tag means the
        // work below still has to run, and setting it to false afterwards makes a rebound recycled
        // view skip it.
        Boolean changeLayout = (Boolean) view.getTag(R.id.rc_layout);
        if (changeLayout == null || changeLayout) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Walks up exactly two parent levels (i = 2, then 1) and sets each container's width
            // to MATCH_PARENT (-1). A container with no params gets new ones of MATCH_PARENT by
            // WRAP_CONTENT (-1, -2). The walk stops early if a parent is null.
            for (int i = 2; 0 < i; --i) {
                viewGroup = (ViewGroup) viewGroup.getParent();
                if (viewGroup == null) {
                    break;
                }
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(-1, -2);
                    viewGroup.setLayoutParams(layoutParams);
                }
                if (layoutParams.width != -1) {
                    layoutParams.width = -1;
                }
            }
            view.setTag(R.id.rc_layout, false);
        }

        // Each part is fetched through the holder's per-id cache and skipped if the layout lacks
        // it; empty text collapses its view with GONE.
        TextView tvTitle = holder.get(view, R.id.tv_message_title);
        if (tvTitle != null) {
            tvTitle.setText(systemMessage.getTitle());
            tvTitle.setVisibility(TextUtils.isEmpty(systemMessage.getTitle()) ? View.GONE : View.VISIBLE);
        }

        AsyncImageView imgMsgImage = holder.get(view, R.id.iv_message_image);
        if (imgMsgImage != null) {
            String imageUrl = systemMessage.getImageUrl();
            if (imageUrl != null && !imageUrl.isEmpty()) {
                imgMsgImage.setVisibility(View.VISIBLE);
                imgMsgImage.setResource(Uri.parse(imageUrl));
            } else {
                imgMsgImage.setVisibility(View.GONE);
            }
        }

        TextView tvMsgContent = holder.get(view, R.id.tv_message_content);
        if (tvMsgContent != null) {
            tvMsgContent.setText(systemMessage.getContent());
            tvMsgContent.setVisibility(TextUtils.isEmpty(systemMessage.getContent()) ? View.GONE : View.VISIBLE);
        }

        View llActionContainer = holder.get(view, R.id.ll_message_action_container);
        View vDivider = holder.get(view, R.id.system_message_divider);
        // The container and divider toggle together, and only when both are found; a null or empty
        // action text hides both.
        if (llActionContainer != null && vDivider != null) {
            boolean hasActionText = systemMessage.getActionText() != null && !systemMessage.getActionText().isEmpty();
            llActionContainer.setVisibility(hasActionText ? View.VISIBLE : View.GONE);
            vDivider.setVisibility(hasActionText ? View.VISIBLE : View.GONE);
        }
        TextView tvMessageAction = holder.get(view, R.id.tv_message_action);
        if (tvMessageAction != null) {
            tvMessageAction.setText(systemMessage.getActionText());
        }

    }

    @Override
    protected String getMessageSummary(SystemMessage messageContent) {
        String summary = messageContent.getTitle();
        if (TextUtils.isEmpty(summary)) {
            summary = messageContent.getContent();
        }
        return summary;
    }
}
