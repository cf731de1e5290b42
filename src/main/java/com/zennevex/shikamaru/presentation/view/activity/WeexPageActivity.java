package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.event.ActionSheetClickEvent;
import com.zennevex.shikamaru.presentation.event.AgentBoxButtonClickEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.FinishWeexPageEvent;
import com.zennevex.shikamaru.presentation.event.LoginStatusChangeEvent;
import com.zennevex.shikamaru.presentation.event.ReadyLoadingEvent;
import com.zennevex.shikamaru.presentation.event.ReloadPageEvent;
import com.zennevex.shikamaru.presentation.event.SetWeexTitleEvent;
import com.zennevex.shikamaru.presentation.event.ShowInfoPageEvent;
import com.zennevex.shikamaru.presentation.event.ShowShareWindowEvent;
import com.zennevex.shikamaru.presentation.event.WeChatRespEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.ShareManager;
import com.zennevex.shikamaru.presentation.model.ActionSheetItemType;
import com.zennevex.shikamaru.presentation.model.ActionType;
import com.zennevex.shikamaru.presentation.model.AgentCallbackType;
import com.zennevex.shikamaru.presentation.model.InfoPageType;
import com.zennevex.shikamaru.presentation.model.ShareResultType;
import com.zennevex.shikamaru.presentation.model.ShareType;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.EmptyUtils;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;
import com.zennevex.shikamaru.presentation.view.custom.SharePanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.presentation.view.custom.WeexActionView;
import com.zennevex.shikamaru.weex.WeexHelper;
import com.orhanobut.logger.Logger;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * A Weex page (house and community details ...): renders the "bundleUrl" extra through a
 * WXSDKInstance under a title bar showing the "title" extra. The bundle address may be http(s)
 * ("//host/x.js" loads over https), file://, or a bundled asset "shikamaru://weex/resource/x.js"
 * (an address without scheme is also read from the assets).
 *
 * <p>The page's script talks to this screen through the fjkModule (NavigatorModule) events: title
 * and actions, info page, ready (hides the loading view), share, finish and reload go to the
 * topmost live Weex page; clicks in the action sheet and agent box go to the page in front that
 * opened them; login changes go to every page. Answers reach the page's script as global events
 * ({@value #EVENT_ACTION_SHEET}, {@value #EVENT_AGENT_BOX}, {@value #EVENT_LOGIN_STATUS}) or through the
 * JSCallback of share with a {@link ShareResultType} (1 shared, 0 not).
 */
@Route(path = "/xiaolu/utils/wxpage")
public class WeexPageActivity extends BaseActivity implements IWXRenderListener, EventListenerInterface,
        TitleBar.OnButtonClickListener {

    public static final String PARAM_BUNDLE_URL = "bundleUrl";
    public static final String PARAM_TITLE = "title";

    /** Global event with {text, icon, name} of the action sheet item tapped. */
    public static final String EVENT_ACTION_SHEET = "onActionSheetClicked";
    /** Global event with {type: SUBSCRIBE | UNSUBSCRIBE | CHAT | PHONE, data: the agent given to showAgentBox}. */
    public static final String EVENT_AGENT_BOX = "onAgentBoxClicked";
    /** Global event with {uid, authToken} after a login or logout. */
    public static final String EVENT_LOGIN_STATUS = "onLoginStatusChanged";

    public static final int SHARE_FAILED = 0;
    public static final int SHARE_SUCCESS = 1;

    private static final String ASSET_URI = "file:///android_asset/";

    /** The live Weex pages, oldest first; the last one not finishing is the page in front. */
    private static final List<WeexPageActivity> sPages = new ArrayList<>();

    private TitleBar mTitleBar;
    private WeexActionView mActionView;
    private FrameLayout mRenderContainer;
    private EmptyLayout mInfoPage;
    private View mLoadingView;

    private WXSDKInstance mInstance;
    private String mBundleUrl;
    private String mTitle;
    private boolean mResumed;
    private boolean mDestroyed;

    /** The share call of the page still waiting for its answer. */
    private JSCallback mShareCallback;

    /** Hands ShareManager's answer on to the page's pending share call. */
    private final JSCallback mShareAnswer = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answerShare(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            answerShare(data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weex_page);
        mTitleBar = (TitleBar) findViewById(R.id.wx_title_bar);
        mActionView = (WeexActionView) findViewById(R.id.wx_action_view);
        mRenderContainer = (FrameLayout) findViewById(R.id.wx_render_container);
        mInfoPage = (EmptyLayout) findViewById(R.id.wx_info_page);
        mLoadingView = findViewById(R.id.wx_loading);

        mTitleBar.setOnButtonClickListener(this);
        mInfoPage.setOnRetryCallBack(new EmptyLayout.OnRetryCallBack() {
            @Override
            public void callBack() {
                reload();
            }
        });

        mBundleUrl = getIntent().getStringExtra(PARAM_BUNDLE_URL);
        mTitle = getIntent().getStringExtra(PARAM_TITLE);
        mTitleBar.setTitleText(mTitle == null ? "" : mTitle);

        addPage(this);
        EventManager.addListener(this);

        createInstance();
        renderPage();
    }

    private void createInstance() {
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
        mInstance.onActivityCreate();
    }

    /**
     * Loads the bundle into the current instance, from the network or a file through the SDK, or
     * from the assets here.
     */
    private void renderPage() {
        showLoading();
        mInfoPage.setVisibility(View.GONE);
        String url = mBundleUrl == null ? "" : mBundleUrl.trim();
        if (TextUtils.isEmpty(url)) {
            onException(mInstance, WXSDKInstance.ERR_BUNDLE_DOWNLOAD, "no bundleUrl");
            return;
        }
        if (url.startsWith("//")) {
            url = "https:" + url;
        }
        Map<String, Object> options = new HashMap<>();
        options.put(PARAM_BUNDLE_URL, url);
        String pageName = TextUtils.isEmpty(mTitle) ? url : mTitle;

        String assetName = null;
        if (url.startsWith(GlobalConstants.IMAGE_LOCAL)) {
            assetName = url.substring(GlobalConstants.IMAGE_LOCAL.length());
        } else if (url.startsWith(ASSET_URI)) {
            assetName = url.substring(ASSET_URI.length());
        } else if (!url.contains("://")) {
            assetName = url;
        }
        if (assetName == null) {
            mInstance.renderByUrl(pageName, url, options, null, WXRenderStrategy.APPEND_ASYNC);
            return;
        }
        // The script reads its parameters from the bundleUrl; the asset itself is named without them.
        int query = assetName.indexOf('?');
        if (query >= 0) {
            assetName = assetName.substring(0, query);
        }
        while (assetName.startsWith("/")) {
            assetName = assetName.substring(1);
        }
        String template;
        try {
            template = readAsset(assetName);
        } catch (IOException e) {
            onException(mInstance, WXSDKInstance.ERR_BUNDLE_DOWNLOAD, "cannot read asset " + assetName + ": " + e);
            return;
        }
        mInstance.render(pageName, template, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    private String readAsset(String name) throws IOException {
        InputStream in = getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Drops the current page and renders the bundle again in a new instance.
     */
    private void reload() {
        if (mDestroyed) {
            return;
        }
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        mActionView.removeAllViews();
        mRenderContainer.removeAllViews();
        createInstance();
        if (mResumed) {
            mInstance.onActivityStart();
            mInstance.onActivityResume();
        }
        renderPage();
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showInfoPage(InfoPageType type) {
        if (type == null) {
            return;
        }
        // EmptyLayout reads the icon address without a null check.
        if (type.icon == null) {
            type.icon = "";
        }
        hideLoading();
        mInfoPage.setData(type);
        mInfoPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (instance != mInstance || mDestroyed) {
            return;
        }
        mRenderContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mRenderContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // The loading view stays until the page's script calls ready().
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        if (instance != mInstance || mDestroyed) {
            return;
        }
        Logger.e("weex page " + mBundleUrl + " failed: " + errCode + " " + msg);
        // The network error page offers a retry, which renders the bundle again.
        showInfoPage(EmptyUtils.getEmptyData(this));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }

    @Subscribe
    public void setTitle(final SetWeexTitleEvent event) {
        if (event == null) {
            return;
        }
        if (event.setAction) {
            // setAction names the page it came from by its number.
            if (event.page != getPageNumber()) {
                return;
            }
            final ActionType[] actions = event.actionType == null ? new ActionType[0] : event.actionType;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    mActionView.createChildView(mInstance, actions);
                }
            });
        } else if (isTopPage()) {
            final String title = event.title == null ? "" : event.title;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    mTitle = title;
                    mTitleBar.setTitleText(title);
                }
            });
        }
    }

    @Subscribe
    public void loginStatusChange(final LoginStatusChangeEvent event) {
        final Map<String, Object> params = new HashMap<>();
        if (event != null && event.objectMap != null) {
            params.putAll(event.objectMap);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mInstance.fireGlobalEventCallback(EVENT_LOGIN_STATUS, params);
            }
        });
    }

    @Subscribe
    public void actionSheetEvent(ActionSheetClickEvent event) {
        // The sheet is a dialog over the page in front; sheets of other screens are not ours.
        if (event == null || event.type == null || !mResumed || !isTopPage()) {
            return;
        }
        ActionSheetItemType item = event.type;
        final Map<String, Object> params = new HashMap<>();
        params.put("text", item.text);
        params.put("icon", item.icon);
        params.put("name", item.name);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                mInstance.fireGlobalEventCallback(EVENT_ACTION_SHEET, params);
            }
        });
    }

    /**
     * PHONE dials the agent's "phone" here; every button (PHONE too) is told to the page, which
     * subscribes, unsubscribes or starts the conversation through its own calls.
     */
    @Subscribe
    public void agentBoxBtnEvent(AgentBoxButtonClickEvent event) {
        if (event == null || event.type == null || event.type.type == null || !mResumed || !isTopPage()) {
            return;
        }
        final AgentCallbackType type = event.type;
        final Map<String, Object> params = new HashMap<>();
        params.put("type", type.type.name());
        params.put("data", type.data);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (type.type == AgentCallbackType.AgentCallbackEnum.PHONE && type.data instanceof Map) {
                    Object phone = ((Map) type.data).get("phone");
                    if (phone != null && !TextUtils.isEmpty(phone.toString())) {
                        new Navigator().weexNavigator(WeexPageActivity.this, "tel:" + phone);
                    }
                }
                mInstance.fireGlobalEventCallback(EVENT_AGENT_BOX, params);
            }
        });
    }

    @Subscribe
    public void showShareWindow(final ShowShareWindowEvent event) {
        if (event == null || !isTopPage()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                share(event.model, event.callback);
            }
        });
    }

    /**
     * A WeChat share answer (not a login one) settles the pending share call.
     */
    @Subscribe
    public void onWeChatRespEvent(WeChatRespEvent event) {
        if (event == null || event.getBaseResp() instanceof SendAuth.Resp) {
            return;
        }
        answerShare(new ShareResultType(event.getResult_code() == BaseResp.ErrCode.ERR_OK ? SHARE_SUCCESS : SHARE_FAILED));
    }

    @Subscribe
    public void ShowInfoPageEvent(final ShowInfoPageEvent event) {
        if (event == null || !isTopPage()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                showInfoPage(event.type);
            }
        });
    }

    @Subscribe
    public void readyLoading(ReadyLoadingEvent event) {
        if (!isTopPage()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    @Subscribe
    public void finishCurrentPage(FinishWeexPageEvent event) {
        if (!isTopPage()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Subscribe
    public void reloadPage(ReloadPageEvent event) {
        if (!isTopPage()) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    /**
     * Shares as the page asked: straight to the platform it names, or through the share panel
     * when it names none. The callback is answered once: at once for the app's own chat, the
     * system share and failures, after WeChat's answer (onWeChatRespEvent) for WeChat.
     */
    private void share(ShareType model, JSCallback callback) {
        // A share still waiting is given up for the new one.
        answerShare(new ShareResultType(SHARE_FAILED));
        synchronized (this) {
            mShareCallback = callback;
        }
        if (model == null) {
            answerShare(new ShareResultType(SHARE_FAILED));
            return;
        }
        if (model.platform == null) {
            SharePanelWindow window = new SharePanelWindow(this);
            window.setData(model);
            window.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            return;
        }
        switch (model.platform) {
            case WECHAT_MESSAGE:
                ShareManager.getInstance().sendToWeiXin(this, 0, model, mShareAnswer);
                break;
            case WECHAT_TIMELINE:
                ShareManager.getInstance().sendToWeiXin(this, 1, model, mShareAnswer);
                break;
            case SKMR_MESSAGE:
                new Navigator().navigatorToChat(this, model);
                answerShare(new ShareResultType(SHARE_SUCCESS));
                break;
            case SYSTEM_SHARE:
                if (TextUtils.isEmpty(model.url)) {
                    answerShare(new ShareResultType(SHARE_FAILED));
                } else {
                    ShareManager.getInstance().systemShare(this, model);
                    answerShare(new ShareResultType(SHARE_SUCCESS));
                }
                break;
            default:
                // No QQ sharing in this app.
                answerShare(new ShareResultType(SHARE_FAILED));
                break;
        }
    }

    private void answerShare(Object result) {
        JSCallback callback;
        synchronized (this) {
            callback = mShareCallback;
            mShareCallback = null;
        }
        if (callback != null) {
            callback.invoke(result);
        }
    }

    private static void addPage(WeexPageActivity page) {
        synchronized (sPages) {
            sPages.add(page);
            WeexHelper.setWeexPageNum(sPages.size());
        }
    }

    private static void removePage(WeexPageActivity page) {
        synchronized (sPages) {
            sPages.remove(page);
            WeexHelper.setWeexPageNum(sPages.size());
        }
    }

    /**
     * This page's number, 1 for the oldest live page (what NavigatorModule puts in setAction).
     */
    private int getPageNumber() {
        synchronized (sPages) {
            return sPages.indexOf(this) + 1;
        }
    }

    /**
     * Whether this is the live page in front (pages that are finishing don't count).
     */
    private boolean isTopPage() {
        synchronized (sPages) {
            for (int i = sPages.size() - 1; i >= 0; i--) {
                WeexPageActivity page = sPages.get(i);
                if (!page.isFinishing()) {
                    return page == this;
                }
            }
            return false;
        }
    }

    /**
     * Events come on the thread of whoever posts them (the page's script, WeChat's answer ...).
     */
    private void runOnMain(final Runnable runnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mInstance.onActivityStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        mInstance.onActivityResume();
    }

    @Override
    protected void onPause() {
        mResumed = false;
        mInstance.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mInstance.onActivityStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mDestroyed = true;
        EventManager.removeListener(this);
        removePage(this);
        synchronized (this) {
            mShareCallback = null;
        }
        if (mInstance != null) {
            mInstance.onActivityDestroy();
        }
        super.onDestroy();
    }
}
