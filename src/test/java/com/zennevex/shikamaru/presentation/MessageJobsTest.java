/*
 * Drives the app's message features under Robolectric and checks the results. Each test starts the
 * tab screen and logs in with its own phone number. It then injects IM traffic through
 * RongIMClient.deliver, waits with runFor, and asserts on three things: the visible texts, the
 * next started activities, and what was printed to stdout. Before each test, listen() tees
 * System.out into serverLog so assertions can search printed events. It also registers a launcher
 * entry for the badge action so that launcherBadge can read the counts the app broadcasts.
 * restoreOut undoes the redirect. The helpers walk view trees for visible text, pick list rows by
 * title, and turn the next started intent into a running activity.
 */
package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.weex.WXSDKInstance;
import com.zennevex.imdelegate.message.SystemMessage;
import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.event.ShowLoginWindowEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.view.fragment.ConversationListFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MessageFragment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Message tab, chat with an agent, managing conversations, push click: the app as the
 * manifest joins it, the IM stand-in playing the IM server (a peer's message delivered as its
 * server would) and the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest extends AppTestBase {

    /**
     * launcherBadge reads the app's badge counts from recorded broadcasts with this action, and
     * listen() makes the action resolvable.
     */
    private static final String BADGE_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
    /**
     * The -Dshikamaru.api.url property overrides this. House bundles, card URLs and the notice
     * link are all built by appending relative paths to it, so those paths join only when it ends
     * with a slash.
     */
    private static final String BASE = System.getProperty("shikamaru.api.url", "http://127.0.0.1:18080/");

    /**
     * JUnit 4 builds a new test object per test method, so each test starts with an empty buffer
     * and never sees an earlier test's output.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * TeeStream keeps writing to this stream, so output still shows in the console. restoreOut
     * reinstalls it.
     */
    private PrintStream out;

    /** The backend logs each event it keeps on stdout; the launcher here takes badge counts. */
    @Before
    public void listen() {
        // This is saved before the redirect. Without it restoreOut could not undo the redirect,
        // and each later test would wrap the previous tee.
        out = System.out;
        // Autoflush is true so println output reaches serverLog at once, before an assertion reads
        // serverLog.toString().
        System.setOut(new PrintStream(new TeeStream(out, serverLog), true));
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.BadgeReceiver";
        // This adds a resolver entry so that a package-manager lookup for the badge intent finds
        // one receiver.
        Shadows.shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(BADGE_ACTION), launcher);
    }

    @After
    public void restoreOut() {
        // @After runs even when the test fails, so a failed assertion never leaves System.out
        // pointing at the tee.
        System.setOut(out);
    }

    @Test
    public void theMessageTabConnectsAtLoginListsAnAgentsMessageWithTheTabBadgeAndDisconnectsAtLogout() {
        Activity main = startToTabs();
        logIn("13900370001");
        // Only the "c_u" prefix of the IM user id is asserted. A null id here would fail with
        // NullPointerException, not an assertion.
        assertTrue(RongIMClient.getInstance().getCurrentUserId().startsWith("c_u"));

        // a favorite (kept by the backend) makes its agent one of the user's chats there (701)
        AndroidApplicationLike.getInstance().getApplicationComponent().favoriteRepository().addFavorite("H3001", "").blockingFirst();

        // This is a private text from the agent id, arriving as IM server traffic. runFor gives
        // the conversation list time to refresh before rows are read.
        RongIMClient.deliver(Message.obtain("b_A06", Conversation.ConversationType.PRIVATE, TextMessage.obtain("您好, 房子还在")));
        runFor(1500);
        View row = row(messageList(main), "周婷");
        assertTrue(texts(row).contains("您好, 房子还在"));
        // row throws AssertionError when no row shows the title, so this bare call asserts that a
        // second chat row is present.
        row(messageList(main), "刘洋");
        // One delivered message gives an unread count of 1 on both the tab badge and the launcher
        // count.
        assertEquals("1", tabBadge(main).getText().toString());
        assertEquals(1, launcherBadge());
        // the agent's name came from the backend (700) and is kept in the local store
        assertEquals("周婷", AndroidApplicationLike.getInstance().getApplicationComponent().userInfoProvider()
                .getUserInfoFromLocal("b_A06").userInfo().getName());

        // turned, the tab lists the chats once
        main = turn(main);
        // The chat list fragments are counted in the tab's child manager after the activity is
        // recreated. A duplicate added on recreation would make the count 2.
        assertEquals(1, count(messageTab(main).getChildFragmentManager(), ConversationListFragment.class));

        // Logout goes through the same event the login window uses, with its logout flag set,
        // rather than through a settings screen.
        ShowLoginWindowEvent logout = new ShowLoginWindowEvent(null);
        logout.logout = true;
        EventManager.fire(logout);
        runFor(1500);
        // After logout the IM user is gone, and messageList yields null. The badge is hidden, and
        // the last launcher broadcast carries 0, which overrides the earlier 1.
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        assertNull(messageList(main));
        assertEquals(View.GONE, tabBadge(main).getVisibility());
        assertEquals(0, launcherBadge());
    }

    @Test
    public void moreThan99UnreadShowAs99Plus() {
        Activity main = startToTabs();
        logIn("13900370002");
        // 120 messages from one agent exceed the cap of 99. The tab therefore reads "99+" and the
        // launcher receives 99, not 120.
        for (int i = 0; i < 120; i++) {
            RongIMClient.deliver(Message.obtain("b_A02", Conversation.ConversationType.PRIVATE, TextMessage.obtain("第" + i + "条")));
        }
        runFor(1500);
        assertEquals("99+", tabBadge(main).getText().toString());
        assertEquals(99, launcherBadge());
    }

    @Test
    public void aHousePageStartsAChatWithItsAgentWhichOpensWithTheHouseCardTheCallButtonAndThePlugins() {
        startToTabs();
        logIn("13900380001");
        // This acts as the page's chat button would. The agent id plus the card title and URL go
        // into the page's startConversation module call.
        startChat(housePage("H1001"), "b_A01", "徐汇 3室2厅 108㎡", BASE + "h/H1001");
        // The chat screen is whatever the app started next, made explicit by startResolved if it
        // came as a link.
        Activity chat = startResolved();
        runFor(1500);
        assertEquals("王晓峰", ((TextView) chat.findViewById(R.id.tv_header_title)).getText().toString());
        assertTrue(texts(chat.getWindow().getDecorView()).contains("徐汇 3室2厅 108㎡"));

        // A typing status from the agent turns the header title into the typing string. The next
        // message must then appear among the chat's texts.
        RongIMClient.deliverTypingStatus(Conversation.ConversationType.PRIVATE, "b_A01", "b_A01", "RC:TxtMsg");
        runFor(100);
        assertEquals(app().getString(R.string.type_status_typing), ((TextView) chat.findViewById(R.id.tv_header_title)).getText().toString());
        RongIMClient.deliver(Message.obtain("b_A01", Conversation.ConversationType.PRIVATE, TextMessage.obtain("可以约周六看房")));
        runFor(500);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("可以约周六看房"));

        // The call button opens a dialog, and its texts must contain the agent's phone number.
        chat.findViewById(R.id.ib_header_call).performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        assertTrue(dial.isShowing() && texts(dial.getWindow().getDecorView()).toString().contains("02160001001"));
        dial.dismiss();

        // The "+" text opens the plugin panel. Both plugin entries are checked, then the second
        // one must start the collection screen with the agent id as targetId.
        clickText(chat.getWindow().getDecorView(), "+");
        assertTrue(texts(chat.getWindow().getDecorView()).containsAll(Arrays.asList("图片", "收藏")));
        clickText(chat.getWindow().getDecorView(), "收藏");
        runFor(100);
        Intent favorites = nextStarted();
        assertTrue(favorites.getComponent().getClassName().endsWith("MyCollectionActivity"));
        assertEquals("b_A01", favorites.getStringExtra("targetId"));

        // a card opens its page (an http one through the web page)
        clickText(chat.getWindow().getDecorView(), "徐汇 3室2厅 108㎡");
        runFor(100);
        // nextStarted skips permission requests, so this is the screen the card click opened.
        Intent web = nextStarted();
        assertTrue(web.getComponent().getClassName().endsWith("WebPageActivity"));
    }

    @Test
    public void aLongPressBlacklistsAnAgentWhoseMessagesThenStopUntilTheBlacklistScreenLetsHimBackIn() {
        Activity main = startToTabs();
        logIn("13900390001");
        RongIMClient.deliver(Message.obtain("b_A03", Conversation.ConversationType.PRIVATE, TextMessage.obtain("新房源")));
        runFor(1500);
        // The long-press menu is followed by the add-to-blacklist entry and then the confirm
        // dialog. Each one is taken as the latest dialog shown.
        row(messageList(main), "陈立伟").performLongClick();
        runFor(800);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.add_to_black_list));
        runFor(800);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.confirm));
        runFor(800);
        // The chat disappears from the list, and deliver now reports false for that agent.
        assertEquals(0, messageList(main).getAdapter().getCount());
        assertFalse(RongIMClient.deliver(Message.obtain("b_A03", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"))));

        // a chat with him from his house's page keeps the card on the phone, with the denial notice
        startChat(housePage("H1004"), "b_A03", "陆家嘴 2室 89㎡", BASE + "h/H1004");
        Activity chat = startResolved();
        runFor(1000);
        List<String> shown = texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("陆家嘴 2室 89㎡",
                app().getString(R.string.tip_message_send_to_black_list_deny))));

        // Settings is reached through its ARouter path with param1 set to pageSettings, then
        // through the blacklist entry.
        ARouter.getInstance().build("/xiaolu/utils/common").withString("param1", "pageSettings").navigation();
        runFor(50);
        Activity settings = startResolved();
        settings.findViewById(R.id.siv_settings_black_list).performClick();
        Activity blackList = startResolved();
        runFor(1500);
        RecyclerView rows = findFirst(blackList.getWindow().getDecorView(), RecyclerView.class);
        // A RecyclerView creates child rows only during layout, so getChildCount stays 0 until the
        // screen is measured.
        measure(blackList);
        assertEquals(1, rows.getChildCount());
        assertTrue(texts(rows.getChildAt(0)).contains("陈立伟"));
        rows.getChildAt(0).performLongClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app().getString(R.string.move_from_black_list));
        runFor(500);
        // Once the agent is moved off the blacklist, deliver for him reports true again.
        assertTrue(RongIMClient.deliver(Message.obtain("b_A03", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗"))));
    }

    @Test
    public void systemNoticesGatherInOneRowThatMayNotBeDeletedAndTheirCardReportsItsClick() {
        Activity main = startToTabs();
        logIn("13900390002");
        // This builds a system notice with a title, link, content and message id. The id n42 is
        // what the click report in serverLog must carry.
        SystemMessage notice = SystemMessage.obtain("您关注的房源降价了", BASE + "h/H1002").setContent("徐汇 2室 降价20万").setMsgId("n42");
        notice.setUserInfo(new UserInfo("system_notice", "小鹿通知", null));
        // The notice is delivered as a SYSTEM conversation, not PRIVATE. This is what routes it
        // into the gathered row.
        RongIMClient.deliver(Message.obtain("system_notice", Conversation.ConversationType.SYSTEM, notice));
        runFor(1500);
        View row = row(messageList(main), "系统消息");
        assertTrue(texts(row).contains("您关注的房源降价了"));
        // Shown dialogs are counted before and after the long-press. An unchanged count means the
        // system row offers no delete menu.
        int dialogs = ShadowDialog.getShownDialogs().size();
        row.performLongClick();
        runFor(800);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The gathered row opens a list of system senders. The row titled with the notice's user
        // name then opens that conversation.
        row.performClick();
        Activity gathered = startResolved();
        runFor(800);
        row(findFirst(gathered.getWindow().getDecorView(), ListView.class), "小鹿通知").performClick();
        Activity system = startResolved();
        runFor(1500);
        View screen = system.getWindow().getDecorView();
        // The input extension area is hidden in the system conversation.
        assertEquals(View.GONE, screen.findViewById(R.id.rc_extension).getVisibility());
        clickText(screen, "您关注的房源降价了");
        runFor(1500);
        Intent web = nextStarted();
        assertTrue(web.getComponent().getClassName().endsWith("WebPageActivity"));
        // serverLog is passed as the assertion message, so a failure prints everything that was
        // logged.
        assertTrue(serverLog.toString(), serverLog.toString().contains("event CLICK from SYSTEM_MSG id n42"));
    }

    @Test
    public void aHouseSharedToTheAppsChatGoesToTheChosenRecentChatAfterConfirmation() {
        startToTabs();
        logIn("13900390003");
        // A message arrives first, so this agent is among the recent chats the share screen lists.
        RongIMClient.deliver(Message.obtain("b_A04", Conversation.ConversationType.PRIVATE, TextMessage.obtain("您好")));
        runFor(1000);
        WXSDKInstance page = housePage("H1002");
        Map<String, Object> share = new HashMap<>();
        // Platform SKMR_MESSAGE picks the app's own chat as the share target. The second argument
        // is the callback, which is null here.
        share.put("platform", "SKMR_MESSAGE");
        share.put("title", "静安 2室1厅 76㎡");
        share.put("description", "650万");
        share.put("url", BASE + "h/H1002");
        page.callModuleMethod("fjkModule", "share", new Object[]{share, null});
        runFor(500);

        Activity recent = startResolved();
        runFor(500);
        RecyclerView rows = findFirst(recent.getWindow().getDecorView(), RecyclerView.class);
        measure(recent);
        View agent = null;
        // The agent's row is found by scanning the laid-out children for its name, which is why
        // measure runs first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("赵敏")) {
                agent = rows.getChildAt(i);
            }
        }
        agent.performClick();
        // Choosing a row opens a confirm dialog that shows both the agent and the house title.
        // Confirming finishes the recent-chats screen and starts the chat.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).containsAll(Arrays.asList("赵敏", "静安 2室1厅 76㎡")));
        confirm.findViewById(R.id.tv_send_to_confirm).performClick();
        runFor(500);
        assertTrue(recent.isFinishing());

        Activity chat = startResolved();
        runFor(1500);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("静安 2室1厅 76㎡"));
    }

    @Test
    public void aPushClickOpensTheTabItNamesAndReportsTheClick() {
        // This preference is written before the broadcast, so it is in place when the click is
        // handled.
        SPUtils.getPrefs(app()).edit().putBoolean(GlobalConstants.APP_WELCOME_SHOW, true).apply();
        // This is Rong's push-click broadcast, limited to this app's package. Its JSON extra names
        // the Message action and message id p40.
        Intent push = new Intent("io.rong.push.intent.MESSAGE_CLICKED");
        push.setPackage(app().getPackageName());
        push.putExtra("message", new PushNotificationMessage(RongPushClient.ConversationType.PRIVATE,
                "b_A05", "RC:TxtMsg", "刘洋: 您好", "{\"action\":\"Message\",\"msgId\":\"p40\"}"));
        app().sendBroadcast(push);
        runFor(1000);

        Activity main = skipSplash(startResolved());
        // Pager item 2 is the message tab, the same index that tabBadge reads from the indicator.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.svp_main_viewpager)).getCurrentItem());
        // The (?s) flag lets .* cross line breaks in the multi-line log. The source label may be
        // any word, and only the id p40 is fixed.
        assertTrue(serverLog.toString(), serverLog.toString().matches("(?s).*event CLICK from \\w+ id p40.*"));
    }

    // ------------------------------------------------------------------ helpers

    private static Activity skipSplash(Activity main) {
        // The skip view may be absent, in which case only the wait runs.
        View skip = main.findViewById(R.id.tv_splash_skip);
        if (skip != null) {
            skip.performClick();
        }
        runFor(300);
        return main;
    }

    /** What a house page's script does for its chat button. */
    private static void startChat(WXSDKInstance page, String agent, String title, String url) {
        // These keys are the ones the page script passes to startConversation: chatUserId,
        // firstMessageTitle and firstMessageUrl.
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("chatUserId", agent);
        conversation.put("firstMessageTitle", title);
        conversation.put("firstMessageUrl", url);
        page.callModuleMethod("fjkModule", "startConversation", new Object[]{conversation});
        runFor(1000);
    }

    /** The Weex page of a house, as a link opens it; the page's script calls into it. */
    private static WXSDKInstance housePage(String houseId) {
        // This opens the house's bundle under BASE through the app's link handling.
        Activity page = open("shikamaru://weex/open?bundleUrl=" + BASE + "weex/houses/" + houseId + ".js");
        // The Weex instance is read reflectively from the page activity, so tests can call module
        // methods directly.
        return ReflectionHelpers.getField(page, "mInstance");
    }

    /**
     * The next activity the app started, found as the system finds it (rong:// links by intent
     * filter); the Home tab's location permission request is passed over.
     */
    private static Activity startResolved() {
        Intent intent = nextStarted();
        if (intent.getComponent() == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return start(intent);
    }

    private static Intent nextStarted() {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // This drains queued permission requests so the caller sees the app's own next start. It
        // returns null when nothing is queued.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    private static ListView messageList(Activity main) {
        Fragment tab = messageTab(main);
        // This returns null when no MessageFragment is attached, as after logout.
        return tab == null ? null : findFirst(tab.getView(), ListView.class);
    }

    private static Fragment messageTab(Activity main) {
        // Only the activity's top-level fragments are searched, not child managers.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                return f;
            }
        }
        return null;
    }

    /** The row of the list showing that title. */
    private static View row(ListView list, String title) {
        // getView with a null convertView inflates a fresh row on each call, so rows are found by
        // adapter index even if not on screen.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(title)) {
                return row;
            }
        }
        // The message gives the missing title and the number of rows that were searched.
        throw new AssertionError("no row " + title + " in " + list.getAdapter().getCount());
    }

    private static TextView tabBadge(Activity main) {
        ViewGroup tabs = main.findViewById(R.id.fiv_main_indicator);
        // Child 2 of the indicator is the message tab, and its tv_tab_point is the badge.
        return tabs.getChildAt(2).findViewById(R.id.tv_tab_point);
    }

    /** The count the app last gave the launcher's badge. */
    private static int launcherBadge() {
        // The result is -1 when no badge broadcast was sent. Later broadcasts overwrite earlier
        // ones, so a 1 followed by a 0 yields 0.
        int count = -1;
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (BADGE_ACTION.equals(intent.getAction())) {
                count = intent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    private static void measure(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // This gives an exact 1080x1920 measure and layout, so RecyclerView lays out and binds its
        // visible rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static void clickText(View root, String text) {
        // When the text is absent, it fails and lists every visible text under the root.
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // The search climbs to the nearest ancestor with a click listener, since the text is
        // usually a child of a clickable row. It stops at the root if no listener is found.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews count, so a GONE badge or a hidden hint adds nothing.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        // ListView items are read from the adapter rather than the children, and the ListView's
        // own visibility is not checked here.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            // A hidden group is skipped together with its whole subtree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Writes to both streams. */
    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream first;
        private final java.io.OutputStream second;

        TeeStream(java.io.OutputStream first, java.io.OutputStream second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Each byte goes to the console first and then to the buffer. synchronized keeps one
         * writer's bytes together in both streams.
         */
        @Override
        public synchronized void write(int b) throws java.io.IOException {
            first.write(b);
            second.write(b);
        }

        @Override
        public synchronized void write(byte[] b, int off, int len) throws java.io.IOException {
            first.write(b, off, len);
            second.write(b, off, len);
        }
    }
}
