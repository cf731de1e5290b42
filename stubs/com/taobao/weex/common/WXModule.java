// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): base of the modules a page's script calls.
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

/**
 * A module registered with {@link com.taobao.weex.WXSDKEngine#registerModule}. One object is made
 * per instance and module name, on its first call; {@link #mWXSDKInstance} is set before any of its
 * methods runs. The instance forwards its activity life cycle to the module's hooks below.
 */
public abstract class WXModule {

    public WXSDKInstance mWXSDKInstance;

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
    }
}
