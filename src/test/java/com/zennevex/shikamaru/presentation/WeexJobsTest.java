/*
 * Drives the app under Robolectric from a nearby-list row and from links into Weex detail pages
 * and the web page, and checks what each page shows or starts. Bundles are fetched from the server
 * at BACKEND. The test then plays each bundle's script itself by calling fjkModule methods on the
 * page's WXSDKInstance, which it reads by reflection. Answer captures what a module method hands
 * back, and ShadowMobclickAgent records analytics events in a static list. ARouter's init flags,
 * the open Weex pages, the page counter and the recorded events all outlive a test, so
 * forgetProcessState resets them after each one.
 */
package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.umeng.analytics.MobclickAgent;
import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.view.activity.SearchResultActivity;
import com.zennevex.shikamaru.presentation.view.activity.WebPageActivity;
import com.zennevex.shikamaru.presentation.view.activity.WeexPageActivity;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.weex.WeexHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * House / community detail pages, the page's calls into the app through fjkModule, tel: and
 * WeChat links and the web page, against the backend stand-in, which serves the
 * Weex bundles its house / community / agent links name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WeexJobsTest.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class WeexJobsTest extends AppTestBase {

    /**
     * Read from the shikamaru.api.url system property, else a local port; every bundle URL below
     * is this plus a relative path, so a value given here must end in a slash.
     */
    private static final String BACKEND = System.getProperty("shikamaru.api.url", "http://127.0.0.1:18080/");

    @After
    public void forgetProcessState() {
        // a process would lose these with its activities: the live Weex pages, and ARouter's start
        // (which keeps the Application it started with and starts nothing for a later one)
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        // The launcher class keeps a hasInit flag of its own, so both flags are cleared; leaving
        // either set would make ARouter skip initialisation for the next test's Application.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ((List<?>) ReflectionHelpers.getStaticField(WeexPageActivity.class, "sPages")).clear();
        // The page counter goes back to zero along with the cleared page list, so the next test
        // starts as if no Weex page had been opened.
        WeexHelper.setWeexPageNum(0);
        // Test three compares the whole event list by its text, so events left from an earlier
        // test would break that exact match.
        ShadowMobclickAgent.EVENTS.clear();
    }

    @Test
    public void aHouseRowOpensItsDetailPageRenderedFromTheBundleOfItsLink() {
        // The short run lets the start request be recorded, and the longer one after startNext
        // gives the list time to load its rows from the server.
        new Navigator().navigateToNearList("shikamaru://nearby/list?type=0&lat=31.208&lng=121.448&distance=3000");
        runFor(50);
        Activity list = startNext();
        runFor(1500);
        RecyclerView rows = list.findViewById(R.id.rv_fra_common_list);
        assertTrue(text(rows.getChildAt(0)).contains("梧桐里 3室2厅"));
        // Clicks the first view in the row that has a click listener, which is expected to open
        // the house's detail page.
        assertTrue(clickFirstClickable(rows.getChildAt(0)));
        runFor(50);

        Activity page = startNext();
        runFor(1500);
        assertTrue(page instanceof WeexPageActivity);
        String rendered = text(page.findViewById(R.id.wx_render_container));
        // The render container's text is expected to begin with the bundle URL from the row's
        // link. It must not end in a zero byte count, so an empty download fails here.
        assertTrue(rendered, rendered.startsWith(BACKEND + "weex/houses/H1001.js\n"));
        assertTrue(rendered, !rendered.endsWith("\n0 bytes"));
        // Before the script reports ready, the error page stays hidden and the loading view stays
        // up.
        assertEquals(View.GONE, page.findViewById(R.id.wx_info_page).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.wx_loading).getVisibility());

        // what the bundle's script does: its title, then ready
        WXSDKInstance script = instanceOf(page);
        // Arguments go in an Object array as the script would pass them, and ready takes none,
        // hence null.
        script.callModuleMethod("fjkModule", "setTitle", new Object[]{"梧桐里 3室2厅"});
        script.callModuleMethod("fjkModule", "ready", null);
        runFor(50);
        assertTrue(text(page.findViewById(R.id.wx_title_bar)).contains("梧桐里 3室2厅"));
        // Only the ready call hides the loading view.
        assertEquals(View.GONE, page.findViewById(R.id.wx_loading).getVisibility());
    }

    @Test
    public void aLinkToABundleTheServerDoesNotHaveShowsTheNetworkErrorPage() {
        // The server has no bundle under this id, so the download fails.
        Activity page = open("shikamaru://weex/open?bundleUrl=" + BACKEND + "weex/houses/H0000.js");
        runFor(1500);
        assertEquals(View.VISIBLE, page.findViewById(R.id.wx_info_page).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.wx_loading).getVisibility());
        // A failed download leaves the render container with no child views, shows the error page
        // and hides the loading view.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.wx_render_container)).getChildCount());
    }

    @Test
    public void thePagesModuleCallsReachTheAppAndAnswerThroughTheirCallbacks() {
        // The token is saved before the page opens, so getToken below can read it.
        UserInfoManager.saveToken(app(), "wx-token-1");
        WXSDKInstance script = instanceOf(openCommunityPage());

        Answer token = new Answer();
        // The value is checked right after the call, which relies on the module calling the
        // callback before callModuleMethod returns.
        script.callModuleMethod("fjkModule", "getToken", new Object[]{token});
        assertEquals("wx-token-1", token.data);
        Answer version = new Answer();
        script.callModuleMethod("fjkModule", "getVersion", new Object[]{version});
        assertEquals(BuildConfig.VERSION_NAME, version.data);

        // showToast takes one JSON object with text and duration.
        script.callModuleMethod("fjkModule", "showToast", new Object[]{JSON.parseObject("{\"text\":\"已收藏\",\"duration\":2}")});
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

        // non-text values of an event's attributes are reported as text, not dropped
        script.callModuleMethod("fjkModule", "trackEvent",
                new Object[]{"v2_community_share", JSON.parseObject("{\"from\":\"list\",\"price\":980,\"top\":true}")});
        // The shadow copies the attributes into a TreeMap, so keys print sorted (from, price, top)
        // whatever order the JSON had; 980 and true come out as text.
        assertEquals("[v2_community_share {from=list, price=980, top=true}]", ShadowMobclickAgent.EVENTS.toString());

        // openUrl with a search link should start the search result screen. Here type=rent is
        // expected to become unit type 1, and the value parameter C101 is expected to land in the
        // request's search tips.
        script.callModuleMethod("fjkModule", "openUrl",
                new Object[]{"shikamaru://search/units?type=rent&key=community_id&value=C101&name=梧桐里"});
        runFor(50);
        // getNextStartedActivity removes the intent it returns, so a later call would see the next
        // start, not this one.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        SkmrSearch.SkmrHouseListReq req = (SkmrSearch.SkmrHouseListReq) search.getSerializableExtra("unitListReq");
        assertEquals(1, req.getUnitTypeValue());
        assertEquals("C101", req.getSearchTips().getTipMap().get("value"));
    }

    @Test
    public void anHttpLinkOpensTheWebPageOnThatUrlUnderThePagesTitle() {
        String url = "https://www.host.example/activity/summer-sh";
        Activity web = open(url);
        assertTrue(web instanceof WebPageActivity);
        WebView view = webViewOf(web);
        // An http(s) link opens the web page, which loads exactly that URL.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());

        // Calls the chrome client directly, as the WebView would once the page's title arrives.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "夏日看房季");
        assertTrue(text(web.findViewById(R.id.tb_web_titleBar)).contains("夏日看房季"));
    }

    @Test
    public void aTelLinkDialsWhenADialerIsThereAndAWeChatLinkOpensWeChat() {
        Activity web = open("https://www.host.example/activity/summer-sh");
        WebView view = webViewOf(web);
        android.webkit.WebViewClient links = shadowOf(view).getWebViewClient();

        // With no dialer installed, the tel: link is still consumed (true) but nothing is started.
        assertTrue(links.shouldOverrideUrlLoading(view, "tel:4008001234"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Registers an activity with a DIAL filter (DEFAULT category, tel scheme) so that a dial
        // intent for a tel: URI resolves.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);
        // Once a dialer resolves, the same link starts ACTION_DIAL with the number as its data.
        assertTrue(links.shouldOverrideUrlLoading(view, "tel:4008001234"));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        // No activity is registered for this component, yet the link is still consumed and an
        // explicit start is recorded.
        assertTrue(links.shouldOverrideUrlLoading(view, "wechat://"));
        Intent wechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), wechat.getComponent());
    }

    // ---- helpers ----

    /** A community card's link, as the backend stand-in gives it. */
    private static Activity openCommunityPage() {
        Activity page = open("shikamaru://weex/open?bundleUrl=" + BACKEND + "weex/communities/C101.js");
        runFor(1500);
        // Only the URL prefix is checked here; whether the bundle had any bytes is covered by the
        // first test.
        assertTrue(text(page.findViewById(R.id.wx_render_container)).startsWith(BACKEND + "weex/communities/C101.js"));
        return page;
    }

    private static WXSDKInstance instanceOf(Activity page) {
        // Reads the page's private mInstance field; the activity must be a WeexPageActivity, or
        // the field is not there.
        return ReflectionHelpers.getField(page, "mInstance");
    }

    private static WebView webViewOf(Activity web) {
        // The WebView is taken to be the first child of the webPage holder.
        ViewGroup holder = web.findViewById(R.id.webPage);
        return (WebView) holder.getChildAt(0);
    }

    /** The texts of the view and of all views under it, one a line. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view instanceof TextView) {
            // Depth-first in child order. A newline goes only between texts, so a group holding
            // TextViews "a" and "b" gives "a\nb", and a tree with no TextView gives "".
            out.append(out.length() == 0 ? "" : "\n").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static boolean clickFirstClickable(View view) {
        // Depth-first: the view itself before its children, and the first view with a listener
        // ends the search with its performClick result. False means no view in the tree has a
        // listener.
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickFirstClickable(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A page script's function handed to a module method. */
    private static final class Answer implements JSCallback {
        /**
         * Holds the last value passed; a later call overwrites an earlier one.
         */
        Object data;

        @Override
        public void invoke(Object data) {
            this.data = data;
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            // Stores the value like invoke, so a module may answer either way.
            this.data = data;
        }
    }

    /** What the app reports to the analytics service. */
    @Implements(value = MobclickAgent.class, isInAndroidSdk = false)
    public static class ShadowMobclickAgent {
        /**
         * Static, so it is shared across tests and cleared in forgetProcessState.
         */
        static final List<String> EVENTS = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String eventId, Map<String, String> map) {
            // Each event is stored as its id, a space and the attributes sorted by key. A null map
            // would make the TreeMap copy throw.
            EVENTS.add(eventId + " " + new TreeMap<>(map));
        }
    }
}
