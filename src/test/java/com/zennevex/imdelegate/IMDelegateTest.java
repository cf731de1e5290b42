package com.zennevex.imdelegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zennevex.imdelegate.impl.HouseUnitClickHandler;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.message.HouseUnitProvider;
import com.zennevex.imdelegate.message.SystemMessage;
import com.zennevex.shikamaru.presentation.im.plugins.ExtensionPluginModule;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import com.zennevex.shikamaru.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The IM delegate as the app sets it up, over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IMDelegateTest extends AppTestBase {

    private final IMDelegate delegate = IMDelegateImpl.getInstance();
    private Application app;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        IMDelegate.IMConfig config = new IMDelegate.IMConfig(new IMDelegate.ClickHandler() {
            @Override
            public boolean onConversationClickCallback(Context context, View v, UIConversation uiConversation) {
                return false;
            }

            @Override
            public void onConversationLongClickCallback(Context context, View v, UIConversation uiConversation) {
            }

            @Override
            public boolean onConversationUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo userInfo) {
                return false;
            }

            @Override
            public void onSystemMessageClickCallback(View view, int position, SystemMessage systemMessage, UIMessage message) {
            }

            @Override
            public void onHouseMessageClickCallback(View view, int position, HouseUnitMessage message, UIMessage uiMessage) {
            }
        });
        config.pluginModule(new ExtensionPluginModule())
                .addMessageProvider(HouseUnitMessage.class,
                        new HouseUnitProvider(new HouseUnitClickHandler(config.getClickHandler())));
        delegate.init(app, config);
    }

    private void connect(String userId) {
        delegate.connect(app, "rctoken:" + userId, new IMDelegate.ConnectCallback() {
            @Override
            public void onSuccess(String id) {
                results.add("connected " + id);
            }

            @Override
            public void onError(int code, String error) {
                results.add("error " + code);
            }

            @Override
            public void onTokenIncorrect() {
                results.add("bad token");
            }
        });
    }

    private <T> IMDelegate.ResultCallback<T> keep(final String label) {
        return new IMDelegate.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                results.add(label + " " + t);
            }

            @Override
            public void onError(int code, String error) {
                results.add(label + " error " + code);
            }
        };
    }

    @Test
    public void chatWithAnAgentSendsTheHouseCardAndCountsTheReply() {
        connect("c_u901");
        assertEquals("connected c_u901", results.get(0));

        delegate.startPrivateChat(app, "b_a901", "经纪人");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("rong", started.getData().getScheme());
        assertEquals("b_a901", started.getData().getQueryParameter("targetId"));

        delegate.sendMessage(app, HouseUnitMessage.obtain("静安两居", "http://127.0.0.1:18080/h/H1002"), "b_a901");
        final Conversation[] conversation = new Conversation[1];
        delegate.getConversation("b_a901", new IMDelegate.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation found) {
                conversation[0] = found;
            }

            @Override
            public void onError(int code, String error) {
                results.add("conversation error " + code);
            }
        });
        assertEquals("静安两居", ((HouseUnitMessage) conversation[0].getLatestMessage()).getMessageTitle());

        RongIMClient.deliver(Message.obtain("b_a901", Conversation.ConversationType.PRIVATE, TextMessage.obtain("您好")));
        shadowOf(Looper.getMainLooper()).idle();
        delegate.getTotalUnreadCount(keep("unread"));
        assertEquals("unread 1", results.get(1));

        delegate.removeConversation(UIConversation.obtain(conversation[0], false), keep("removed"));
        delegate.getConversationList(new IMDelegate.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                for (Conversation c : list) {
                    results.add("left " + c.getTargetId());
                }
            }

            @Override
            public void onError(int code, String error) {
                results.add("list error " + code);
            }
        });
        assertEquals("[connected c_u901, unread 1, removed true]", results.toString());
    }

    @Test
    public void aBlacklistedPeerIsListedUntilRemoved() {
        connect("c_u902");
        delegate.addToBackList("b_a902", new IMDelegate.OperationCallback() {
            @Override
            public void onSuccess() {
                results.add("blocked");
            }

            @Override
            public void onError(int code, String error) {
                results.add("block error " + code);
            }
        });
        delegate.getBlackList(new IMDelegate.ResultCallback<String[]>() {
            @Override
            public void onSuccess(String[] ids) {
                results.add("list " + String.join(",", ids));
            }

            @Override
            public void onError(int code, String error) {
                results.add("list error " + code);
            }
        });
        delegate.removeFromBackList(app, "b_a902", null);
        delegate.getBlackList(new IMDelegate.ResultCallback<String[]>() {
            @Override
            public void onSuccess(String[] ids) {
                results.add("list " + (ids == null ? "" : String.join(",", ids)));
            }

            @Override
            public void onError(int code, String error) {
                results.add("list error " + code);
            }
        });
        assertEquals("[connected c_u902, blocked, list b_a902, list ]", results.toString());
    }
}
