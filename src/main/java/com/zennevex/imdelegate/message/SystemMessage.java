/*
 * Holds an image-and-text notice: a title, body, image, link, action label, id, native link and a
 * free-form extInfo JSON string. initContentFromJson and encodeContent read and write fields on a
 * JSON object passed in through the base-class hooks. The Parcel constructor and writeToParcel use
 * the same field order and then hand off to the base class for shared fields. extInfo is kept as a
 * raw string and also parsed into a SystemMsgExtInfo, whose nativeUrl is returned by getNativeUrl
 * when the direct field is empty.
 */
package com.zennevex.imdelegate.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import io.rong.common.ParcelUtils;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

@MessageTag(value = "FJK:ImgTextMsg", flag = 3)
public class SystemMessage extends BaseCustomMessage {

    /**
     * These are the wire keys for the JSON payload; NATIVE_URL is also the key looked up inside
     * the extInfo string.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String IMAGE_URL = "imageUrl";
    private static final String URL = "url";
    private static final String ACTION_TEXT = "actionText";
    private static final String MSG_ID = "msgId";
    private static final String NATIVE_URL = "nativeUrl";
    private static final String EXT_INFO = "extInfo";

    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String actionText;
    private String msgId;
    private String nativeUrl;

    private String extInfo;

    /**
     * Parsed form of extInfo, filled eagerly by setExtInfo or lazily by getExtInfo.
     */
    private SystemMsgExtInfo transformedExtInfo;

    protected SystemMessage() {
    }

    public SystemMessage(byte[] data) {
        super(data);
    }

