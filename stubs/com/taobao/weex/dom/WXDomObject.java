// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): the page node a component is made for.
package com.taobao.weex.dom;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A node of the page: its tag (the registered component type) and its attributes.
 */
public class WXDomObject {
    private final String mType;
    private final Map<String, Object> mAttrs;

    public WXDomObject(String type, Map<String, Object> attrs) {
        mType = type;
        mAttrs = attrs == null ? new HashMap<String, Object>() : new HashMap<>(attrs);
    }

    public String getType() {
        return mType;
    }

    public Map<String, Object> getAttrs() {
        return Collections.unmodifiableMap(mAttrs);
    }
}
