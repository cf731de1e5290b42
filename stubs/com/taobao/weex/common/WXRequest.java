// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): a request given to the IWXHttpAdapter.
package com.taobao.weex.common;

import java.util.HashMap;
import java.util.Map;

public class WXRequest {
    /** Headers to send. */
    public Map<String, String> paramMap = new HashMap<>();
    public String url;
    /** "GET" or "POST". */
    public String method = "GET";
    public String body;
    public int timeoutMs = 3000;
    public String instanceId;
}
