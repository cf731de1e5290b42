// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): what an IWXHttpAdapter answers.
package com.taobao.weex.common;

public class WXResponse {
    /** The HTTP status as text, e.g. "200"; an adapter that could not connect sets an error instead. */
    public String statusCode;
    /** The body as bytes. */
    public byte[] originalData;
    /** The body as text, read when originalData is null. */
    public String data;
    public String errorCode;
    public String errorMsg;
}
