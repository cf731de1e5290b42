// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): keeps the config and the registered
// modules and components (class by name) for every WXSDKInstance.
package com.taobao.weex;

import android.app.Application;
import android.text.TextUtils;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends WXModule>> sModules = new HashMap<>();
    private static final Map<String, Class<? extends WXComponent>> sComponents = new HashMap<>();
    private static InitConfig sConfig;

    /**
     * Keeps the config (its http adapter loads the bundles of renderByUrl). A later call replaces it.
     */
    public static synchronized void initialize(Application application, InitConfig config) {
        sConfig = config;
    }

    /**
     * Registers a component class under a page tag. It needs the constructor
     * (WXSDKInstance, WXDomObject, WXVContainer, String, boolean); returns false (and registers
     * nothing) for an empty type, a null class or a class without that constructor.
     */
    public static synchronized boolean registerComponent(String type, Class<? extends WXComponent> clazz) {
        if (TextUtils.isEmpty(type) || clazz == null) {
            return false;
        }
        try {
            clazz.getConstructor(WXSDKInstance.class, WXDomObject.class, WXVContainer.class, String.class,
                    boolean.class);
        } catch (NoSuchMethodException e) {
            return false;
        }
        sComponents.put(type, clazz);
        return true;
    }

    /**
     * Registers a module class under the name the page's script asks for. It needs a public
     * no-argument constructor; returns false (and registers nothing) otherwise or for an empty name.
     */
    public static synchronized boolean registerModule(String moduleName, Class<? extends WXModule> moduleClass) {
        if (TextUtils.isEmpty(moduleName) || moduleClass == null) {
            return false;
        }
        try {
            moduleClass.getConstructor();
        } catch (NoSuchMethodException e) {
            return false;
        }
        sModules.put(moduleName, moduleClass);
        return true;
    }

    static synchronized IWXHttpAdapter getHttpAdapter() {
        return sConfig == null ? null : sConfig.getHttpAdapter();
    }

    static synchronized Class<? extends WXModule> getModuleClass(String moduleName) {
        return sModules.get(moduleName);
    }

    static synchronized Class<? extends WXComponent> getComponentClass(String type) {
        return sComponents.get(type);
    }
}
