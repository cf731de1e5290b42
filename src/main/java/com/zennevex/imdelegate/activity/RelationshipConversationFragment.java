/*
 * Shows a mask over the chat unless the relationship with the other user is friends, and updates
 * that mask from command messages. initFragment reads the relationShip query parameter and sets
 * the mask, and onCreateView finds the mask view and applies it again. A receive listener
 * registered with the IMDelegate singleton posts each CommandMessage to a Handler.
 * RelationshipHandler then reads the new value from the message's JSON data and reapplies the
 * mask. The Handler is created only when the starting value is not friends; without it, command
 * messages are ignored.
 */
package com.zennevex.imdelegate.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevex.imdelegate.Const;
import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.impl.IMDelegateImpl;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class RelationshipConversationFragment extends ClearLocalMessageConversationFragment {

    /**
     * Compared only against Const.Relationship.FRIENDS; any other value shows the mask.
     */
    private int relationship;
    private View vChatMask;

    @Override
    protected void initFragment(Uri uri) {
        super.initFragment(uri);


        // The key is spelled relationShip both here and in the command JSON.
        String relationshipValue = uri.getQueryParameter("relationShip");
        try {
            // Integer.parseInt also throws NumberFormatException for a missing parameter, so null
            // lands in the catch.
            relationship = Integer.parseInt(relationshipValue);
            updateChatMask();
            // With friends no Handler is created, so the listener drops every CommandMessage and
            // the mask stays hidden.
            if (relationship != Const.Relationship.FRIENDS) {
                //需要处理CommandMessage来更新遮罩
                handler = new Handler();
            }
        } catch (NumberFormatException e) {
            // The fallback skips both updateChatMask and Handler creation here; it reaches the
            // mask only when updateChatMask runs again, as in onCreateView.
            relationship = getResources().getInteger(R.integer.default_relationship);
            e.printStackTrace();
        }
    }

    private void updateChatMask() {
        // Null until onCreateView runs; calling this from both places means whichever runs later
        // applies the value.
        if (vChatMask != null) {
            vChatMask.setVisibility(relationship == Const.Relationship.FRIENDS ? View.GONE : View.VISIBLE);
        }
    }

    private Handler handler;
    private ReceiveMessageListener receiveMessageListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiveMessageListener = new ReceiveMessageListener();
        // Registered for the fragment's whole life and removed in onDestroy.
        IMDelegateImpl.getInstance().addOnReceiveMessageListener(receiveMessageListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            vChatMask = rootView.findViewById(R.id.tv_mask);
        }
        updateChatMask();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pending RelationshipHandler runs are dropped and the field nulled so the listener stops
        // posting.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Removed before the parent's teardown so no further messages reach this fragment.
        IMDelegateImpl.getInstance().removeOnReceiveMessageListener(receiveMessageListener);
        receiveMessageListener = null;
        super.onDestroy();

    }

    private final class RelationshipHandler implements Runnable {
        private CommandMessage commandMessage;

        public RelationshipHandler(CommandMessage commandMessage) {
            this.commandMessage = commandMessage;
        }

        /**
         * Only command messages with this name change the relationship; others are ignored.
         */
        private static final String DATA_NAME = "updateChatUserInfo";
        @Override
        public void run() {
            if (commandMessage != null) {
                String name = commandMessage.getName();
                if (DATA_NAME.equals(name)) {
                    String data = commandMessage.getData();
                    if (data != null) {
                        try {
                            JSONObject dataJson = new JSONObject(data);
                            // optInt gives 0 when the key is missing or not a number. The field is
                            // updated and the mask applied by updateChatMask.
                            relationship = dataJson.optInt("relationShip");
                            updateChatMask();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }

    private final class ReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(Message message, int i) {
            // Messages are skipped until the mask view exists, since there is nothing to update
            // yet.
            if (vChatMask != null && message != null) {
                Log.d("ReceiveMessageListener", "接收到消息Message：" + message.getObjectName());
                MessageContent messageContent = message.getContent();
                if (messageContent != null) {
                    Log.d("ReceiveMessageListener", "接收到消息MessageContent：" + message.getObjectName());
                    if (messageContent instanceof CommandMessage) {
                        CommandMessage commandMessage = (CommandMessage) messageContent;
                        // Read into a local once, so onDestroy nulling the field cannot take
                        // effect between the check and the post.
                        Handler currentHandler = handler;
                        if (currentHandler != null) {
                            currentHandler.post(new RelationshipHandler(commandMessage));
                        }
                    }
                }
            }
            // Returns false for every message, handled or not.
            return false;
        }
    }
}
