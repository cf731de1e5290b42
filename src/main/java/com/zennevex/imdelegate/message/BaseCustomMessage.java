package com.zennevex.imdelegate.message;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Base of the app's own message types. It does the JSON and parcel work every content shares:
 * the payload is UTF-8 JSON whose "user" and "mentionedInfo" fields carry the sender's info and
 * the mention, and a subclass reads and writes only its own fields through initContentFromJson
 * and encodeContent. In a parcel, a subclass writes its fields first and then calls
 * writeBaseContentToParcel; its Parcel constructor reads them back in the same order and ends
 * with initBaseContentFromParcel.
 */
public abstract class BaseCustomMessage extends MessageContent {

    private static final String TAG = "BaseCustomMessage";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String USER = "user";
    private static final String MENTIONED_INFO = "mentionedInfo";

    protected BaseCustomMessage() {
    }

    /**
     * Decodes the shared fields, then hands the JSON object to initContentFromJson. Null data or
     * data that is not a JSON object leaves every field unset; an exception from the subclass is
     * logged, keeping what was set before it.
     */
    public BaseCustomMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(new String(data, UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "cannot decode " + getClass().getSimpleName(), e);
            return;
        }
        if (jsonObject.has(USER)) {
            setUserInfo(parseJsonToUserInfo(jsonObject.optJSONObject(USER)));
        }
        if (jsonObject.has(MENTIONED_INFO)) {
            setMentionedInfo(parseJsonToMentionInfo(jsonObject.optJSONObject(MENTIONED_INFO)));
        }
        try {
            initContentFromJson(jsonObject);
        } catch (Exception e) {
            Log.e(TAG, "cannot decode the fields of " + getClass().getSimpleName(), e);
        }
    }

    /**
     * Reads this type's own fields from the decoded payload.
     */
    protected abstract void initContentFromJson(JSONObject jsonObject) throws Exception;

    /**
     * Writes this type's own fields into the payload being encoded.
     */
    protected abstract void encodeContent(JSONObject jsonObject) throws Exception;

    /**
     * The subclass's fields plus "user" and "mentionedInfo" (each only when set), as UTF-8 JSON.
     * Null when the subclass fails to write its fields (logged).
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            encodeContent(jsonObject);
            jsonObject.putOpt(USER, getJSONUserInfo());
            jsonObject.putOpt(MENTIONED_INFO, getJsonMentionInfo());
        } catch (Exception e) {
            Log.e(TAG, "cannot encode " + getClass().getSimpleName(), e);
            return null;
        }
        return jsonObject.toString().getBytes(UTF_8);
    }

    /**
     * Reads what writeBaseContentToParcel wrote: the user info, then the mention.
     */
    protected void initBaseContentFromParcel(Parcel in) {
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    protected void writeBaseContentToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }
}
