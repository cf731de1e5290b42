/*
 * Exercises the account flows reached from the My tab: phone code login, WeChat login through a
 * simulated answer, logout from a Weex module or from settings, the My page, cache and agreement
 * settings, and push settings. Each test begins from startLikeANewProcess, which resets ARouter,
 * the IM client and Glide statics. A test logs in through AppTestBase's logIn or through the
 * screens, then drives views and runFor and checks UserInfoManager flags, the stored user read
 * from the application component's repositories, toasts, started intents and IM state.
 * Verification codes come from the backend's lastCode, so a test can enter exactly the code that
 * was issued.
 */
package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.domain.repository.UserInfoRepository;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.view.activity.CommonActivity;
import com.zennevex.shikamaru.presentation.view.activity.LoginActivity;
import com.zennevex.shikamaru.presentation.view.activity.MyCollectionActivity;
import com.zennevex.shikamaru.presentation.view.activity.WebPageActivity;
import com.zennevex.shikamaru.presentation.view.custom.MyItemView;
import com.zennevex.shikamaru.protobuf.SkmrUser;
import com.zennevex.shikamaru.weex.NavigatorModule;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Phone login, WeChat login, logout, My page, settings and push settings,
 * from the My tab or their routes, against the backend and IM stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestBase {

    /**
     * What a new process starts with, for statics AppTestBase leaves: ARouter keeps the
     * Application it was first initialised with (its init runs once), while each test has an
     * Application of its own whose activities the routes must start; the IM starts offline, Glide unbuilt.
     */
    @Before
    public void startLikeANewProcess() {
        // Clearing the flag lets init run again, binding ARouter to this test's Application.
        ReflectionHelpers.setStaticField(ARouter.class, "hasInit", false);
        ARouter.init(RuntimeEnvironment.getApplication());
        RongIMClient.getInstance().logout();
        // Both Glide and its disk-cache wrapper singleton are cleared, so the next image load
        // builds them anew for this Application.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(DiskLruCacheWrapper.class, "wrapper", null);
    }

    @Test
    public void phoneLoginFromTheLoginPanelStoresTheUserAndShowsItOnTheMyPage() {
        // The expected default nickname carries the phone number's last four digits, 0301.
        String phone = "13911030301";
        Activity main = startToMyTab();
        PopupWindow panel = loginPanelFromSettings(main);

        panel.getContentView().findViewById(R.id.rl_login_phone).performClick();
        runFor(50);
        // Choosing a login method dismisses the panel before the login page starts.
        assertFalse(panel.isShowing());
        Activity login = startNext();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        login.findViewById(R.id.tv_login_next).performClick();
        runFor(50);
        // The code page is started for a result, which the login page needs in order to finish.
        ShadowActivity.IntentForResult codePage = shadowOf(login).getNextStartedActivityForResult();
        Activity auth = start(codePage.intent);
        runFor(500);
        assertEquals(app().getString(R.string.login_auth_sms_sent), ShadowToast.getTextOfLatestToast());

        // lastCode returns the code the backend issued for this number, so the right code is
        // entered.
        enterCode(auth, BackendServer.startDefault().lastCode(phone));
        assertTrue(auth.isFinishing());
        // Robolectric does not hand the code page's result to the login page by itself, so it is
        // delivered here, and login finishes on it.
        shadowOf(login).receiveResult(codePage.intent, shadowOf(auth).getResultCode(), null);
        assertTrue(login.isFinishing());

        assertTrue(UserInfoManager.isLogin(app()));
        SkmrUser.SkmrLoginInfoRsp stored = users().getCurrentUserInfo().blockingFirst();
        assertEquals(UserInfoManager.getToken(app()), stored.getAuthToken());
        assertEquals("用户0301", stored.getUserInfo().getNickName());
        assertEquals("用户0301", text(main, R.id.tv_my_name));
        // the login status change connected the Message tab's IM as this user
        assertEquals("c_" + stored.getUserInfo().getUid(), RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void aWrongOrEmptyCodeShowsItsMessageAndLogsNobodyIn() {
        Activity auth = openCodePage("13911030302");
        // Asking for a voice code also issues a code, which the wrong-code step below reads back.
        auth.findViewById(R.id.tv_login_auth_voice).performClick();
        runFor(500);
        assertEquals(app().getString(R.string.login_auth_voice_sent), ShadowToast.getTextOfLatestToast());

        enterCode(auth, "");
        assertEquals(app().getString(R.string.login_auth_code_empty), ShadowToast.getTextOfLatestToast());

        String issued = BackendServer.startDefault().lastCode("13911030302");
        // Picks a code sure to differ from the issued one: 1111 if the issued code is 0000,
        // otherwise 0000.
        enterCode(auth, issued.equals("0000") ? "1111" : "0000");
        assertEquals(app().getString(R.string.login_auth_code_wrong), ShadowToast.getTextOfLatestToast());
        // A wrong code clears the input field, while the page stays open for another try.
        assertEquals("", text(auth, R.id.et_login_auth_code));
        assertFalse(auth.isFinishing());
        assertFalse(UserInfoManager.isLogin(app()));
    }

    @Test
    public void weChatLoginAsksWeChatForACodeAndLogsInWithItsAnswer() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package under WeChat's name makes the app see WeChat as present, so the
        // panel's WeChat entry starts it.
        shadowOf(app().getPackageManager()).installPackage(weChat);
        Activity main = startToMyTab();
        PopupWindow panel = loginPanelFromSettings(main);

        panel.getContentView().findViewById(R.id.rl_login_wechat).performClick();
        runFor(50);
        Intent toWeChat = system().getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());

        // WeChat, a host program, answers the app's WXEntryActivity with an authorization code
        start(weChatAnswer(toWeChat, "wx-code-3101"));
        runFor(50);
        assertFalse(panel.isShowing());
        Activity login = startNext();
        assertEquals(LoginActivity.class.getName(), login.getClass().getName());
        // The wait covers the exchange of the code with the backend and the login page finishing.
        runFor(800);

        assertTrue(login.isFinishing());
        assertTrue(UserInfoManager.isLogin(app()));
        String name = users().getCurrentUserInfo().blockingFirst().getUserInfo().getNickName();
        // Only the nickname's prefix is fixed; the rest is left open.
        assertTrue(name, name.startsWith("微信用户"));
        assertEquals(name, text(main, R.id.tv_my_name));
    }

    @Test
    public void logoutFromAPageOrTheSettingsEndsTheSessionAndClearsTheStoredUser() {
        // Logging in before the tabs start lets the My page read the stored user on creation.
        logIn("13911030303");
        Activity main = startToMyTab();
        runFor(500);
        assertEquals("用户0303", text(main, R.id.tv_my_name));

        // a page's logout (the Weex module's) goes through the main screen
        new NavigatorModule().logout();
        runFor(800);
        assertFalse(UserInfoManager.isLogin(app()));

        // A second login gives the settings page a session to end through its own logout.
        logIn("13911030303");
        Activity settings = openSettings(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_settings_logout).getVisibility());

        settings.findViewById(R.id.tv_settings_logout).performClick();
        // Logout asks for confirmation first; the dialog's right button confirms.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_common_dialog_button_right).performClick();
        runFor(800);

        assertFalse(UserInfoManager.isLogin(app()));
        // Ending the session also empties the stored token, and the IM connection is closed.
        assertEquals("", UserInfoManager.getToken(app()));
        assertEquals(View.GONE, settings.findViewById(R.id.tv_settings_logout).getVisibility());
        assertEquals(app().getString(R.string.login_settings_logout_done), ShadowToast.getTextOfLatestToast());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
        // a My page built again finds no user in the store
        Activity again = startToMyTab();
        runFor(500);
        // A newly built My page no longer shows the user's name.
        assertNotEquals("用户0303", text(again, R.id.tv_my_name));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsCannotLogOutButTheNextStartEndsIt() {
        // No logIn here, so the backend holds no session for this app.
        Activity main = startToMyTab();
        runFor(500);
        // the app still holds a login that the server has ended meanwhile
        UserInfoManager.setLogin(app(), true);
        Activity settings = openSettings(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_settings_logout).getVisibility());
        settings.findViewById(R.id.tv_settings_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_button_right).performClick();
        runFor(800);
        // the refused logout (101) is only logged
        assertTrue(UserInfoManager.isLogin(app()));

        // the next start's session check (103) answers "not logged in" and logs out
        Activity next = startToMyTab();
        // The longer wait covers the start's session check and the logout it triggers.
        runFor(1500);
        assertFalse(UserInfoManager.isLogin(app()));
        assertEquals(app().getString(R.string.login_failed_tip), ShadowToast.getTextOfLatestToast());
        // settings when logged out: no logout, and push settings ask for a login first
        Activity after = openSettings(next);
        assertEquals(View.GONE, after.findViewById(R.id.tv_settings_logout).getVisibility());
        after.findViewById(R.id.siv_settings_push).performClick();
        runFor(50);
        // Logged out, the push entry shows the login panel and starts no page.
        assertTrue(system().getLatestPopupWindow().isShowing());
        assertNull(system().getNextStartedActivity());
    }

    @Test
    public void myPageShowsTheStoredUserAndTheFavoriteCountAndLinksOn() {
        logIn("13911030304");
        Activity main = startToMyTab();
        runFor(800);
        assertEquals("用户0304", text(main, R.id.tv_my_name));
        MyItemView collection = main.findViewById(R.id.mll_my_collection);
        // Before any favorites the count text is empty rather than 0.
        assertEquals("", text(collection, R.id.tv_list_num));

        View avatar = main.findViewById(R.id.civ_my_head);
        // Ten taps on the avatar switch debug mode on.
        for (int i = 0; i < 10; i++) {
            avatar.performClick();
        }
        assertTrue(UserInfoManager.isDebug(app()));

        // two houses kept from their pages; back from the favorites the count is fetched again
        favorites().addFavorite("H1001", "sale").blockingFirst();
        favorites().addFavorite("H1002", "sale").blockingFirst();
        collection.performClick();
        runFor(50);
        assertEquals(MyCollectionActivity.class.getName(), system().getNextStartedActivity().getComponent().getClassName());
        // Pausing and resuming the main screen plays the return from the favorites page, which
        // fetches the count again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        runFor(800);
        assertEquals("2", text(collection, R.id.tv_list_num));

        main.findViewById(R.id.mll_my_settings).performClick();
        runFor(50);
        Intent settings = system().getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(GlobalConstants.PAGE_SETTINGS, settings.getStringExtra(GlobalConstants.PARAM1));
        TextView help = main.findViewById(R.id.tv_my_help);
        ((Spannable) help.getText()).getSpans(0, help.length(), ClickableSpan.class)[0].onClick(help);
        runFor(50);
        Intent web = system().getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("targetUrl").endsWith("/app/help"));

        // turned, the page is filled again
        assertEquals("用户0304", text(turn(main), R.id.tv_my_name));
    }

    @Test
    public void settingsShowAndClearTheImageCacheAndOpenTheAgreement() throws IOException {
        // The directory name is the one the app's cache size reads, as the expected 20.00KB shows.
        File cache = new File(app().getCacheDir(), "image_catch");
        cache.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"));
        // 20 × 1024 = 20480 bytes, shown by the settings as 20.00KB.
        out.write(new byte[20 * 1024]);
        out.close();
        Activity settings = openSettings(startToMyTab());
        View cacheItem = settings.findViewById(R.id.siv_settings_cache);
        assertEquals("20.00KB", text(cacheItem, R.id.tv_list_num));

        cacheItem.performClick();
        runFor(800);
        // After clearing, the size reads 0K, a format different from the KB one above.
        assertEquals("0K", text(cacheItem, R.id.tv_list_num));
        assertEquals(app().getString(R.string.login_settings_cache_cleared), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.siv_settings_agreement).performClick();
        runFor(50);
        Intent web = system().getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(GlobalConstants.USER_AGREEMENT, web.getStringExtra("targetUrl"));
    }

    @Test
    public void pushSettingsShowTheServerSwitchesAndChangeThemAndTheChatsDoNotDisturb() {
        logIn("13911030305");
        Activity main = startToMyTab();
        runFor(800);
        String agent = "b_login35";
        // Delivering a message from the agent creates the private conversation whose notification
        // status is checked below.
        RongIMClient.deliver(Message.obtain(agent, Conversation.ConversationType.PRIVATE, TextMessage.obtain("您好")));
        Activity settings = openSettings(main);
        settings.findViewById(R.id.siv_settings_push).performClick();
        runFor(50);
        Activity push = startNext();
        runFor(800);

        assertEquals(View.VISIBLE, push.findViewById(R.id.ll_notification_container).getVisibility());
        // A fresh user's server switches are all on, with reminders set to immediately.
        assertTrue(checked(push, R.id.switch_unit_collection));
        assertTrue(checked(push, R.id.switch_chat_message));
        assertTrue(checked(push, R.id.switch_subscription_remind));
        assertEquals(R.id.rb_push_remind_immediately, ((RadioGroup) push.findViewById(R.id.rg_subscription_remind_container)).getCheckedRadioButtonId());

        push.findViewById(R.id.switch_unit_collection).performClick();
        runFor(500);
        push.findViewById(R.id.switch_chat_message).performClick();
        runFor(500);
        // Turning chat messages off also silences the agent's conversation in the IM client.
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, notificationOf(agent));
        push.findViewById(R.id.rb_push_remind_everyday).performClick();
        runFor(500);

        // the server kept them: the page opened again shows them
        Intent again = new Intent(app(), CommonActivity.class).putExtra(GlobalConstants.PARAM1, GlobalConstants.PAGE_PUSH_SETTING);
        Activity reopened = start(again);
        runFor(800);
        assertFalse(checked(reopened, R.id.switch_unit_collection));
        assertFalse(checked(reopened, R.id.switch_chat_message));
        assertEquals(R.id.rb_push_remind_everyday, ((RadioGroup) reopened.findViewById(R.id.rg_subscription_remind_container)).getCheckedRadioButtonId());
        reopened.findViewById(R.id.switch_chat_message).performClick();
        runFor(500);
        // Turning chat messages back on restores notifications for the conversation.
        assertEquals(Conversation.ConversationNotificationStatus.NOTIFY, notificationOf(agent));

        // the next start's user refresh replaces the stored user the app reads: favorites push off
        startToTabs();
        runFor(800);
        // The first message setting's status is 1 after the refresh, which this test takes as
        // favorites push being off.
        assertEquals(1, users().getCurrentUserInfo().blockingFirst().getUserInfo().getMsgInfos(0).getStatus());
    }

    // ------------------------------------------------------------------ helpers

    /** The tabs, on the My tab. */
    private static Activity startToMyTab() {
        Activity main = startToTabs();
        ViewGroup tabs = main.findViewById(R.id.fiv_main_indicator);
        // Child 3 of the tab indicator is the My tab.
        tabs.getChildAt(3).performClick();
        runFor(100);
        // what the other tabs started (the Home tab asks for the location permission)
        while (system().getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    private static Activity openSettings(Activity main) {
        main.findViewById(R.id.mll_my_settings).performClick();
        runFor(50);
        // startNext starts the settings page that the My page's settings item queued.
        return startNext();
    }

    /** Logged out, the push-setting entry of the settings asks for a login first. */
    private static PopupWindow loginPanelFromSettings(Activity main) {
        Activity settings = openSettings(main);
        settings.findViewById(R.id.siv_settings_push).performClick();
        runFor(50);
        // getLatestPopupWindow returns the panel just shown by the push entry.
        PopupWindow panel = system().getLatestPopupWindow();
        assertTrue(panel.isShowing());
        return panel;
    }

    /** What WeChat sends back to the app's WXEntryActivity for the SendAuth request it got. */
    private static Intent weChatAnswer(Intent request, String code) {
        // The request is rebuilt from the intent's extras so that the answer carries the request's
        // state and transaction back unchanged.
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        return weChatAnswer(resp);
    }

    private static UserInfoRepository users() {
        // The repositories come from the live application component, so they read and write the
        // same store the screens use.
        return AndroidApplicationLike.getInstance().getApplicationComponent().userInfoRepository();
    }

    private static FavoriteRepository favorites() {
        return AndroidApplicationLike.getInstance().getApplicationComponent().favoriteRepository();
    }

    private static Conversation.ConversationNotificationStatus notificationOf(String targetId) {
        // Holds the conversation found by the callback, since the anonymous class can only write
        // to a final array.
        final Conversation[] found = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId,
                new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        found[0] = conversation;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // The lookup must call back before returning; otherwise, or on an error, found[0] stays
        // null and this assertion fails.
        assertNotNull(found[0]);
        return found[0].getNotificationStatus();
    }

    private static ShadowApplication system() {
        // The shadow of the application holds the activities started and the popup windows shown.
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    private static boolean checked(Activity activity, int id) {
        // The view with this id must be a CompoundButton, such as a switch; any other type throws
        // a ClassCastException.
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks up the id within the given view only, such as one item view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
