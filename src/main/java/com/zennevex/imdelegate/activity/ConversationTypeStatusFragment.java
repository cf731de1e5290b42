/*
 * Shows a status line under a conversation while the other side is typing text or recording voice.
 * The fragment registers itself as the RongIMClient typing listener in onCreate and finds the
 * status TextView in onCreateView. Each typing event for its own conversation becomes a Runnable
 * posted to a Handler, which then updates the view. onDestroy drops any queued updates and clears
 * the listener.
 */
package com.zennevex.imdelegate.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.imdelegate.R;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.TypingMessage.TypingStatus;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Collection;
import java.util.Iterator;

public class ConversationTypeStatusFragment extends ConversationFragment implements RongIMClient.TypingStatusListener {

    /**
     * Null until onCreateView finds it; each posted Runnable checks it because an event can arrive
     * before the view exists.
     */
    private TextView mStatusView;
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RongIMClient.setTypingStatusListener(this);

        // Created with no Looper argument, so it posts to the looper of the thread running
        // onCreate; view changes go through it rather than being made in the callback directly.
        mHandler = new Handler();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView != null) {
            mStatusView = (TextView) rootView.findViewById(R.id.tv_type_status);
        }

        return rootView;
    }

    @Override
    public void onTypingStatusChanged(Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {
        // Events for other conversations are ignored, so the status is left as it was.
        if (type.equals(getConversationType()) && targetId.equals(getTargetId())) {
            int count = typingStatusSet.size();
            if (count > 0) {
                Iterator<TypingStatus> iterator = typingStatusSet.iterator();
                // Only the first status is read; with several typers, whichever the collection
                // yields first decides the text.
                TypingStatus status = iterator.next();
                String objectName = status.getTypingContentType();

                // A message class's MessageTag value is what getTypingContentType is compared
                // against; a content type matching neither tag changes nothing.
                MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);
                //匹配对方正在输入的是文本消息还是语音消息
                if (objectName.equals(textTag.value())) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (mStatusView != null) {
                                mStatusView.setVisibility(View.VISIBLE);
                                mStatusView.setText(R.string.type_status_typing);
                            }
                        }
                    });
                } else if (objectName.equals(voiceTag.value())) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            if (mStatusView != null) {
                                mStatusView.setVisibility(View.VISIBLE);
                                mStatusView.setText(R.string.type_status_voicing);
                            }
                        }
                    });
                }
            } else {
                // An empty set means no one is typing, so the status view is hidden rather than
                // given new text.
                mHandler.post(new Runnable() {
                    public void run() {
                        if (mStatusView != null) {
                            mStatusView.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Queued updates are removed first so none runs against this destroyed fragment's
            // view, then the global listener is cleared so it no longer refers to this fragment.
            mHandler.removeCallbacksAndMessages(null);
            RongIMClient.setTypingStatusListener(null);
        }
        super.onDestroy();
    }

}
