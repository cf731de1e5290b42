// Stand-in for the Weex SDK (the JS renderer is not rebuilt here): one page. It takes a bundle (from a URL
// through the app's http adapter, or as text), "renders" it as a plain view and calls back; it runs the page
// script's calls into registered modules and places registered components, as the page would.
package com.taobao.weex;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.common.WXRequest;
import com.taobao.weex.common.WXResponse;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WXSDKInstance {
    /** Error code for a bundle that could not be loaded. */
    public static final String ERR_BUNDLE_DOWNLOAD = "wx_err_jsbundle_download";
    /** Error code for a bundle that could not be rendered (empty). */
    public static final String ERR_RENDER = "wx_err_render";
    /** The built-in module through which the page's script listens to global events. */
    public static final String GLOBAL_EVENT_MODULE = "globalEvent";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String ASSET_PREFIX = "/android_asset/";
    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final Context mContext;
    private final String mInstanceId;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, WXModule> mModules = new LinkedHashMap<>();
    private final Map<String, List<JSCallback>> mGlobalEventListeners = new HashMap<>();
    private IWXRenderListener mRenderListener;
    private RootContainer mRoot;
    private String mPageName;
    private String mTemplate;
    private boolean mDestroyed;

    public WXSDKInstance(Context context) {
        mContext = context;
        mInstanceId = String.valueOf(sNextId.getAndIncrement());
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /**
     * Renders bundle text with no page name.
     */
    public void render(String template) {
        render("", template, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * Renders bundle text: builds the page's plain view (its name and the bundle's size), then calls
     * onViewCreated and onRenderSuccess; an empty bundle gives onException(ERR_RENDER). Rendering again
     * replaces the previous page and its components. Must run on the main thread.
     */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        if (mDestroyed) {
            return;
        }
        if (TextUtils.isEmpty(template)) {
            fireException(ERR_RENDER, "empty bundle");
            return;
        }
        mPageName = pageName;
        mTemplate = template;
        if (mRoot != null) {
            mRoot.destroy();
        }
        mRoot = new RootContainer(this);
        mRoot.createView();
        View view = mRoot.getView();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (mRenderListener != null) {
            mRenderListener.onViewCreated(this, view);
            mRenderListener.onRenderSuccess(this, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    /**
     * Loads the bundle, then renders it as {@link #render(String, String, Map, String, WXRenderStrategy)}.
     * A file: URL (file:///android_asset/... for an asset) is read directly; any other URL goes
     * through the IWXHttpAdapter set with InitConfig, and a status other than "200" gives
     * onException(ERR_BUNDLE_DOWNLOAD, ...). The callbacks come on the main thread.
     */
    public void renderByUrl(final String pageName, final String url, final Map<String, Object> options,
                            final String jsonInitData, final WXRenderStrategy flag) {
        if (mDestroyed) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            fireException(ERR_BUNDLE_DOWNLOAD, "empty bundle url");
            return;
        }
        Uri uri = Uri.parse(url);
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath() == null ? "" : uri.getPath();
            InputStream in = null;
            try {
                in = path.startsWith(ASSET_PREFIX)
                        ? mContext.getAssets().open(path.substring(ASSET_PREFIX.length()))
                        : new FileInputStream(path);
                render(pageName, new String(readAll(in), UTF_8), options, jsonInitData, flag);
            } catch (IOException e) {
                fireException(ERR_BUNDLE_DOWNLOAD, "cannot read " + url + ": " + e.getMessage());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return;
        }
        IWXHttpAdapter adapter = WXSDKEngine.getHttpAdapter();
        if (adapter == null) {
            fireException(ERR_BUNDLE_DOWNLOAD, "no http adapter set through InitConfig");
            return;
        }
        WXRequest request = new WXRequest();
        request.url = url;
        request.method = "GET";
        request.instanceId = mInstanceId;
        adapter.sendRequest(request, new IWXHttpAdapter.OnHttpListener() {
            @Override
            public void onHttpStart() {
            }

            @Override
            public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {
            }

            @Override
            public void onHttpUploadProgress(int uploadProgress) {
            }

            @Override
            public void onHttpResponseProgress(int loadedLength) {
            }

            @Override
            public void onHttpFinish(final WXResponse response) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        onBundleLoaded(response, pageName, url, options, jsonInitData, flag);
                    }
                });
            }
        });
    }

    private void onBundleLoaded(WXResponse response, String pageName, String url, Map<String, Object> options,
                                String jsonInitData, WXRenderStrategy flag) {
        if (response != null && "200".equals(response.statusCode)) {
            String bundle = response.originalData != null ? new String(response.originalData, UTF_8) : response.data;
            render(pageName, bundle, options, jsonInitData, flag);
            return;
        }
        String code = response == null || TextUtils.isEmpty(response.errorCode)
                ? ERR_BUNDLE_DOWNLOAD : response.errorCode;
        String msg = response == null ? "no response"
                : !TextUtils.isEmpty(response.errorMsg) ? response.errorMsg
                : "HTTP " + response.statusCode + " for " + url;
        fireException(code, msg);
    }

    /**
     * Stand-in entry point for what the page's script does when it calls
     * {@code weex.requireModule(moduleName)[methodName](args...)}: takes the module object of this
     * instance (made on first use from the class registered under moduleName, with mWXSDKInstance set),
     * finds its {@code @JSMethod} method named methodName and calls it on this thread. Each argument
     * is converted to the parameter's type as the bridge does with JSON values (see
     * {@link WXUtils#convert}): JSCallback arguments pass through, maps and lists become the declared
     * object (or fastjson JSONObject / JSONArray for an Object parameter); missing arguments are null.
     * The built-in module {@value #GLOBAL_EVENT_MODULE} has addEventListener(String event, JSCallback)
     * and removeEventListener(String event) for {@link #fireGlobalEventCallback}.
     *
     * @return what the method returned (null for void)
     * @throws IllegalArgumentException for an unknown module or method
     */
    public Object callModuleMethod(String moduleName, String methodName, Object[] args) {
        if (mDestroyed) {
            throw new IllegalStateException("instance " + mInstanceId + " is destroyed");
        }
        if (GLOBAL_EVENT_MODULE.equals(moduleName)) {
            callGlobalEventModule(methodName, args);
            return null;
        }
        WXModule module = getModule(moduleName);
        Method method = findJSMethod(module.getClass(), methodName);
        if (method == null) {
            throw new IllegalArgumentException("module " + moduleName + " has no @JSMethod " + methodName);
        }
        Type[] types = method.getGenericParameterTypes();
        Object[] converted = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object arg = args != null && i < args.length ? args[i] : null;
            converted[i] = WXUtils.convert(arg, types[i]);
        }
        try {
            return method.invoke(module, converted);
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
    }

    /**
     * Stand-in entry point for what the page's markup does with a registered component tag: makes the
     * component registered under type, adds its view under the rendered page and hands it the
     * attributes (through its setProperty, then its {@code @WXComponentProp} setters). Needs a
     * rendered page; must run on the main thread.
     *
     * @throws IllegalArgumentException for an unknown type
     */
    public WXComponent createComponent(String type, Map<String, Object> attrs) {
        if (mDestroyed || mRoot == null) {
            throw new IllegalStateException("no rendered page in instance " + mInstanceId);
        }
        Class<? extends WXComponent> clazz = WXSDKEngine.getComponentClass(type);
        if (clazz == null) {
            throw new IllegalArgumentException("no component registered as " + type);
        }
        WXDomObject dom = new WXDomObject(type, attrs);
        WXComponent component;
        try {
            Constructor<? extends WXComponent> constructor = clazz.getConstructor(WXSDKInstance.class,
                    WXDomObject.class, WXVContainer.class, String.class, boolean.class);
            component = constructor.newInstance(this, dom, mRoot, mInstanceId, false);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mRoot.addChild(component);
        component.updateProperties(dom.getAttrs());
        return component;
    }

    /**
     * Sends a global event to the page: every callback the page's script registered for eventName
     * (globalEvent.addEventListener) gets params through invokeAndKeepAlive.
     */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        List<JSCallback> listeners = mGlobalEventListeners.get(eventName);
        if (listeners == null) {
            return;
        }
        for (JSCallback callback : new ArrayList<>(listeners)) {
            callback.invokeAndKeepAlive(params == null ? new HashMap<String, Object>() : new HashMap<>(params));
        }
    }

    public void onActivityCreate() {
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityCreate();
        }
    }

    public void onActivityStart() {
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityStart();
        }
    }

    public void onActivityResume() {
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityResume();
        }
    }

    public void onActivityPause() {
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityPause();
        }
    }

    public void onActivityStop() {
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityStop();
        }
    }

    /**
     * Tells the modules, destroys the page's components and drops the modules, listeners and render
     * listener. The instance renders nothing afterwards.
     */
    public void onActivityDestroy() {
        for (WXModule module : new ArrayList<>(mModules.values())) {
            module.onActivityDestroy();
        }
        if (mRoot != null) {
            mRoot.destroy();
            mRoot = null;
        }
        mModules.clear();
        mGlobalEventListeners.clear();
        mRenderListener = null;
        mDestroyed = true;
    }

    private WXModule getModule(String moduleName) {
        WXModule module = mModules.get(moduleName);
        if (module != null) {
            return module;
        }
        Class<? extends WXModule> clazz = WXSDKEngine.getModuleClass(moduleName);
        if (clazz == null) {
            throw new IllegalArgumentException("no module registered as " + moduleName);
        }
        try {
            module = clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create module " + moduleName, e);
        }
        module.mWXSDKInstance = this;
        mModules.put(moduleName, module);
        return module;
    }

    private static Method findJSMethod(Class<?> clazz, String name) {
        for (Method method : clazz.getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JSMethod.class)) {
                return method;
            }
        }
        return null;
    }

    private void callGlobalEventModule(String methodName, Object[] args) {
        String event = args != null && args.length > 0 ? WXUtils.getString(args[0], null) : null;
        if (event == null) {
            throw new IllegalArgumentException(GLOBAL_EVENT_MODULE + "." + methodName + " needs an event name");
        }
        if ("addEventListener".equals(methodName)) {
            Object callback = args.length > 1 ? args[1] : null;
            if (!(callback instanceof JSCallback)) {
                throw new IllegalArgumentException("addEventListener needs a JSCallback");
            }
            List<JSCallback> listeners = mGlobalEventListeners.get(event);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mGlobalEventListeners.put(event, listeners);
            }
            listeners.add((JSCallback) callback);
        } else if ("removeEventListener".equals(methodName)) {
            mGlobalEventListeners.remove(event);
        } else {
            throw new IllegalArgumentException("module " + GLOBAL_EVENT_MODULE + " has no method " + methodName);
        }
    }

    private void fireException(final String code, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mRenderListener != null) {
                    mRenderListener.onException(WXSDKInstance.this, code, msg);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The page's root: a vertical LinearLayout whose first child is a TextView with the page name
     * (or "Weex page") and the bundle's size; components go below it.
     */
    private static final class RootContainer extends WXVContainer<LinearLayout> {

        RootContainer(WXSDKInstance instance) {
            super(instance, new WXDomObject("div", null), null, instance.mInstanceId, false);
        }

        @Override
        protected LinearLayout initComponentHostView(@NonNull Context context) {
            WXSDKInstance instance = getInstance();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            String name = TextUtils.isEmpty(instance.mPageName) ? "Weex page" : instance.mPageName;
            title.setText(name + "\n" + instance.mTemplate.getBytes(UTF_8).length + " bytes");
            root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return root;
        }
    }
}
