/*
 * Covers the app's search features under Robolectric. These include keyword tips and history,
 * result paging and pull refresh, filters and sort, and subscriptions. They also include sharing a
 * search or a Weex page to WeChat, and opening search links. Each test reaches its screen as a
 * user would: from Home after firing a CitySelectEvent, through the Navigator for links, or by
 * tapping. Where it can, it reads results from adapter data (house ids, history names,
 * subscriptions) rather than from drawn rows. tap, type and clickText each wait and then idle the
 * main looper, so popups and dialogs are attached before the next lookup. WeChat is an installed
 * package signed as the SDK expects. Its request is rebuilt from the start intent and answered by
 * starting WXEntryActivity.
 */
package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.event.CitySelectEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.ShareManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.model.ShareResultType;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.view.activity.SearchResultActivity;
import com.zennevex.shikamaru.presentation.view.activity.WeexPageActivity;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.SharePanelWindow;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.zennevex.shikamaru.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keyword search with tips and history, results with paging and refresh, filter and sort,
 * subscribe, share a search, search links, share from a Weex page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends AppTestBase {

    /**
     * The WeChat SDK targets this package. installWeChat installs it, and receivedByWeChat checks
     * that started intents go to it.
     */
    private static final String WECHAT = "com.tencent.mm";
    /**
     * homeIn fires these cities into Home. The tests pair SHENZHEN with the community links and
     * BEIJING with the rent quick-find, whose results total 11 houses.
     */
    private static final SkmrConfig.CityInfo SHENZHEN = SkmrConfig.CityInfo.newBuilder().setAdcode("440300")
            .setName("深圳").setLat(22.543096).setLng(114.057865).build();
    private static final SkmrConfig.CityInfo BEIJING = SkmrConfig.CityInfo.newBuilder().setAdcode("110000")
            .setName("北京").setLat(39.9042).setLng(116.407396).build();

    /** Process statics the base class leaves: ButterKnife's click debouncing and the share API. */
    @Before
    public void freshProcessStatics() {
        // a test that ends right after a ButterKnife click never runs its re-enable
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Clearing the singleton means no ShareManager instance from an earlier test in the same
        // process is reused.
        ReflectionHelpers.setStaticField(ShareManager.class, "instance", null);
    }

    @Test
    public void keywordTipsOpenTheirResultsTheSearchIsKeptInTheHistoryUntilClearedAndTheTypeSwitches() {
        Activity main = homeIn(SHENZHEN);
        tap(main.findViewById(R.id.tv_home_search));
        runFor(50);
        Activity search = startNext();
        type(search, "香蜜");
        RecyclerView tips = search.findViewById(R.id.rv_preliminary_search_result);
        // Tips are compared as the joined text of each shown row, in order. The first has 0 houses
        // for sale and the second has 1.
        assertEquals(Arrays.asList("香蜜湖 福田 · 0套在售", "香蜜湾 福田-车公庙 · 1套在售"), rowTexts(tips));

        // a tip with houses: its results
        clickText(tips, "香蜜湾");
        // The controller is kept so the results screen can be paused, stopped and destroyed. That
        // returns to the search page, which stays live between steps.
        ActivityController<?> results = startNextController();
        assertEquals(Arrays.asList("H3001"), houseIds(results.get()));
        assertEquals("香蜜湾", text(results.get(), R.id.tv_item_search_name));
        results.pause().stop().destroy();
        runFor(300);

        // a tip without: the empty result
        type(search, "香蜜湖");
        clickText(tips, "香蜜湖");
        results = startNextController();
        // An empty result shows a toast and the empty view, and hides the share bar.
        assertEquals(Arrays.<String>asList(), houseIds(results.get()));
        assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, results.get().findViewById(R.id.ll_search_empty).getVisibility());
        assertEquals(View.GONE, results.get().findViewById(R.id.ll_search_share).getVisibility());
        results.pause().stop().destroy();
        runFor(300);

        // both searches are in the history, newest first, under its clear row
        RecyclerView history = search.findViewById(R.id.rv_preliminary_search_history);
        // The newest search is listed first: the empty search, made second, comes first.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_preliminary_search_history).getVisibility());
        assertEquals(Arrays.asList("香蜜湖", "香蜜湾"), historyNames(history));
        // Clearing empties the adapter data itself, not just the drawn rows.
        clickText(history, "清除历史");
        assertEquals(Arrays.<String>asList(), historyNames(history));

        // resale to rent: the tips count houses for rent
        tap(search.findViewById(R.id.tv_item_search_house_type));
        // The type popup's rent entry switches the type label. The tips typed afterwards count
        // houses for rent.
        clickText(latestPopup().getContentView(), app().getString(R.string.search_rent_house));
        assertEquals(app().getString(R.string.search_rent_house), text(search, R.id.tv_item_search_house_type));
        type(search, "东门");
        assertEquals(Arrays.asList("东门 罗湖 · 1套在租", "东门金屋 罗湖-东门 · 1套在租"), rowTexts(tips));
    }

    @Test
    public void quickFindFromHomePagesTheResultsToTheirEndRefreshesAndOpensAHouse() {
        Activity results = rentResultsInBeijing();
        RecyclerView list = results.findViewById(R.id.rv_deep_search_list);
        XRefreshView refresh = results.findViewById(R.id.xrv_deep_search_refresh);
        // The toast reports 11 houses. The first page holds 10, so one more page is expected.
        assertEquals("共找到11套房源", ShadowToast.getTextOfLatestToast());
        List<String> firstPage = Arrays.asList("H2002", "H2101", "H2102", "H2103", "H2104", "H2105", "H2106",
                "H2107", "H2108", "H2109");
        assertEquals(firstPage, houseIds(results));

        // Scrolling far past the end triggers load-more. The 11th house is appended, and loading
        // is not yet marked complete.
        list.scrollBy(0, 100000);
        runFor(1500);
        List<String> all = new ArrayList<>(firstPage);
        all.add("H2110");
        assertEquals(all, houseIds(results));
        assertFalse(refresh.hasLoadCompleted());

        // the end: no further request, loading is complete
        list.scrollBy(0, 100000);
        // 10 + 1 houses already equal the total of 11, so the second scroll adds nothing and the
        // view is marked complete.
        runFor(1000);
        assertTrue(refresh.hasLoadCompleted());
        assertEquals(all, houseIds(results));

        // The list returns to the top first, so the pull-down reaches the refresh header rather
        // than scrolling the list.
        list.scrollToPosition(0);
        runFor(100);
        pullDown(refresh);
        runFor(1500);
        // Refresh replaces the list with the first page of 10 and re-opens loading.
        assertEquals(firstPage, houseIds(results));
        assertFalse(refresh.hasLoadCompleted());

        // A house row starts WeexPageActivity with that house's bundle URL.
        clickText(list, "望京新城 1室1厅");
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeexPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WeexPageActivity.PARAM_BUNDLE_URL).endsWith("weex/houses/H2101.js"));
    }

    @Test
    public void lineAndLayoutFiltersCombineTheSortReordersAndAnEmptyCombinationOffersTheReset() {
        Activity results = rentResultsInBeijing();
        // The filter bar's children are location (0), layout (1) and more (2).
        ViewGroup filters = results.findViewById(R.id.cfv_deep_search_title);

        // anywhere on line 13
        tap(filters.getChildAt(0));
        View location = latestPopup().getContentView();
        clickText(location, "地铁");
        clickText(location, "13号线");
        clickText(location, "不限");
        runFor(1500);
        assertEquals("13号线", textOf(filters.getChildAt(0)));
        assertEquals(Arrays.asList("H2101", "H2102", "H2103", "H2104", "H2105", "H2106", "H2107", "H2108",
                "H2109", "H2110"), houseIds(results));

        tap(filters.getChildAt(1));
        View layout = latestPopup().getContentView();
        // The two-room layout is confirmed, and four of those ten remain.
        clickText(layout, "二室");
        clickText(layout, app().getString(R.string.confirm));
        runFor(1500);
        assertEquals(Arrays.asList("H2102", "H2103", "H2106", "H2109"), houseIds(results));

        tap(results.findViewById(R.id.ll_search_sorter));
        Dialog sorter = ShadowDialog.getLatestDialog();
        // The rent low-to-high sort reorders the same four houses.
        clickText(sorter.getWindow().getDecorView(), "租金从低到高");
        runFor(1500);
        assertEquals(Arrays.asList("H2106", "H2102", "H2103", "H2109"), houseIds(results));

        // shared rooms with two rooms: none
        tap(filters.getChildAt(2));
        View more = latestPopup().getContentView();
        clickText(more, "合租");
        clickText(more, app().getString(R.string.confirm));
        runFor(1500);
        assertEquals(Arrays.<String>asList(), houseIds(results));
        assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());
        View reset = results.findViewById(R.id.tv_filter_reset);
        assertEquals(View.VISIBLE, reset.getVisibility());
        tap(reset);
        runFor(1500);
        // the sort stays
        assertEquals(Arrays.asList("H2105", "H2107", "H2101", "H2108", "H2106", "H2002", "H2102", "H2103", "H2109",
                "H2104"), houseIds(results));
    }

    @Test
    public void subscribingAsksAGuestToLogInFirstThenSubscribesTheSearchWithOrWithoutACity() {
        // A sale-search link for one community with a display name.
        String link = "shikamaru://search/units?key=community_id&value=C301&type=sell&name=香蜜湾";
        // a fresh install, before Home's location request has run out: no city code is known
        grantLocation();
        startToTabs();
        ActivityController<?> results = openController(link);
        View subscribe = results.get().findViewById(R.id.tv_item_search_subs);
        // On a plain link the subscribe control starts selected. With no_subscribe=1 in the link
        // test it does not.
        assertTrue(subscribe.isSelected());
        // A guest's tap opens the login panel instead of subscribing. After logIn the same tap
        // succeeds.
        tap(subscribe);
        PopupWindow panel = latestPopup();
        assertTrue(panel instanceof LoginPanelWindow && panel.isShowing());
        logIn("13610101014");
        tap(subscribe);
        runFor(1500);
        assertEquals(app().getString(R.string.toast_subs_success), ShadowToast.getTextOfLatestToast());
        results.pause().stop().destroy();

        // This second subscription is made after Home has Shenzhen, so its name carries the city
        // prefix and the first one's does not.
        homeIn(SHENZHEN);
        results = openController(link);
        tap(results.get().findViewById(R.id.tv_item_search_subs));
        runFor(1500);
        assertEquals(app().getString(R.string.toast_subs_success), ShadowToast.getTextOfLatestToast());

        // both are offered on the keyword search page, under the list's heading
        results.pause().stop().destroy();
        Activity search = open("/xiaolu/utils/preliminarysearch");
        runFor(1500);
        @SuppressWarnings("unchecked")
        List<SkmrSubscribe.Subscription> subs = ((CommonAdapter<SkmrSubscribe.Subscription>)
                ((RecyclerView) search.findViewById(R.id.rv_preliminary_search_subs)).getAdapter()).getDatas();
        List<String> names = new ArrayList<>();
        // subList(1, ...) drops index 0. containsAll makes the order and any extra subscriptions
        // irrelevant.
        for (SkmrSubscribe.Subscription sub : subs.subList(1, subs.size())) {
            names.add(sub.getName());
        }
        assertTrue(names.toString(), names.containsAll(Arrays.asList("二手房 · 香蜜湾", "深圳 · 二手房 · 香蜜湾")));
    }

    @Test
    public void aSearchIsSharedToWeChatAsALinkThroughTheSystemSheetOrCopied() {
        // WeChat must be installed before sharing, or the share cannot reach it.
        installWeChat();
        Activity results = open("shikamaru://search/units?key=community_id&value=C301&type=sell&name=香蜜湾");
        View share = results.findViewById(R.id.ll_search_share);
        assertEquals(View.VISIBLE, share.getVisibility());

        tap(share);
        runFor(300);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享到微信");
        runFor(1500);
        Intent toWeChat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SendMessageToWX.Req req = receivedByWeChat(toWeChat);
        // A WeChat-share entry sends to a chat (WXSceneSession), not the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.message.title, req.message.title.startsWith("深圳二手房 · 香蜜湾"));
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // Only the URL prefix is fixed. The full URL is then reused to check the clipboard and the
        // system sheet.
        assertTrue(url, url.startsWith("https://www.host.example/search/sell?q="));
        ActivityController<WXEntryActivity> answer = answerFromWeChat(req);
        // The answer activity finishes itself once it has handled WeChat's reply.
        assertTrue(answer.get().isFinishing());

        tap(share);
        runFor(300);
        // Copy-link puts the same URL on the clipboard.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getText().toString());

        tap(share);
        runFor(300);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更多");
        // The system sheet comes as a chooser that wraps an ACTION_SEND intent in EXTRA_INTENT,
        // with the URL as its text.
        Intent chooser = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSearchLinkOpensItsResultsWithItsSwitchesHonouredAndATopicLinkSearchesTheTopic() {
        homeIn(SHENZHEN);
        String link = "shikamaru://search/units?key=community_id&value=C301&type=sell&name=香蜜湾";
        // A plain link shows the name, selected subscribe and the share bar, and saves the search
        // in the sale history.
        ActivityController<?> plain = openController(link);
        assertEquals(Arrays.asList("H3001"), houseIds(plain.get()));
        assertEquals(View.VISIBLE, plain.get().findViewById(R.id.tv_item_search_name).getVisibility());
        assertTrue(plain.get().findViewById(R.id.tv_item_search_subs).isSelected());
        assertEquals(View.VISIBLE, plain.get().findViewById(R.id.ll_search_share).getVisibility());
        plain.pause().stop().destroy();
        assertEquals(Arrays.asList("香蜜湾"), historyOf(0));

        // With each no_* switch set to 1, the name moves to the second label, subscribe is
        // unselected and sharing is hidden. no_history keeps the search out of the rent history.
        ActivityController<?> fixed = openController("shikamaru://search/units?key=community_id&value=C303&type=rent&name=东门金屋"
                + "&no_edit=1&no_subscribe=1&no_history=1&no_share=1");
        Activity page = fixed.get();
        assertEquals(Arrays.asList("H3004"), houseIds(page));
        assertEquals(View.GONE, page.findViewById(R.id.tv_item_search_name).getVisibility());
        assertEquals("东门金屋", text(page, R.id.tv_item_search_name2));
        assertFalse(page.findViewById(R.id.tv_item_search_subs).isSelected());
        assertEquals(View.GONE, page.findViewById(R.id.ll_search_share).getVisibility());
        fixed.pause().stop().destroy();
        assertEquals(Arrays.<String>asList(), historyOf(1));

        // A topic link searches by topic_id alone, with no type or name.
        Activity topic = open("shikamaru://search/units?key=topic_id&value=T01");
        runFor(1000);
        assertEquals(Arrays.asList("H1002"), houseIds(topic));
    }

    @Test
    public void aWeexPageSharesThroughTheSharePanelAndHearsWeChatsAnswer() throws Exception {
        installWeChat();
        // The bundle is a temporary file opened by its file URI. Its script names the fjkModule
        // share call the test then makes itself.
        File bundle = File.createTempFile("house-page", ".js");
        bundle.deleteOnExit();
        FileOutputStream out = new FileOutputStream(bundle);
        out.write("weex.requireModule('fjkModule').share({title: title, url: url}, onShared)".getBytes("UTF-8"));
        out.close();
        Activity page = open("shikamaru://weex/open?bundleUrl=" + bundle.toURI());

        // the page's script asks to share, with no platform named: the share panel
        final List<Object> answers = new ArrayList<>();
        // Both callback kinds record into answers, so one reply appears exactly once whichever
        // kind the module uses.
        JSCallback onShared = new JSCallback() {
            @Override
            public void invoke(Object data) {
                answers.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answers.add(data);
            }
        };
        com.alibaba.fastjson.JSONObject shared = new com.alibaba.fastjson.JSONObject();
        shared.put("title", "梧桐里 3室2厅");
        shared.put("description", "徐汇-徐家汇");
        shared.put("url", "https://www.host.example/houses/H1001");
        // The Weex instance is read reflectively so the module's share can be called with the
        // callback attached.
        WXSDKInstance instance = ReflectionHelpers.getField(page, "mInstance");
        instance.callModuleMethod("fjkModule", "share", new Object[]{shared, onShared});
        runFor(300);

        PopupWindow panel = latestPopup();
        assertTrue(panel instanceof SharePanelWindow && panel.isShowing());
        // The moment entry sends to the timeline scene, with the page's title.
        tap(panel.getContentView().findViewById(R.id.rl_share_moment));
        runFor(1000);
        SendMessageToWX.Req req = receivedByWeChat(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("梧桐里 3室2厅", req.message.title);
        // No answer arrives before WeChat replies. The callback fires only on the response.
        assertTrue(answers.isEmpty());

        answerFromWeChat(req);
        runFor(300);
        assertEquals(1, answers.size());
        // One answer arrives, and its ShareResultType status is SHARE_SUCCESS.
        assertEquals(WeexPageActivity.SHARE_SUCCESS, ((ShareResultType) answers.get(0)).status);
    }

    // ---- the app, driven as a user would ----

    /** The Home tab with the city chosen on the city page (what it reports to Home). */
    private static Activity homeIn(SkmrConfig.CityInfo city) {
        // The city arrives as the event the city page fires, then Home is given time to reload.
        Activity main = startToTabs();
        CitySelectEvent chosen = new CitySelectEvent();
        chosen.setCityInfo(city);
        EventManager.fire(chosen);
        runFor(1500);
        return main;
    }

    /** Home in Beijing, then "find rent". */
    private static Activity rentResultsInBeijing() {
        Activity main = homeIn(BEIJING);
        // The find-rent button starts the results screen, which must be a SearchResultActivity.
        tap(main.findViewById(R.id.btn_home_search_findrent));
        runFor(50);
        Activity results = startNext();
        runFor(1500);
        assertTrue(results instanceof SearchResultActivity);
        return results;
    }

    /** A link opened by the app's Navigator, its screen kept with its life cycle. */
    private static ActivityController<?> openController(String link) {
        // The link goes through the app's own Navigator with the application context, as a tapped
        // link would.
        new Navigator().weexNavigator(app(), link);
        runFor(50);
        ActivityController<?> controller = startNextController();
        runFor(1500);
        return controller;
    }

    private static ActivityController<?> startNextController() {
        // This builds the activity named by the next started intent, loaded by class name. setup()
        // takes it to resumed, and the caller must destroy it through the returned controller.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            runFor(1500);
            return controller;
        } catch (ClassNotFoundException e) {
            // The class comes from the app's own intent, so a missing class is rethrown as
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    private static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.et_item_search_search)).setText(text);
        runFor(1000);
        frames();
    }

    /** The history of the unit type the search page shows, by search name. */
    private static List<String> historyOf(int unitType) {
        // This opens the search page by its route. For unitType 1 it switches the type to rent
        // before reading the history.
        Activity search = open("/xiaolu/utils/preliminarysearch");
        if (unitType == 1) {
            tap(search.findViewById(R.id.tv_item_search_house_type));
            clickText(latestPopup().getContentView(),
                    app().getString(R.string.search_rent_house));
        }
        runFor(500);
        return historyNames((RecyclerView) search.findViewById(R.id.rv_preliminary_search_history));
    }

    @SuppressWarnings("unchecked")
    private static List<String> historyNames(RecyclerView history) {
        List<String> names = new ArrayList<>();
        for (SearchUnitHistoryModel model : ((CommonAdapter<SearchUnitHistoryModel>) history.getAdapter()).getDatas()) {
            try {
                SkmrSearch.SkmrHouseListReq req = SkmrSearch.SkmrHouseListReq.parseFrom(model.getPbSkmrUnitListReq());
                if (req.getUnitTypeValue() != -1) {
                    names.add(req.getSearchTips().getTipMap().get("name"));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return names;
    }

    /** The houses the result list holds, in order (not its header and footer rows). */
    @SuppressWarnings("unchecked")
    private static List<String> houseIds(Activity results) {
        // Rows with an empty houseId are dropped, so only real houses are listed.
        RecyclerView list = results.findViewById(R.id.rv_deep_search_list);
        List<String> ids = new ArrayList<>();
        for (SkmrSearch.HouseBasic house : ((CommonAdapter<SkmrSearch.HouseBasic>) list.getAdapter()).getDatas()) {
            if (!house.getHouseId().isEmpty()) {
                ids.add(house.getHouseId());
            }
        }
        return ids;
    }

    private static PopupWindow latestPopup() {
        // This is the last popup window shown anywhere in the application.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each shown row. */
    private static List<String> rowTexts(RecyclerView list) {
        // Only laid-out children are read, so rows scrolled out of view are missing.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(textOf(list.getChildAt(i)));
        }
        return rows;
    }

    /** The texts a view shows, joined by a space. */
    private static String textOf(View view) {
        // The trim drops the trailing space, so the texts "a" and "b" give "a b".
        StringBuilder sb = new StringBuilder();
        collectText(view, sb);
        return sb.toString().trim();
    }

    private static void collectText(View view, StringBuilder sb) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, so they add no extra spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** A tap, then the screen's next frames (popups and dialogs attach and lay out in them). */
    private static void tap(View view) {
        // performClick runs the listener at once. The wait and frames let what it posts take
        // effect.
        view.performClick();
        runFor(300);
        frames();
    }

    /** Lets the screen draw its frames: the main looper's clock moves on. */
    private static void frames() {
        // Idling 500 ms advances the main looper's clock, so posted and delayed tasks up to then
        // run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Taps the shown text: the nearest view that listens for clicks. */
    private static void clickText(View root, String text) {
        View view = findText(root, text);
        // The assertion fails with the missing text rather than a NullPointerException.
        assertNotNull("no view shows " + text, view);
        // The search climbs to the nearest ancestor with a click listener, stopping at the root if
        // none has one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** A finger pulling the list down from its top and letting go. */
    private static void pullDown(View view) {
        // Down at y 10, then 17 moves every 60 px from y 40 to 1000, then up at 1000. Each move's
        // time offset in ms equals its y, and up comes at t + 1100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 1000; y += 60) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
    }

    // ---- the WeChat app, a host program played here ----

    /** WeChat installed, signed with its certificate (which the SDK checks). */
    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = WECHAT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WECHAT;
        // The SDK's expected signature constant is read reflectively, so the installed package
        // passes its signature check.
        String certificate = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(SearchJobsTest.class.getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"),
                "WX_APP_SIGNATURE");
        info.signatures = new Signature[]{new Signature(certificate)};
        Shadows.shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** What WeChat gets: a message for this app's WeChat id. */
    private static SendMessageToWX.Req receivedByWeChat(Intent intent) {
        assertNotNull("nothing sent to WeChat", intent);
        assertEquals(WECHAT, intent.getComponent().getPackageName());
        // The start intent must target WeChat and carry content ending with this app's WeChat app
        // id.
        assertTrue(intent.getStringExtra("_mmessage_content").endsWith("appid=" + GlobalConstants.WECHAT_APP_ID));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the intent's extras, as the receiving side would read it.
        req.fromBundle(intent.getExtras());
        return req;
    }

    /** WeChat's "sent" answer, as it starts the app's WXEntryActivity. */
    private static ActivityController<WXEntryActivity> answerFromWeChat(SendMessageToWX.Req req) {
        // errCode 0 and the request's own transaction make the reply a success for this particular
        // request.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        resp.transaction = req.transaction;
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(resp)).setup();
        runFor(100);
        return controller;
    }
}
