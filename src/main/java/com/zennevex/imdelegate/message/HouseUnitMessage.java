/*
 * Carries a link-card chat message with a title, description, image URL and target URL, and
 * converts it to JSON bytes for sending and to a Parcel for passing between components. The byte
 * constructor and encode form the JSON pair, and the Parcel constructor and writeToParcel form the
 * Parcel pair; each pair must list the fields in the same order. New instances come from obtain,
 * which adds the current user's info and sets the two required fields. encode will not run until
 * both of those fields are non-empty.
 */
package com.zennevex.imdelegate.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

/**
 * The tag value is the type key a receiver matches to pick this class, so it must be the same on
 * every sending and receiving client.
 */
@MessageTag(value = "FJK:HouseMsg", flag = 3)
public class HouseUnitMessage extends MessageContent {
    /**
     * These JSON keys are shared by the byte constructor and encode, so renaming one changes the
     * wire format for both directions.
     */
    public static final String TITLE = "messageTitle";
    public static final String DESCRIPTION = "messageDescription";
    public static final String IMAGE_URL = "messageImageUrl";
    public static final String URL = "messageUrl";

    private String messageTitle;
    private String messageDescription;
    private String messageImageUrl;
    private String messageUrl;

    /**
     * Used by obtain and subclasses; every field stays null until a setter runs.
     */
    protected HouseUnitMessage() {
    }

    /**
     * Parses the payload as UTF-8 JSON and reads each key only when it is present, so a missing
     * key leaves its field null rather than the empty string optString would give. Any failure,
     * such as bytes that are not a JSON object, is printed and swallowed. Fields set before the
     * failure keep their values and the rest stay null.
     */
    public HouseUnitMessage(byte[] data) {
        super(data);
        try {
            String jsonStr = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has(TITLE)) {
                messageTitle = jsonObject.optString(TITLE);
            }
            if (jsonObject.has(DESCRIPTION)) {
                messageDescription = jsonObject.optString(DESCRIPTION);
            }
            if (jsonObject.has(IMAGE_URL)) {
                messageImageUrl = jsonObject.optString(IMAGE_URL);
            }
            if (jsonObject.has(URL)) {
                messageUrl = jsonObject.optString(URL);
            }
            // user and mentionedInfo are nested objects converted by inherited helpers.
            // getJSONObject throws if the value is not an object, and that exception ends up in
            // the catch below.
            if (jsonObject.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject("user")));
            if (jsonObject.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject("mentionedInfo")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: four strings, then user info, then mention
     * info. Reordering either side misaligns every field after the change.
     */
    public HouseUnitMessage(Parcel in) {
        messageTitle = ParcelUtils.readFromParcel(in);
        messageDescription = ParcelUtils.readFromParcel(in);
        messageImageUrl = ParcelUtils.readFromParcel(in);
        messageUrl = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Title and url have private setters, so this is the only outside way to supply them.
     * Description and image can be added afterwards through the public setters.
     */
    public static HouseUnitMessage obtain(@NonNull String title, @NonNull String url) {
        HouseUnitMessage message = new HouseUnitMessage();
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIM.getInstance().getCurrentUserId());
        message.setUserInfo(userInfo);
        return message.setMessageTitle(title).setMessageUrl(url);
    }

    @Override
    public byte[] encode() {
        // Guards the two required fields; for example, obtain("", url) builds without error but
        // throws here on encode.
        if (!checkFieldNotNull()) {
            throw new IllegalStateException("must set the title and the url of message ");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(TITLE, messageTitle).put(URL, messageUrl);
            // Optional fields are left out when they are null or empty, so the byte constructor on
            // the receiving side leaves them null.
            if (!TextUtils.isEmpty(messageDescription)) {
                jsonObject.put(DESCRIPTION, messageDescription);
            }
            if (!TextUtils.isEmpty(messageImageUrl)) {
                jsonObject.put(IMAGE_URL, messageImageUrl);
            }
            if (this.getJSONUserInfo() != null) {
                jsonObject.putOpt("user", this.getJSONUserInfo());
            }
            if (this.getJsonMentionInfo() != null) {
                jsonObject.putOpt("mentionedInfo", this.getJsonMentionInfo());
            }
            return jsonObject.toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when serialization throws; the caller then gets null instead of bytes.
        return null;
    }

    public static final Parcelable.Creator<HouseUnitMessage> CREATOR = new Parcelable.Creator<HouseUnitMessage>() {
        @Override
        public HouseUnitMessage createFromParcel(Parcel source) {
            return new HouseUnitMessage(source);
        }

        @Override
        public HouseUnitMessage[] newArray(int size) {
            return new HouseUnitMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, messageTitle);
        ParcelUtils.writeToParcel(dest, messageDescription);
        ParcelUtils.writeToParcel(dest, messageImageUrl);
        ParcelUtils.writeToParcel(dest, messageUrl);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
        ParcelUtils.writeToParcel(dest, this.getMentionedInfo());
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fail the check.
     */
    private boolean checkFieldNotNull() {
        return !TextUtils.isEmpty(messageTitle) && !TextUtils.isEmpty(messageUrl);
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    private HouseUnitMessage setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
        return this;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public HouseUnitMessage setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
        return this;
    }

    public String getMessageImageUrl() {
        return messageImageUrl;
    }

    public HouseUnitMessage setMessageImageUrl(String messageImageUrl) {
        this.messageImageUrl = messageImageUrl;
        return this;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    private HouseUnitMessage setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
        return this;
    }
}
