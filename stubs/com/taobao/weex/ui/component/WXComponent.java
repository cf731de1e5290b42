// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): base of the native components a page
// places by tag; the app's components extend it.
package com.taobao.weex.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.utils.WXUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * A native view for one node of the page. The SDK makes it with the five-argument constructor,
 * builds its view once through {@link #initComponentHostView}, then hands it the node's attributes
 * through {@link #setProperty}.
 */
public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private T mHost;

    public WXComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, String instanceId,
                       boolean isLazy) {
        mInstance = instance;
    }

    /**
     * Builds the native view of this component; called once, with the instance's context.
     */
    protected abstract T initComponentHostView(@NonNull Context context);

    /**
     * Builds the view if that has not happened yet.
     */
    public void createView() {
        if (mHost == null) {
            mHost = initComponentHostView(mInstance.getContext());
            if (mHost == null) {
                throw new IllegalStateException(getClass().getName() + " built no view");
            }
        }
    }

    /**
     * The native view, or null before {@link #createView}.
     */
    public T getView() {
        return mHost;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    /**
     * Applies each attribute through {@link #setProperty}; attributes nobody handles are ignored.
     */
    public void updateProperties(Map<String, Object> props) {
        if (props == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : props.entrySet()) {
            setProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Handles one attribute: this base calls the method marked {@code @WXComponentProp(name = key)},
     * converting the value to its parameter type. Returns false when no such method exists.
     */
    protected boolean setProperty(String key, Object param) {
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop != null && prop.name().equals(key) && method.getParameterTypes().length == 1) {
                Object value = WXUtils.convert(param, method.getGenericParameterTypes()[0]);
                try {
                    method.invoke(this, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the view out of its parent; the component is not used afterwards.
     */
    public void destroy() {
        if (mHost != null && mHost.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHost.getParent()).removeView(mHost);
        }
    }
}
