// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget.provider;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Patterns;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.TextMessage;

import java.util.regex.Matcher;

/**
 * Text bubbles. Clicking text that holds a web link offers the link to the conversation behaviour
 * listener (onMessageLinkClick) and, unless it handles it, opens it.
 */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends SummaryItemProvider<TextMessage> {

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return data == null || data.getContent() == null ? null : new SpannableString(data.getContent());
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        if (content == null || content.getContent() == null) {
            return;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(content.getContent());
        if (!matcher.find()) {
            return;
        }
        String link = matcher.group();
        RongContext kit = RongContext.getInstance();
        RongIM.ConversationBehaviorListener listener = kit != null ? kit.getConversationBehaviorListener() : null;
        if (listener == null || !listener.onMessageLinkClick(view.getContext(), link)) {
            open(view.getContext(), Uri.parse(link.contains("://") ? link : "http://" + link), null);
        }
    }
}
