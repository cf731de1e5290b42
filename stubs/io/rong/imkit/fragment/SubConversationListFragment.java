// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The conversations of one gathered type, one row each: rong://&lt;package&gt;/subconversationlist?
 * type=&lt;type name&gt; (SYSTEM when the type is missing or unknown).
 */
public class SubConversationListFragment extends ConversationListFragment {

    @Override
    Map<Conversation.ConversationType, Boolean> typesFromUri(Uri uri) {
        Conversation.ConversationType type = Conversation.ConversationType.SYSTEM;
        String name = uri != null && uri.isHierarchical() ? uri.getQueryParameter("type") : null;
        if (name != null) {
            try {
                type = Conversation.ConversationType.valueOf(name.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                type = Conversation.ConversationType.SYSTEM;
            }
        }
        Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>();
        types.put(type, false);
        return types;
    }
}
