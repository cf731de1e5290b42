// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget.provider;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.LocationMessage;

/**
 * Places: their name; a click opens a geo: Uri for a map app.
 */
@ProviderTag(messageContent = LocationMessage.class)
public class LocationMessageItemProvider extends SummaryItemProvider<LocationMessage> {

    @Override
    public void bindView(View view, int position, LocationMessage content, UIMessage message) {
        ((TextView) view).setText("[位置] " + (content.getPoi() != null ? content.getPoi() : ""));
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        return new SpannableString("[位置]");
    }

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
        open(view.getContext(), Uri.parse("geo:" + content.getLat() + "," + content.getLng()
                + (content.getPoi() != null ? "?q=" + Uri.encode(content.getPoi()) : "")), null);
    }
}
