// Stand-in for the RongCloud IM SDK (not served by any registry here): in-memory, members the app calls.
package io.rong.message;

import android.util.Log;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * JSON wire helpers shared by the built-in message types: UTF-8 bytes, plus the sender's user
 * info ("user") and mention ("mentionedInfo") that every content may carry.
 */
final class MessageJson {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TAG = "MessageJson";

    private MessageJson() {
    }

    /**
     * An empty object when data is null or not valid JSON (logged), so fields stay unset.
     */
    static JSONObject parse(byte[] data, MessageContent content) {
        JSONObject json = new JSONObject();
        if (data != null) {
            try {
                json = new JSONObject(new String(data, UTF_8));
            } catch (JSONException e) {
                Log.e(TAG, "cannot decode " + content.getClass().getSimpleName(), e);
            }
        }
        if (json.has("user")) {
            content.setUserInfo(content.parseJsonToUserInfo(json.optJSONObject("user")));
        }
        if (json.has("mentionedInfo")) {
            content.setMentionedInfo(content.parseJsonToMentionInfo(json.optJSONObject("mentionedInfo")));
        }
        return json;
    }

    static byte[] bytes(JSONObject json, MessageContent content) {
        try {
            json.putOpt("user", content.getJSONUserInfo());
            json.putOpt("mentionedInfo", content.getJsonMentionInfo());
        } catch (JSONException e) {
            Log.e(TAG, "cannot encode " + content.getClass().getSimpleName(), e);
        }
        return json.toString().getBytes(UTF_8);
    }
}
