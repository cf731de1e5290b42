/*
 * Loads history for the conversation by calling private methods of ConversationFragment through
 * reflection, right after the parent's initFragment. It finds the nested LoadMessageDirection
 * type, picks its UP constant and invokes getHistoryMessage to ask for local history. The
 * HistoryMessageResult callback then calls getRemoteHistoryMessages when the local result is
 * empty. Any reflection failure is printed and otherwise ignored, so the fragment keeps the
 * parent's behavior.
 */
package com.zennevex.imdelegate.activity;

import android.net.Uri;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.reflect.Method;
import java.util.List;

public class LoadServerConversationFragment extends ClearLocalMessageConversationFragment {

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);
        loadServerDataIfNeed();
    }

    /**
     * 对服务端数据进行加载
     */
    private void loadServerDataIfNeed() {
        //API：获取本地历史消息,当本地无消息时，会尝试从服务器端获取历史消息
        try {
            Class<?> cls = null;
            // The nested type is looked up by simple name because it cannot be referenced directly
            // here; if it is absent, nothing is loaded.
            for (Class<?> clz : ConversationFragment.class.getDeclaredClasses()) {
                if (clz.getSimpleName().equals("LoadMessageDirection")) {
                    cls = clz;
                    break;
                }
            }
            if (cls == null) {
                return;
            }
            Method clearMessageUnreadStatus = ConversationFragment.class.getDeclaredMethod("getHistoryMessage", Conversation.ConversationType.class, String.class, int.class, int.class, cls, IHistoryDataResultCallback.class);
            // Needed because the method is not public; without it invoke throws
            // IllegalAccessException, which the catch swallows.
            clearMessageUnreadStatus.setAccessible(true);
            // 查找加载方向 UP，找不到时传 null
            Enum<?> direction = null;
            if (cls.isEnum()) {
                for (Object constant : cls.getEnumConstants()) {
                    if ("UP".equals(constant.toString())) {
                        direction = (Enum<?>) constant;
                        break;
                    }
                }
            }
            // Arguments are this fragment's conversation type and target id, then -1 and 30 for
            // the two int parameters, the chosen direction and the callback.
            clearMessageUnreadStatus.invoke(this, getConversationType(), getTargetId(), -1, 30, direction, new HistoryMessageResult());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private final class HistoryMessageResult implements IHistoryDataResultCallback<List<Message>> {
        @Override
        public void onResult(List<Message> data) {
            // A null or empty local list triggers one remote fetch with 10 as its int argument; a
            // non-empty list is left to the parent.
            if (data == null || data.isEmpty()) {
                //加载远端数据
                try {
                    Method clearMessageUnreadStatus = ConversationFragment.class.getDeclaredMethod("getRemoteHistoryMessages", Conversation.ConversationType.class, String.class, int.class);
                    clearMessageUnreadStatus.setAccessible(true);
                    clearMessageUnreadStatus.invoke(LoadServerConversationFragment.this, getConversationType(), getTargetId(), 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError() {

        }
    }
}
