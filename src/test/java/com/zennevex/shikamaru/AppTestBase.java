package com.zennevex.shikamaru;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zennevex.shikamaru.data.util.OkHttpUtils;
import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.internal.di.components.ApplicationComponent;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.InitializeInjectorUtils;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.fragment.LoginAuthCodeFragment;
import com.zennevex.shikamaru.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs the app as its manifest joins it, against the backend stand-in on loopback. A device
 * starts one process per run; these tests start the Application once per test, so the statics
 * that a process would lose are reset after each.
 */
public abstract class AppTestBase {

    @BeforeClass
    public static void startBackend() {
        BackendServer.startDefault();
    }

    @After
    public void resetProcessState() {
        // answers still under way belong to this test, not to the next one's screens
        runFor(0);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(AndroidApplicationLike.class, "sInstance", null);
        ReflectionHelpers.setStaticField(AndroidApplicationLike.class, "applicationComponent", null);
        ReflectionHelpers.setStaticField(AndroidApplicationLike.class, "mContext", null);
        ReflectionHelpers.setStaticField(InitializeInjectorUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "sCache", null);
        ReflectionHelpers.setStaticField(LocationManager.class, "instance", null);
        ReflectionHelpers.setStaticField(SearchUtils.class, "cityNameFromLocation", null);
        ReflectionHelpers.setStaticField(SearchUtils.class, "cityCodeFromLocation", null);
        ReflectionHelpers.setStaticField(SearchUtils.class, "cityCodeFromSelect", null);
        ReflectionHelpers.setStaticField(SearchUtils.class, "unitType", 0);
        ReflectionHelpers.setStaticField(SearchUtils.class, "lat", 0d);
        ReflectionHelpers.setStaticField(SearchUtils.class, "lng", 0d);
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(
                ReflectionHelpers.loadClass(AppTestBase.class.getClassLoader(), "com.alibaba.android.arouter.launcher._ARouter"),
                "hasInit", false);
        // a fresh install: the Realm stand-in keeps its stores for the JVM's life
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(AppTestBase.class.getClassLoader(), "io.realm.InMemoryStore"), "STORES")).clear();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper for about the given time, as the device's would, and on while the app's
     * requests and their answers are still under way (ten seconds more at most), so that a slow
     * machine gets the same screens as a fast one.
     */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        long cap = end + 10000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end || (busy() && System.currentTimeMillis() < cap));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the use cases' threads still work or the main looper has answers to deliver. */
    private static boolean busy() {
        if (!Shadows.shadowOf(Looper.getMainLooper()).isIdle()) {
            return true;
        }
        ApplicationComponent component = ReflectionHelpers.getStaticField(AndroidApplicationLike.class, "applicationComponent");
        if (component == null) {
            return false;
        }
        ThreadPoolExecutor pool = ReflectionHelpers.getField(component.threadExecutor(), "threadPoolExecutor");
        return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds; whether it holds. */
    protected static boolean runUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            runFor(20);
        }
        return condition.getAsBoolean();
    }

    protected static void grantLocation() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The location request runs out (20 s) without a fix: AMap gets none on the JVM. */
    protected static void noFix() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        runFor(2000);
    }

    /** The code page of the phone login, which asks the backend for a code on entry. */
    protected static Activity openCodePage(String phone) {
        forgetStartedActivities();
        ARouter.getInstance().build("/xiaolu/utils/loginauth").withString(LoginAuthCodeFragment.KEY_PHONE, phone).navigation();
        runFor(50);
        Activity auth = startNext();
        runFor(500);
        return auth;
    }

    protected static void enterCode(Activity auth, String code) {
        ((EditText) auth.findViewById(R.id.et_login_auth_code)).setText(code);
        auth.findViewById(R.id.tv_login_auth_submit).performClick();
        runFor(800);
    }

    /** Logs in on the code page with the code the backend sent to the phone. */
    protected static void logIn(String phone) {
        enterCode(openCodePage(phone), BackendServer.startDefault().lastCode(phone));
        assertTrue(UserInfoManager.isLogin(app()));
    }

    /** The first shown text view under root with exactly this text, or null. */
    protected static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under root, root included, or null. */
    protected static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findFirst(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What WeChat, a host program played here, sends back to the app's WXEntryActivity. */
    protected static Intent weChatAnswer(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=" + GlobalConstants.WECHAT_APP_ID;
        int sdkVersion = 637928448;
        return new Intent().setClassName(app().getPackageName(), WXEntryActivity.class.getName())
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
    }

    /** The launcher activity of the manifest. */
    protected static Activity startLauncher() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    /** The launcher after a skipped splash, the welcome pages seen on an earlier run: the tabs. */
    protected static Activity startToTabs() {
        SPUtils.getPrefs(app()).edit().putBoolean(GlobalConstants.APP_WELCOME_SHOW, true).apply();
        Activity main = startLauncher();
        View skip = main.findViewById(R.id.tv_splash_skip);
        if (skip != null && skip.isShown()) {
            skip.performClick();
        }
        runFor(300);
        return main;
    }

    /** An ARouter path or an app link, opened by the app's own Navigator. */
    protected static Activity open(String route) {
        forgetStartedActivities();
        if (route.startsWith("/")) {
            ARouter.getInstance().build(route).navigation();
        } else {
            new Navigator().weexNavigator(app(), route);
        }
        runFor(50);
        return startNext();
    }

    /** What the app started before (a permission request) is not the page a test opens next. */
    private static void forgetStartedActivities() {
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Builds the activity that the app asked the system to start last. */
    protected static Activity startNext() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            runFor(50);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    /** How many fragments of the type the manager holds. */
    protected static int count(FragmentManager manager, Class<? extends Fragment> type) {
        int count = 0;
        for (Fragment f : manager.getFragments()) {
            count += type.isInstance(f) ? 1 : 0;
        }
        return count;
    }

    /** The screen turned: a new instance from the saved state, as a device rotation makes it. */
    protected static Activity turn(Activity activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.get(activity);
        controller.recreate();
        CONTROLLERS.put(controller.get(), controller);
        runFor(800);
        return controller.get();
    }
}
