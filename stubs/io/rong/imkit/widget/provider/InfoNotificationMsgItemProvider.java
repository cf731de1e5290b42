// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.InformationNotificationMessage;

/**
 * Grey notice lines in the middle of the conversation.
 */
@ProviderTag(messageContent = InformationNotificationMessage.class, centerInHorizontal = true,
        showPortrait = false, showSummaryWithName = false, showWarning = false)
public class InfoNotificationMsgItemProvider extends SummaryItemProvider<InformationNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = (TextView) super.newView(context, group);
        text.setTextColor(Color.GRAY);
        text.setTextSize(12);
        return text;
    }

    @Override
    public Spannable getContentSummary(InformationNotificationMessage data) {
        return data == null || data.getMessage() == null ? null : new SpannableString(data.getMessage());
    }

    @Override
    public void onItemClick(View view, int position, InformationNotificationMessage content, UIMessage message) {
        // a notice does nothing when clicked
    }
}
