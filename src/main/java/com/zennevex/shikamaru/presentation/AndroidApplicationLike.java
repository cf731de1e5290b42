/*
 * Wires up the app's services when Tinker starts the application. onCreate runs them in a fixed
 * order: it builds the Dagger component and injects itself, then sets the HTTP user agent, starts
 * the config syncs and installs EventBus. After that come Bugly, Umeng, location, Weex, the
 * background service, the IM delegate and ARouter. sInstance and applicationComponent are static
 * and shared, and getContext, getInstance and getApplicationComponent depend on onCreate having
 * set sInstance. IM clicks go through IMClickHandler, which sends message URLs to a Navigator,
 * reports system-message clicks and allows conversation deletion only when the user info permits
 * it.
 */
package com.zennevex.shikamaru.presentation;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.UserInfoProvider;
import com.zennevex.imdelegate.impl.HouseUnitClickHandler;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.imdelegate.impl.SystemMessageClickHandler;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.message.HouseUnitProvider;
import com.zennevex.imdelegate.message.SystemMessage;
import com.zennevex.imdelegate.message.SystemMessageProvider;
import com.zennevex.shikamaru.MyEventBusIndex;
import com.zennevex.shikamaru.data.net.SystemUtils;
import com.zennevex.shikamaru.data.util.OkHttpUtils;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.EventReport;
import com.zennevex.shikamaru.domain.interactor.SyncConfigWithServer;
import com.zennevex.shikamaru.domain.interactor.SyncOperationConfigWithServer;
import com.zennevex.shikamaru.presentation.im.plugins.ExtensionPluginModule;
import com.zennevex.shikamaru.presentation.im.providers.ChatUserInfoProvider;
import com.zennevex.shikamaru.presentation.internal.di.components.ApplicationComponent;
import com.zennevex.shikamaru.presentation.internal.di.components.DaggerApplicationComponent;
import com.zennevex.shikamaru.presentation.internal.di.modules.ApplicationModule;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.model.ChatUserInfo;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.protobuf.SkmrEvent;
import com.zennevex.shikamaru.weex.NavigatorModule;
import com.zennevex.shikamaru.weex.OkHttpAdapter;
import com.zennevex.shikamaru.weex.SubscribeBannerView;
import com.zennevex.shikamaru.weex.WXImageAdapter;
import com.leon.channel.helper.ChannelReaderUtil;
import com.orhanobut.logger.Logger;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXSDKEngine;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class AndroidApplicationLike extends DefaultApplicationLike {

    /**
     * Stays null until onCreate assigns it, so every static accessor that reads it returns or uses
     * null before then.
     */
    public static AndroidApplicationLike sInstance = null;
    /**
     * Built by initializeInjector and shared process-wide; getApplicationComponent rebuilds it
     * lazily if it is still null.
     */
    private static ApplicationComponent applicationComponent;

    /**
     * Cache filled by the first getContext call made after sInstance is set.
     */
    private static Context mContext = null;

    public AndroidApplicationLike(Application application, int tinkerFlags,
                                  boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime,
                                  long applicationStartMillisTime,
                                  Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
    }

    /**
     * Before onCreate this returns null and caches nothing, so a later call can still succeed;
     * once filled, the cache is returned without reading sInstance again.
     */
    public static Context getContext() {
        if (mContext == null)
            if (sInstance != null) {
                mContext = sInstance.getApplication();
                return mContext;
            } else {
                return mContext;
            }
        else
            return mContext;
    }

    public static AndroidApplicationLike getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before initializeInjector, which dereferences sInstance.getApplication();
        // swapping the two would fail on a null sInstance.
        sInstance = this;

        initializeInjector();
        // Injection needs the component built on the line above.
        applicationComponent.inject(this);

        // Runs ahead of the config syncs and the Weex HTTP adapter setup below, so the custom user
        // agent is already stored in OkHttpUtils.
        getUserAgent();

        initLocalData();

        //初始化 eventBus
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();

        initBugly();

        initUmeng();

        initLocation();

        initializeWeex();

        InitializeService.start(getApplication());

        // initIM reaches the component through getInstance(), so it depends on sInstance having
        // been set at the top of this method.
        initIM();
        initARouter();
    }

    private void initARouter() {
        ARouter.init(getApplication());
    }

    private void initUmeng(){
        // A null channel is logged as the text "null" through the string concatenation instead of
        // failing.
        String channel = ChannelReaderUtil.getChannel(getContext());
        Log.d("channel",channel + "");

        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to the
        // "tencent" channel.
        if(TextUtils.isEmpty(channel)){
            channel = "tencent";
        }
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(getContext(),
                "YOUR_UMENG_APP_KEY",channel);
        MobclickAgent.startWithConfigure(config);
    }

    private void initIM(){
        // This single provider instance is handed to the delegate, UserInfoManager, the click
        // handler and the config, so all four share its lookups.
        ChatUserInfoProvider userInfoProvider = AndroidApplicationLike.getInstance().getApplicationComponent().userInfoProvider();
        IMDelegate delegate = IMDelegateImpl.getInstance();
        delegate.setUserInfoProvider(userInfoProvider);
        UserInfoManager.getInstance().setUserInfoProvider(userInfoProvider);

        // The handler is created before the config so that config.getClickHandler() can be wrapped
        // by the per-message click handlers below.
        IMDelegate.ClickHandler handler = new IMClickHandler(delegate, AndroidApplicationLike.getInstance()
                .getApplicationComponent().eventReport(), userInfoProvider);
        IMDelegate.IMConfig config = new IMDelegate.IMConfig(handler);
        // Each custom message class is registered with its own provider, and each provider's click
        // handler wraps the config's click handler.
        config.pluginModule(new ExtensionPluginModule())
                .userInfoProvider(userInfoProvider)
                .addMessageProvider(HouseUnitMessage.class,
                        new HouseUnitProvider(new HouseUnitClickHandler(config.getClickHandler())))
                .addMessageProvider(SystemMessage.class,
                        new SystemMessageProvider(new SystemMessageClickHandler(config.getClickHandler()), null));

        // Called last, after the config has its plugin, provider and message providers.
        delegate.init(getApplication(), config);
    }

    /**
     * Receives IM UI events. Message clicks are routed by URL scheme, system-message clicks are
     * reported, and long-press deletion and portrait clicks depend on the chat user info.
     */
    private final class IMClickHandler implements IMDelegate.ClickHandler {
        private IMDelegate mDelegate;

        private Navigator navigator;
        private EventReport reporter;

        private ChatUserInfoProvider chatUserInfoProvider;

        private IMClickHandler(IMDelegate delegate, EventReport reporter, ChatUserInfoProvider chatUserInfoProvider) {
            mDelegate = delegate;
            // One Navigator per handler, reused for every message click.
            navigator = new Navigator();
            this.reporter = reporter;
            this.chatUserInfoProvider = chatUserInfoProvider;
        }

        @Override
        public void onHouseMessageClickCallback(View v, int position,
                                                HouseUnitMessage content, UIMessage message) {
            String url = content.getMessageUrl();
            // Any URL starting with "http" (which also matches "https") goes to chatUrlAnalysis.
            // Every other URL is opened as a Weex page using the clicked view's context.
            if (url.startsWith("http")){
                navigator.chatUrlAnalysis(url);
            } else {
                navigator.weexNavigator(v.getContext(), url);
            }
        }

        @Override
        public void onSystemMessageClickCallback(View v, int position,
                                                 SystemMessage content, UIMessage message) {
            String url = content.getUrl();
            if (url.startsWith("http")) {
                navigator.chatUrlAnalysis(url);
            } else {
                navigator.weexNavigator(v.getContext(), url);
            }

            // Reported after navigation, using the message id as the event source id.
            reportEvent(content.getMsgId());
        }

        /**
         * Builds a CLICK event whose source is SYSTEM_MSG. sourceId is set only for a non-empty
         * id, and the result is discarded through a plain DefaultObserver.
         */
        private void reportEvent(String msgId) {
            SkmrEvent.SkmrEventReportReq.Builder builder = SkmrEvent.SkmrEventReportReq.newBuilder()
                    .setEventType(SkmrEvent.EventType.CLICK)
                    .setSource(SkmrEvent.EventSource.SYSTEM_MSG);

            if (!TextUtils.isEmpty(msgId)) {
                builder.setSourceId(msgId);
            }
            reporter.execute(new DefaultObserver<>(), builder.build());
        }

        @Override
        public void onConversationLongClickCallback(final Context context, View view, final UIConversation uiConversation) {
            // The lookup is asynchronous. The delete/blacklist dialog opens only on success when
            // canDeleteConversation() is true, and onError does nothing, so a failed lookup makes
            // the long-press silent.
            String userId = uiConversation.getConversationTargetId();
            chatUserInfoProvider.getUserInfo(userId, new UserInfoProvider.UserInfoCallback<ChatUserInfo>() {
                @Override
                public void onSuccess(String userId, ChatUserInfo entry) {
                    if(entry.canDeleteConversation()) {
                        TrackEventUtils.trachEvent(context,"v1_message_item_long_click");
                        mDelegate.showDeleteAndRemovePromptDialog(context, uiConversation, new PromptClickCallback());
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {

                }
            });
        }

        @Override
        public boolean onConversationClickCallback(Context context, View view, final UIConversation uiConversation) {
            // Only tracks the click; returning false leaves the IM library's default conversation
            // opening in place.
            TrackEventUtils.trachEvent(context,"v1_message_item_click");

            // 是否拦截消息
            return false;
        }

        @Override
        public boolean onConversationUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
            // Returns true only when the portrait's user id is non-empty, does not contain the
            // current token and has locally cached info; that user's Weex URL is then opened.
            // Tapping your own portrait, whose id contains the token, returns false and falls back
            // to the default handling.
            boolean isInterceptEvent = false;
            if (userInfo != null) {
                String userId = userInfo.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    String currentChatId = UserInfoManager.getToken(context);
                    if (!userId.contains(currentChatId)) {
                        ChatUserInfo userData = chatUserInfoProvider.getUserInfoFromLocal(userId);
                        if (userData != null) {
                            Navigator navigator = new Navigator();
                            navigator.weexNavigator(context, userData.getChatUserInfo().getUrl());
                            isInterceptEvent = true;
                        }
                    }
                }
            }
            return isInterceptEvent;
        }

    }

    @Override
    @TargetApi(14)
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // MultiDex is installed while the base context is attached, before Tinker is installed and
        // before onCreate runs.
        MultiDex.install(base);
        //==在onBaseContextAttached中使用下面代码来初始化Tinker==
        Beta.installTinker(this);
    }

    /**
     * Registers the callbacks on the Application that this delegate wraps.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Each callback only records a tracking event; the delete and blacklist actions themselves are
     * left to the IM delegate's dialog.
     */
    private static final class PromptClickCallback implements IMDelegate.PromptDialogClickCallback {

        @Override
        public void onDelete(@NonNull Context context, @NonNull UIConversation uiConversation) {
            TrackEventUtils.trachEvent(context,"v1_message_item_delete_click");
        }

        @Override
        public void onAddToBackList(@NonNull Context context, @NonNull UIConversation uiConversation) {
            TrackEventUtils.trachEvent(context,"v1_message_item_not_accept_click");
        }

        @Override
        public void onDeleteConfirm(@NonNull Context context, @NonNull UIConversation uiConversation) {
            TrackEventUtils.trachEvent(context,"v1_message_delete_confirm_click");
        }

        @Override
        public void onAddToBackListConfirm(@NonNull Context context, @NonNull UIConversation uiConversation) {
            TrackEventUtils.trachEvent(context,"v1_message_not_accept_confirm_click");
        }
    }

    //设置bugly
    private void initBugly() {
        // Bugly uploads only from the process whose name equals the package name, or from any
        // process whose name cannot be read (null); other named processes do not upload.
        Context context = getApplication();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = SystemUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(SystemUtils.getAPPChannel(context));
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initLocation() {
        LocationManager.getInstance().init(getApplication());
    }

    private void initializeWeex() {
        // The image and HTTP adapters must be in the config before the engine is initialized.
        InitConfig config = new InitConfig.Builder()
                .setImgAdapter(new WXImageAdapter())
                .setHttpAdapter(new OkHttpAdapter(getApplication()))
                .build();

        WXSDKEngine.initialize(getApplication(), config);

        // Registration runs after initialize. Failures are only logged, so startup continues
        // without the slider component or the module.
        try {
            WXSDKEngine.registerComponent("fjk-slider", SubscribeBannerView.class);
            WXSDKEngine.registerModule("fjkModule", NavigatorModule.class);
        } catch (Exception e) {
            Logger.d("weex",e.toString());
        }
    }

    private void getUserAgent() {
        // A throwaway WebView supplies the platform's default user agent, and " Shikamaru/" plus
        // the version is appended, for example "<default UA> Shikamaru/1.5.0".
        WebView webView = new WebView(getApplication());
        WebSettings webSettings = webView.getSettings();
        String ua = webSettings.getUserAgentString();
        OkHttpUtils.setUserAgent(ua + " Shikamaru/" + BuildConfig.VERSION_NAME);
    }

    private void initLocalData() {
        //同步本地系统字典
        SyncConfigWithServer syncConfigWithServer = applicationComponent.syncConfigWithServer();
        // The flag is cleared before the sync runs, but its earlier value is what gets passed on.
        // Only the first launch after it was set therefore syncs with true.
        boolean isInitializeConfig = UserInfoManager.isInitializeConfig(getApplication());
        if (isInitializeConfig) {
            UserInfoManager.setInitializeConfig(getApplication(), false);
        }
        syncConfigWithServer.execute(new DefaultObserver<>(), isInitializeConfig);

        //同步运营配置
        SyncOperationConfigWithServer syncOperationConfigWithServer = applicationComponent.syncOperationConfigWithServer();
        // The operation-config sync takes no parameter, so null is passed.
        syncOperationConfigWithServer.execute(new DefaultObserver<>(), null);
    }

    private void initializeInjector() {
        // Requires sInstance to be non-null, and its Application must be an AndroidApplication for
        // this cast.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule((AndroidApplication) sInstance.getApplication()))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        // The lazy rebuild still needs sInstance, so it works only after onCreate has started.
        if (applicationComponent == null) {
            initializeInjector();
        }
        return applicationComponent;
    }
}
