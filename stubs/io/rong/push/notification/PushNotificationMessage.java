// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.push.RongPushClient;

/**
 * A push notification as the push service delivers it: the conversation it belongs to, the
 * object name of the message, the text shown and the sender's extra (often JSON).
 */
public class PushNotificationMessage implements Parcelable {
    private final RongPushClient.ConversationType conversationType;
    private final String targetId;
    private final String objectName;
    private final String pushContent;
    private final String extra;

    /**
     * The push service's side: builds the notification it broadcasts.
     */
    public PushNotificationMessage(RongPushClient.ConversationType conversationType, String targetId,
                                   String objectName, String pushContent, String extra) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.objectName = objectName;
        this.pushContent = pushContent;
        this.extra = extra;
    }

    protected PushNotificationMessage(Parcel in) {
        String type = ParcelUtils.readFromParcel(in);
        conversationType = type != null ? RongPushClient.ConversationType.valueOf(type) : null;
        targetId = ParcelUtils.readFromParcel(in);
        objectName = ParcelUtils.readFromParcel(in);
        pushContent = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, conversationType != null ? conversationType.name() : null);
        ParcelUtils.writeToParcel(dest, targetId);
        ParcelUtils.writeToParcel(dest, objectName);
        ParcelUtils.writeToParcel(dest, pushContent);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Parcelable.Creator<PushNotificationMessage> CREATOR = new Parcelable.Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel source) {
            return new PushNotificationMessage(source);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
