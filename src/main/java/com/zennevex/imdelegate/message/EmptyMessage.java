/*
 * A custom RongIM message with no content, registered under OBJECT_NAME and flagged as persisted.
 * JSON encoding and decoding write and read nothing, and the parcel round trip does the same, so
 * every instance is equivalent.
 */
package com.zennevex.imdelegate.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import org.json.JSONObject;

@MessageTag(value = EmptyMessage.OBJECT_NAME, flag = MessageTag.ISPERSISTED)
public class EmptyMessage extends BaseCustomMessage {

    public static final String OBJECT_NAME = "FJK:EmptyMsg";

    protected EmptyMessage() {
    }

    public EmptyMessage(byte[] src) {
        super(src);
    }

    /**
     * Reads nothing from the parcel, matching writeToParcel, which writes nothing.
     */
    protected EmptyMessage(Parcel in) {
    }

    public static EmptyMessage obtain() {
        return new EmptyMessage();
    }

    @Override
    protected void initContentFromJson(JSONObject object) throws Exception {

    }

    @Override
    protected void encodeContent(JSONObject object) throws Exception {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<EmptyMessage> CREATOR = new Parcelable.Creator<EmptyMessage>() {

        @Override
        public EmptyMessage createFromParcel(Parcel source) {
            return new EmptyMessage(source);
        }

        @Override
        public EmptyMessage[] newArray(int size) {
            return new EmptyMessage[size];
        }
    };

}
