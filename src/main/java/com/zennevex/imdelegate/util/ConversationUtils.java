/*
 * Builds Rong IM kit fragments and gives each a routing URI before returning it. Both URIs start
 * from the im_scheme string resource followed by the app's package name; a path resource and query
 * parameters are then appended. The list fragment is always a ConversationListFragment, while the
 * single-conversation fragment's class is chosen by the caller.
 */
package com.zennevex.imdelegate.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.zennevex.imdelegate.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imlib.model.Conversation;

public class ConversationUtils {

    @NonNull
    public static UriFragment getConversationListFragment(@NonNull Context context) {
        // A new fragment is created on every call, so callers never share an instance.
        UriFragment fragment = new ConversationListFragment();
        // Each query key is a conversation type's name, and its true or false value selects
        // whether that type is grouped.
        Uri uri = Uri.parse(context.getString(R.string.im_scheme) + context.getApplicationInfo().packageName).buildUpon()
                .appendPath(context.getString(R.string.path_conversation_list))
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")//设置私聊会话不聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.CHATROOM.getName(), "false")//设置聊天室会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .build();
        fragment.setUri(uri);
        return fragment;
    }

    @NonNull
    public static UriFragment getConversationFragment(@NonNull Context context, @NonNull String targetId, @NonNull Class<? extends UriFragment> clazz) {
        // Fragment.instantiate builds the class by name through its public no-argument constructor
        // and throws if there is none; the cast holds because clazz extends UriFragment.
        UriFragment fragment = (UriFragment) Fragment.instantiate(context, clazz.getName());
        Uri uri = Uri.parse(context.getString(R.string.im_scheme) + context.getApplicationInfo().packageName).buildUpon()
                .appendPath(context.getString(R.string.path_conversation))
                .appendQueryParameter(context.getString(R.string.parameter_target_id), targetId).build();
        fragment.setUri(uri);
        return fragment;
    }

}
