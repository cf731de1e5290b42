// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.widget.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.MessageContent;

/**
 * The built-in providers' common part: a text bubble showing the content's summary, and opening
 * a Uri with whatever app views it.
 */
abstract class SummaryItemProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int padding = RongUtils.dip2px(10);
        text.setPadding(padding, padding, padding, padding);
        text.setMaxWidth(RongUtils.dip2px(240));
        return text;
    }

    @Override
    public void bindView(View view, int position, K content, UIMessage message) {
        ((TextView) view).setText(getContentSummary(content));
    }

    static void open(Context context, Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (type != null) {
            intent.setDataAndType(uri, type);
        } else {
            intent.setData(uri);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("MessageProvider", "nothing opens " + uri);
        }
    }
}
