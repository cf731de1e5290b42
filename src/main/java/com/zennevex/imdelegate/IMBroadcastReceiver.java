/*
 * Handles taps on push notifications by opening the app's main activity with an int tab index
 * stored under the "action" extra, which parseTabSelection later reads back on the activity side.
 * The index comes from ACTIONS. A recognised tab name in the push's JSON extra wins. Failing that,
 * object names starting with "RC:" or "FJK:" select the Message tab. Everything else, including
 * PUSH_SERVICE conversations and extras that are not valid JSON, falls back to MainPage.
 * reportEvent runs on every tap that reaches parsing, receiving the extra's message id or null.
 */
package com.zennevex.imdelegate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IMBroadcastReceiver extends PushMessageReceiver {

    private static final String PUSH_KEY_ACTION = "action";
    private static final String PUSH_KEY_MSG_ID = "msgId";
    private static final String PUSH_KEY_EXTRA = "extra";
    private static final String PUSH_SCHEME = "rong";
    private static final String MESSAGE = "Message";

    /**
     * Maps tab names to the int indices that reach the activity. The double-brace initializer
     * creates an anonymous HashMap subclass.
     */
    private static final Map<String, Integer> ACTIONS = new HashMap<String, Integer>() {
        {
            put("MainPage", 0);
            put("Subscription", 1);
            put(MESSAGE, 2);
            put("Home", 3);
        }
    };

    /**
     * Returns defaultSelection for a null intent or one without the extra. For example, a tap
     * whose extra named "Subscription" yields 1.
     */
    public static int parseTabSelection(Intent intent, int defaultSelection) {
        int selection = defaultSelection;
        if (intent != null) {
            selection = intent.getIntExtra(PUSH_KEY_ACTION, defaultSelection);
        }
        return selection;
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        try {
            // The target class name comes from a string resource, so the activity to open is
            // configured outside this code.
            Intent mainActivityIntent = new Intent();
            mainActivityIntent.setComponent(
                    new ComponentName(
                            context,
                            context.getString(R.string.app_main_activity)
                    )
            );
            mainActivityIntent.putExtra(PUSH_KEY_ACTION, parseMessageExtra(pushNotificationMessage));
            // A receiver context is not an Activity, so Android requires a new task to start an
            // activity from it.
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainActivityIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private int parseMessageExtra(PushNotificationMessage pushNotificationMessage) {
        // Stays at MainPage (0) for PUSH_SERVICE conversations, which skip parsing entirely and
        // leave msgId null.
        int action = ACTIONS.get("MainPage");
        String msgId = null;
        RongPushClient.ConversationType conversationType = pushNotificationMessage.getConversationType();
        if (conversationType != RongPushClient.ConversationType.PUSH_SERVICE) {
            String rcObjectName = pushNotificationMessage.getObjectName();
            String extra = pushNotificationMessage.getExtra(); //获取自定义属性
            try {
                if (extra != null && !extra.isEmpty()) {
                    JSONObject extraObj = new JSONObject(extra);
                    msgId = extraObj.optString(PUSH_KEY_MSG_ID);
                    String navKey = extraObj.optString(PUSH_KEY_ACTION);
                    // An absent or unknown action name gives null here, which defers the choice to
                    // the message object name.
                    Integer tmpAction = ACTIONS.get(navKey);
                    if (tmpAction != null) {
                        action = tmpAction;
                    } else {
                        action = parseMessageType(rcObjectName);
                    }
                } else {
                    action = parseMessageType(rcObjectName);
                }
            } catch (JSONException e) {
                action = parseMessageType(rcObjectName);
                e.printStackTrace();
            }
        }
        reportEvent(pushNotificationMessage, msgId);
        return action;
    }

    /**
     * Empty hook that subclasses can override. msgId is null whenever the extra was missing,
     * unparsable or the conversation was PUSH_SERVICE.
     */
    protected void reportEvent(PushNotificationMessage msg, String msgId) {
        //report event here
    }

    private int parseMessageType(String rcObjectName) {
        int action = ACTIONS.get("MainPage");

        // Example: an object name beginning "FJK:" gives 2 (Message), while null or any other
        // prefix keeps 0 (MainPage).
        if (rcObjectName != null
                && (rcObjectName.startsWith("RC:") || rcObjectName.startsWith("FJK:"))) {
            action = ACTIONS.get(MESSAGE);
        }
        return action;
    }
}
