/*
 * Robolectric tests of subscriptions: the Subscribe tab's feed, its empty and login states and its
 * red dot, the topic manager, the recommended-topic list, the my-subscriptions list, and the
 * price-offer and agent-card dialogs that a Weex page opens through module calls. Most tests log
 * in with a distinct number and open screens through Navigator or by clicks. Each started activity
 * is built with next, which pops the app's last started intent, and close finishes and tears it
 * down. Rows are read through the first shown RecyclerView under a root. A page opened by
 * openWeexPage is closed after the test, and RxJava's scheduler hooks are reset then too.
 */
package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.view.activity.CommonActivity;
import com.zennevex.shikamaru.presentation.view.activity.NearByListActivity;
import com.zennevex.shikamaru.presentation.view.activity.WeexPageActivity;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Subscriptions: feed and red dot (Subscribe tab), manage, recommended, my subscriptions list,
 * unit prices from a Weex page, agent card from a Weex page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeJobsTest extends AppTestBase {

    /**
     * Per-test folder holding the Weex bundle file that openWeexPage writes; JUnit deletes it
     * after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Controller of the Weex page opened by openWeexPage, kept so closePageAndClock can tear it
     * down; it stays null in tests that open no page, since JUnit builds a fresh instance for each
     * test.
     */
    private ActivityController<? extends Activity> weexPage;

    @Test
    public void subscribeTabShowsTheEmptyStateThenTheFeedOfARecommendedTopicSubscribedFromIt() {
        logIn("13900012601");
        Activity main = startToTabs();
        View subs = subscribeTab(main);
        // The tab's title is the empty-data text, and its retry view opens the recommended-topic
        // list as a CommonActivity.
        assertEquals(app().getString(R.string.subscription_data_empty), text(subs, R.id.tv_title));

        subs.findViewById(R.id.tv_retry).performClick();
        ActivityController<? extends Activity> recommend = next(CommonActivity.class);
        clickRowView(recommend.get(), 0, R.id.tv_subs_recommend_btn);
        // Subscribing flips row 0's button to the subscribed label at once, before the list is
        // closed.
        assertEquals("已订阅", rowText(recommend.get(), 0, R.id.tv_subs_recommend_btn));
        close(recommend);

        // Back on the tab, the feed now holds cards for that topic and the empty-state container
        // has no children left.
        assertTrue(rows(subs) > 0);
        assertEquals("徐汇两居", rowText(subs, 0, R.id.tv_sub_house_head_name));
        assertEquals(0, ((ViewGroup) subs.findViewById(R.id.fl_fra_common_empty)).getChildCount());
    }

    @Test
    public void aLoggedOutSubscribeTabAsksForALoginThenLoadsTheFeedOfTheNewSession() {
        Activity main = startToTabs();
        View subs = subscribeTab(main);
        // Logged out, the tab shows the login title and no manage entry; its retry view opens a
        // popup window instead of an activity, and the window is dismissed here.
        assertEquals(app().getString(R.string.title_login_subs_title), text(subs, R.id.tv_title));
        assertNull(findText(subs, "管理"));
        subs.findViewById(R.id.tv_retry).performClick();
        runFor(100);
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        // The same tab view, not a fresh one, switches to the empty-data title and gains the
        // manage entry once the session exists.
        logIn("13900012602");
        assertEquals(app().getString(R.string.subscription_data_empty), text(subs, R.id.tv_title));
        assertNotNull(findText(subs, "管理"));
    }

    @Test
    public void aPriceChangeSubscribedOnAPageRaisesTheTabDotAtTheNextPollAndOpeningItClearsTheDot() throws IOException {
        // Every Schedulers.computation() request now returns this TestScheduler, so the feed's
        // poll fires only when the test advances the clock; closePageAndClock resets the hook.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        logIn("13900012603");
        Activity main = startToTabs();
        View subs = subscribeTab(main);
        // The second indicator child is taken as the Subscribe tab's entry, matching pager index 1
        // in subscribeTab; its red point is the dot under test.
        View dot = ((ViewGroup) main.findViewById(R.id.fiv_main_indicator)).getChildAt(1).findViewById(R.id.tv_red_point);
        new Navigator().navigateToSubsRecomend();
        ActivityController<? extends Activity> recommend = next(CommonActivity.class);
        clickRowView(recommend.get(), 0, R.id.tv_subs_recommend_btn);
        assertTrue(runUntil(() -> "已订阅".equals(rowText(recommend.get(), 0, R.id.tv_subs_recommend_btn))));
        close(recommend);
        // Feed size after the topic subscription, so the later card can be counted as exactly one
        // more.
        int before = rows(subs);

        WeexPageActivity page = openWeexPage();
        // Calls the page instance's module method the way the page's script would, asking for the
        // offers of house H1001; the dialog is read after the run that follows.
        instance(page).callModuleMethod("fjkModule", "showHouseOffers", new Object[]{map("id", "H1001")});
        runFor(800);
        View offers = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        row(offers, 0).findViewById(R.id.rl_subs).performClick();
        assertTrue(runUntil(() -> app().getString(R.string.had_subscribe).equals(rowText(offers, 0, R.id.tv_subs))));
        // Subscribing to the price change does not raise the dot by itself: it stays gone until
        // the clock passes the poll.
        assertEquals(View.GONE, dot.getVisibility());
        // Sixty seconds of virtual time trigger the poll; the header then reports one new
        // subscribed listing.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        assertTrue(runUntil(() -> dot.getVisibility() == View.VISIBLE));
        ViewGroup header = subs.findViewById(R.id.fl_outside_header);
        assertEquals("1条新增订阅房源", text(header, R.id.tv_refresh));

        // Tapping the header's banner loads the new card, clears the dot and removes the banner,
        // leaving the header with no children. The new card's topic is the house's price-change
        // topic.
        header.getChildAt(0).performClick();
        assertTrue(runUntil(() -> rows(subs) == before + 1));
        assertEquals(View.GONE, dot.getVisibility());
        assertEquals(0, header.getChildCount());
        assertEquals(before + 1, rows(subs));
        assertTrue(feedTopics(subs).contains("梧桐里 3室2厅 价格变动"));
    }

    @Test
    public void managerListsTheSubscriptionsCancelsOneWhichTheFeedThenLacksAndOpensTheOtherAsASearch() {
        logIn("13900012701");
        Activity main = startToTabs();
        View subs = subscribeTab(main);
        // The manage entry, present only when logged in, opens the manager as a CommonActivity
        // with the manager title.
        findText(subs, "管理").performClick();
        ActivityController<? extends Activity> manager = next(CommonActivity.class);
        assertEquals(app().getString(R.string.title_subs_manager_title), text(manager.get().getWindow().getDecorView(), R.id.tv_title));

        findText(manager.get().getWindow().getDecorView(), "推荐").performClick();
        ActivityController<? extends Activity> recommend = next(CommonActivity.class);
        // Rows 0 and 2 of the recommended list are subscribed in that order. The manager then
        // lists row 2's topic first and row 0's second, and the feed already carries row 0's
        // topic.
        clickRowView(recommend.get(), 0, R.id.tv_subs_recommend_btn);
        clickRowView(recommend.get(), 2, R.id.tv_subs_recommend_btn);
        close(recommend);
        assertEquals("云栖湾新上房源", rowText(manager.get(), 0, R.id.tv_subs_manager_title));
        assertEquals("徐汇两居", rowText(manager.get(), 1, R.id.tv_subs_manager_title));
        assertTrue(feedTopics(subs).contains("徐汇两居"));

        // A long press on manager row 1 opens a confirm dialog, and its right button cancels that
        // subscription. After that, both the manager and the feed drop the topic while the other
        // one stays.
        row(manager.get(), 1).performLongClick();
        runFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_button_right).performClick();
        runFor(1000);
        assertEquals(app().getString(R.string.toast_cancel_subs_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(manager.get().getWindow().getDecorView()));
        assertFalse(feedTopics(subs).contains("徐汇两居"));
        assertTrue(feedTopics(subs).contains("云栖湾新上房源"));

        // Tapping the remaining row starts a house-list search whose serialized request in the
        // unitListReq extra carries that topic's id, T03; the intent is only read, not built.
        row(manager.get(), 0).performClick();
        runFor(100);
        Intent search = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("T03", ((SkmrSearch.SkmrHouseListReq) search.getSerializableExtra("unitListReq")).getTopicId());
    }

    @Test
    public void recommendedTopicsAreSubscribedAndCancelledAndAPageBackInFrontRereadsTheirStatus() {
        logIn("13900012801");
        new Navigator().navigateToSubsRecomend();
        ActivityController<? extends Activity> first = next(CommonActivity.class);
        assertEquals("徐汇两居", rowText(first.get(), 0, R.id.tv_subs_recommend_title));
        assertTrue(rowText(first.get(), 0, R.id.tv_subs_recommend_content).startsWith("徐汇热门两居室"));
        // Row 1 is subscribed and then cancelled in this instance, so its button returns to the
        // plain subscribe label while row 0 stays subscribed.
        clickRowView(first.get(), 0, R.id.tv_subs_recommend_btn);
        clickRowView(first.get(), 1, R.id.tv_subs_recommend_btn);
        assertEquals("已订阅", rowText(first.get(), 1, R.id.tv_subs_recommend_btn));
        clickRowView(first.get(), 1, R.id.tv_subs_recommend_btn);
        assertEquals("订阅", rowText(first.get(), 1, R.id.tv_subs_recommend_btn));
        // The list is only paused, so it can be resumed later with its old rows still bound.
        first.pause();

        new Navigator().navigateToSubsRecomend();
        ActivityController<? extends Activity> second = next(CommonActivity.class);
        // A second instance of the list shows the current status of both rows and then cancels row
        // 0 there.
        assertEquals("已订阅", rowText(second.get(), 0, R.id.tv_subs_recommend_btn));
        assertEquals("订阅", rowText(second.get(), 1, R.id.tv_subs_recommend_btn));
        clickRowView(second.get(), 0, R.id.tv_subs_recommend_btn);
        close(second);

        // Resuming the first list rereads the status: row 0 now shows the unsubscribed label,
        // though this instance never touched it after subscribing.
        first.resume();
        runFor(800);
        assertEquals("订阅", rowText(first.get(), 0, R.id.tv_subs_recommend_btn));
    }

    @Test
    public void mySubscriptionsLinkShowsTheEmptyPageThenTheSubscriptionsUnderTheirGroup() {
        logIn("13900012901");
        // With nothing subscribed, the list page shows the empty-data text.
        new Navigator().navigateToMySubscription();
        ActivityController<? extends Activity> empty = next(NearByListActivity.class);
        assertNotNull(findText(empty.get().getWindow().getDecorView(), app().getString(R.string.subscription_data_empty)));
        close(empty);

        new Navigator().navigateToSubsRecomend();
        ActivityController<? extends Activity> recommend = next(CommonActivity.class);
        clickRowView(recommend.get(), 1, R.id.tv_subs_recommend_btn);
        close(recommend);

        new Navigator().navigateToMySubscription();
        Activity mine = next(NearByListActivity.class).get();
        // After recommended row 1 is subscribed, row 0 is the group header and row 1 the
        // subscription under it; the two rows use the differently named title ids
        // tv_item_subscription_title and iv_item_subscription_title.
        assertEquals("推荐订阅", rowText(mine, 0, R.id.tv_item_subscription_title));
        assertEquals("2号线沿线整租", rowText(mine, 1, R.id.iv_item_subscription_title));
    }

    @Test
    public void pageShowsTheHousePricesAndSubscribesToPriceChangesCallsAndChatsWithTheAgent() throws IOException {
        logIn("13900012001");
        WeexPageActivity page = openWeexPage();
        instance(page).callModuleMethod("fjkModule", "showHouseOffers", new Object[]{map("id", "H1001")});
        runFor(1000);
        Dialog offers = ShadowDialog.getLatestDialog();
        // The offers dialog is titled with the house name, and its first row is one agent's offer.
        assertEquals("梧桐里 3室2厅", text(offers.getWindow().getDecorView(), R.id.tv_title));
        View first = row(offers.getWindow().getDecorView(), 0);
        assertEquals("王晓峰", text(first, R.id.tv_name));

        // The first tap subscribes and shows a success toast. The second tap asks for
        // confirmation, and only the dialog's right button cancels, which restores the subscribe
        // label with a cancel toast.
        first.findViewById(R.id.rl_subs).performClick();
        runFor(800);
        assertEquals(app().getString(R.string.had_subscribe), text(first, R.id.tv_subs));
        assertEquals(app().getString(R.string.subs_success), ShadowToast.getTextOfLatestToast());
        first.findViewById(R.id.rl_subs).performClick();
        runFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_button_right).performClick();
        runFor(800);
        assertEquals(app().getString(R.string.subscribe), text(first, R.id.tv_subs));
        assertEquals(app().getString(R.string.toast_cancel_subs_success), ShadowToast.getTextOfLatestToast());

        // The dialer must be registered before the phone tap, which dials the agent's number. The
        // consult tap then starts a chat whose targetId is the user_id_prefix_b string followed by
        // the agent id.
        installDialer();
        first.findViewById(R.id.rl_phone).performClick();
        runFor(100);
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02160001001", dial.getDataString());
        first.findViewById(R.id.rl_consult).performClick();
        runFor(800);
        Intent chat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(app().getString(R.string.user_id_prefix_b) + "A01", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void pageAgentCardTellsThePageWhichButtonWasTappedAndDialsForThePhoneButton() throws IOException {
        WeexPageActivity page = openWeexPage();
        final List<Object> told = new ArrayList<>();
        // Registers a listener for the agent-box event through the page's globalEvent module. Both
        // callback methods record the data, so told keeps the events in order whichever way the
        // page calls back.
        instance(page).callModuleMethod("globalEvent", "addEventListener", new Object[]{WeexPageActivity.EVENT_AGENT_BOX, new JSCallback() {
            @Override
            public void invoke(Object data) {
                told.add(data);
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                told.add(data);
            }
        }});
        Map<String, Object> agent = map("id", "A01");
        agent.put("name", "王晓峰");
        agent.put("description", "梧桐置业 徐家汇店");
        agent.put("vipLevel", 1);
        // With subscribed set to 0, the card's left button reads the subscribe label.
        agent.put("subscribed", 0);
        agent.put("phone", "02160001001");
        instance(page).callModuleMethod("fjkModule", "showAgentBox", new Object[]{agent});
        runFor(300);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("王晓峰", text(card.getWindow().getDecorView(), R.id.tv_send_chat_title));
        assertEquals(app().getString(R.string.subscribe), text(card.getWindow().getDecorView(), R.id.tv_btn_left));
        // The left button closes the card and reports SUBSCRIBE to the page as the first event.
        card.findViewById(R.id.rl_btn_left).performClick();
        runFor(300);
        assertFalse(card.isShowing());
        assertEquals("SUBSCRIBE", ((Map<?, ?>) told.get(0)).get("type"));

        installDialer();
        // The same agent map shows a fresh card. Its right button reports PHONE as the second
        // event and dials the agent's number, which needs the dialer installed just above.
        instance(page).callModuleMethod("fjkModule", "showAgentBox", new Object[]{agent});
        runFor(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_btn_right).performClick();
        runFor(300);
        assertEquals("PHONE", ((Map<?, ?>) told.get(1)).get("type"));
        Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02160001001", dial.getDataString());
    }

    // ---- helpers ----

    /**
     * ARouter routes with the Application of its first init in the JVM (a device starts one
     * process per run): this test's Application initializes it anew.
     */
    @Before
    public void routeWithThisApplication() {
        // Both the public ARouter flag and the flag of the inner _ARouter class, loaded by name
        // through this test's class loader, are cleared before init runs.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        ARouter.init((Application) app());
    }

    @After
    public void closePageAndClock() {
        // Null when the test opened no Weex page. The RxJava reset undoes the
        // computation-scheduler hook of the price-poll test for any later test.
        if (weexPage != null) {
            close(weexPage);
        }
        RxJavaPlugins.reset();
    }

    /** A Weex page with a bundle of its own, as a house's link opens it. */
    private WeexPageActivity openWeexPage() throws IOException {
        // newFile throws if house.js already exists, so openWeexPage can run only once per test.
        File bundle = folder.newFile("house.js");
        FileWriter writer = new FileWriter(bundle);
        writer.write("// house page");
        writer.close();
        new Navigator().navigateToWxPage("file://" + bundle.getAbsolutePath(), "房源");
        // Stored in the field so closePageAndClock closes the page even when an assertion fails.
        weexPage = next(WeexPageActivity.class);
        return (WeexPageActivity) weexPage.get();
    }

    private static WXSDKInstance instance(WeexPageActivity page) {
        // Reads the page's private mInstance field, the Weex instance whose modules the tests
        // call.
        return ReflectionHelpers.getField(page, "mInstance");
    }

    /**
     * Returns a mutable HashMap, so callers such as the agent-card test can add more keys.
     */
    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A dialer on the device, which the app looks for before it dials. */
    private static void installDialer() {
        // Only a dial intent with this exact tel URI is registered, and the tests dial no other
        // number.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        Shadows.shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:02160001001")), dialer);
    }

    /** The rows of the list under root (the load-more footer not counted). */
    private static int rows(View root) {
        // root must contain a shown RecyclerView, because list returns null otherwise; the count
        // comes from CommonAdapter's getAdapterItemCount.
        return ((CommonAdapter<?>) list(root).getAdapter()).getAdapterItemCount();
    }

    /** The topic names over the feed's cards. */
    private static List<String> feedTopics(View subs) {
        RecyclerView feed = subs.findViewById(R.id.rv_fra_common_list);
        List<String> topics = new ArrayList<>();
        // Only positions with a bound view holder are read, so cards that are not laid out are
        // missed, and holders without the head-name view are skipped.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(R.id.tv_sub_house_head_name) != null) {
                topics.add(text(holder.itemView, R.id.tv_sub_house_head_name));
            }
        }
        return topics;
    }

    private static View subscribeTab(Activity main) {
        ViewPager tabs = main.findViewById(R.id.svp_main_viewpager);
        // Selects page 1 without smooth scrolling, then runs so the fragment exists before the
        // fragment manager is searched. The first SubscribeFragment's view is returned; if there
        // is none, an AssertionError is thrown.
        tabs.setCurrentItem(1, false);
        runFor(800);
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SubscribeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Subscribe tab");
    }

    /** Builds the activity the app started last, keeping its controller to close it later. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> next(Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent it returns, so each started activity is built
        // once and a missing start fails the assertNotNull.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        try {
            // The class comes from the intent's component name, and a null expected skips the type
            // check. setup drives the activity through create, start and resume before the 800 run
            // lets it load.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (expected != null) {
                assertEquals(expected, type);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            runFor(800);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(ActivityController<? extends Activity> controller) {
        // finish marks the activity as finishing before the controller runs pause, stop and
        // destroy, so its teardown callbacks see a finishing activity.
        controller.get().finish();
        controller.pause().stop().destroy();
        runFor(800);
    }

    private static RecyclerView list(View v) {
        // Depth-first, with children in order, returning the first RecyclerView that isShown;
        // hidden lists are passed over, and null means none was found.
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static View row(Activity activity, int position) {
        return row(activity.getWindow().getDecorView(), position);
    }

    private static View row(View root, int position) {
        RecyclerView list = list(root);
        assertNotNull(list);
        // findViewHolderForAdapterPosition is null for rows that are not laid out, so only
        // on-screen rows can be read; the assertion message names the missing position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        return text(row(activity, position), id);
    }

    private static String rowText(View root, int position, int id) {
        return text(row(root, position), id);
    }

    /**
     * Each row click is followed by an 800 run, so the tap's result is on screen before the next
     * read.
     */
    private static void clickRowView(Activity activity, int position, int id) {
        row(activity, position).findViewById(id).performClick();
        runFor(800);
    }

    /**
     * The id must name a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
