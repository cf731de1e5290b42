// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the push service's broadcasts: ACTION_MESSAGE_ARRIVED when a notification arrives,
 * ACTION_MESSAGE_CLICKED when the user taps it, each carrying the PushNotificationMessage as the
 * EXTRA_MESSAGE extra. The app's subclass is registered for both actions in its manifest.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent != null ? (PushNotificationMessage) intent.getParcelableExtra(EXTRA_MESSAGE) : null;
        if (message == null) {
            return;
        }
        if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_MESSAGE_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    /**
     * True when the app shows the notification itself.
     */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /**
     * True when the app handled the tap itself.
     */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