    /**
     * Reads the eight strings in writeToParcel's order, with setExtInfo reparsing extInfo along
     * the way. The base fields are read last, matching where writeBaseContentToParcel writes them.
     */
    public SystemMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in))
                .setContent(ParcelUtils.readFromParcel(in))
                .setImageUrl(ParcelUtils.readFromParcel(in))
                .setUrl(ParcelUtils.readFromParcel(in))
                .setActionText(ParcelUtils.readFromParcel(in))
                .setMsgId(ParcelUtils.readFromParcel(in))
                .setNativeUrl(ParcelUtils.readFromParcel(in))
                .setExtInfo(ParcelUtils.readFromParcel(in));

        initBaseContentFromParcel(in);
    }

    /**
     * Sets the two fields encodeContent requires, plus the current user's info.
     */
    public static SystemMessage obtain(final @NonNull String title, final @NonNull String url) {
        SystemMessage systemMessage = new SystemMessage();
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(RongIM.getInstance().getCurrentUserId());
        systemMessage.setTitle(title).setUrl(url).setUserInfo(userInfo);
        return systemMessage;
    }

    @Override
    protected void initContentFromJson(JSONObject jsonObject) throws Exception {
        if (jsonObject.has(TITLE)) {
            // title and url use getString, which throws when the value cannot be read, and that
            // exception propagates out of this method. The other keys use optString and are read
            // only when present.
            setTitle(jsonObject.getString(TITLE));
        }
        if (jsonObject.has(CONTENT)) {
            setContent(jsonObject.optString(CONTENT));
        }
        if (jsonObject.has(IMAGE_URL)) {
            setImageUrl(jsonObject.optString(IMAGE_URL));
        }
        if (jsonObject.has(URL)) {
            setUrl(jsonObject.getString(URL));
        }
        if (jsonObject.has(ACTION_TEXT)) {
            setActionText(jsonObject.optString(ACTION_TEXT));
        }
        if (jsonObject.has(MSG_ID)) {
            setMsgId(jsonObject.optString(MSG_ID));
        }
        if (jsonObject.has(NATIVE_URL)) {
            setNativeUrl(jsonObject.optString(NATIVE_URL));
        }
        if (jsonObject.has(EXT_INFO)) {
            setExtInfo(jsonObject.optString(EXT_INFO));
        }
    }

    @Override
    protected void encodeContent(JSONObject jsonObject) throws Exception {
        // When title or url is null or empty, nothing is written at all, not even the optional
        // fields. putOpt skips null values, so unset optional fields are absent from the JSON.
        if (checkFields()) {
            jsonObject.put(TITLE, title);
            jsonObject.putOpt(CONTENT, content);
            jsonObject.putOpt(IMAGE_URL, imageUrl);
            jsonObject.put(URL, url);
            jsonObject.putOpt(ACTION_TEXT, actionText);
            jsonObject.putOpt(MSG_ID, msgId);
            jsonObject.putOpt(NATIVE_URL, nativeUrl);
            jsonObject.putOpt(EXT_INFO, extInfo);
        }
    }

    private boolean checkFields() {
        return title != null && !title.isEmpty() && url != null && !url.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public SystemMessage setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public SystemMessage setContent(String content) {
        this.content = content;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public SystemMessage setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public SystemMessage setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getActionText() {
        return actionText;
    }

    public SystemMessage setActionText(String actionText) {
        this.actionText = actionText;
        return this;
    }

    public String getMsgId() {
        return msgId;
    }

    public SystemMessage setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    /**
     * Falls back to the value parsed from extInfo when the field is null or empty. For example, a
     * null nativeUrl with extInfo {"nativeUrl":"a/b"} returns "a/b". With valid extInfo that lacks
     * the key, optString makes the result "", and with no usable extInfo the result is null.
     */
    public String getNativeUrl() {
        //使用的时候，如果nativeUrl为空，再从getExtInfo()获取字段
        return nativeUrl == null || nativeUrl.isEmpty() ? getExtInfo().getNativeUrl() : nativeUrl;
    }

    public SystemMessage setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
        return this;
    }

    /**
     * Keeps the raw string for the wire and parses it right away, so transformedExtInfo always
     * matches the latest value.
     */
    public SystemMessage setExtInfo(String extInfo) {
        this.extInfo = extInfo;
        transformedExtInfo = getExtInfo(extInfo);
        return this;
    }

    /**
     * Never returns null, because the parse below yields an empty holder for null, empty or
     * unparsable input.
     */
    public SystemMsgExtInfo getExtInfo() {

        if (transformedExtInfo == null) {
            transformedExtInfo = getExtInfo(extInfo);
        }
        return transformedExtInfo;
    }

    /**
     * Only nativeUrl is extracted and any other keys in extInfo are ignored; a parse error is
     * printed and an empty holder is returned.
     */
    private SystemMsgExtInfo getExtInfo(String extInfo) {
        SystemMsgExtInfo systemMsgExtInfo = new SystemMsgExtInfo();
        if (extInfo != null && !extInfo.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(extInfo);
                String nativeUrl = jsonObject.optString(NATIVE_URL);
                systemMsgExtInfo.setNativeUrl(nativeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return systemMsgExtInfo;
    }

    public static final Parcelable.Creator<SystemMessage> CREATOR = new Parcelable.Creator<SystemMessage>() {
        @Override
        public SystemMessage createFromParcel(Parcel source) {
            return new SystemMessage(source);
        }

        @Override
        public SystemMessage[] newArray(int size) {
            return new SystemMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must stay in step with the Parcel constructor, and the base fields go
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, url);
        ParcelUtils.writeToParcel(dest, actionText);
        ParcelUtils.writeToParcel(dest, msgId);
        ParcelUtils.writeToParcel(dest, nativeUrl);
        ParcelUtils.writeToParcel(dest, extInfo);

        writeBaseContentToParcel(dest, flags);
    }


    /**
     * 当前新增补充字段是JSONObject,
     * Rongyun消息携带的字段是extInfo(String), 建议直接将JSONObject转为String赋值给extInfo
     * 包括nativeUrl(String)等其他新加字段
     * extInfo和其他新加字段目前并存。
     */
    public static class SystemMsgExtInfo {

        private String nativeUrl;

        public SystemMsgExtInfo setNativeUrl(String nativeUrl) {
            this.nativeUrl = nativeUrl;
            return this;
        }

        public String getNativeUrl() {
            return nativeUrl;
        }
    }
}
