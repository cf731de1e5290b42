/*
 * Gives EventBus a prebuilt table of which subscriber classes handle which event types, so
 * handlers can be found without scanning each class. The static block fills one shared map once,
 * when the class loads, and nothing changes it afterwards. getSubscriberInfo answers EventBus with
 * a single map lookup per subscriber class. Each entry lists a handler's method name and event
 * type as plain strings and classes, so renaming a handler or changing its parameter type means
 * updating the matching entry here.
 */
package com.zennevex.shikamaru;

import com.zennevex.shikamaru.presentation.event.ActionSheetClickEvent;
import com.zennevex.shikamaru.presentation.event.AgentBoxButtonClickEvent;
import com.zennevex.shikamaru.presentation.event.CancelFavoriteEvent;
import com.zennevex.shikamaru.presentation.event.CancelSubscriptionEvent;
import com.zennevex.shikamaru.presentation.event.ChooseConfigEvent;
import com.zennevex.shikamaru.presentation.event.CitySelectEvent;
import com.zennevex.shikamaru.presentation.event.FinishSelectCityEvent;
import com.zennevex.shikamaru.presentation.event.FinishSplashEvent;
import com.zennevex.shikamaru.presentation.event.FinishWeexPageEvent;
import com.zennevex.shikamaru.presentation.event.LoginEvent;
import com.zennevex.shikamaru.presentation.event.LoginStatusChangeEvent;
import com.zennevex.shikamaru.presentation.event.LogoutEvent;
import com.zennevex.shikamaru.presentation.event.ReadyLoadingEvent;
import com.zennevex.shikamaru.presentation.event.RefreshHistoryEvent;
import com.zennevex.shikamaru.presentation.event.RefreshHomeEvent;
import com.zennevex.shikamaru.presentation.event.ReloadPageEvent;
import com.zennevex.shikamaru.presentation.event.SetWeexTitleEvent;
import com.zennevex.shikamaru.presentation.event.ShowInfoPageEvent;
import com.zennevex.shikamaru.presentation.event.ShowLoginWindowEvent;
import com.zennevex.shikamaru.presentation.event.ShowShareWindowEvent;
import com.zennevex.shikamaru.presentation.event.SubsRedPointEvent;
import com.zennevex.shikamaru.presentation.event.UpdateSubsFeedsEvent;
import com.zennevex.shikamaru.presentation.event.WeChatRespEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus asks the index about each subscriber class; a null answer makes it fall back to finding
 * handlers by reflection.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class; a second putIndex for the same class would replace the
     * first entry.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag asks EventBus to keep checking superclasses. Each SubscriberMethodInfo
        // names a method that takes exactly the given event type; SimpleSubscriberInfo resolves it
        // by reflection and throws if no such method exists.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWeChatRespEvent", WeChatRespEvent.class),
        }));

        // ActionSheetClickEvent is also listed for WeexPageActivity, so every registered instance
        // of both classes receives it.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.dialog.ActionSheetDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("actionSheetEvent", ActionSheetClickEvent.class),
        }));

        // One class can list several handlers, one per event type.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCitySelectEvent", CitySelectEvent.class),
            new SubscriberMethodInfo("onRefreshNearBy", RefreshHomeEvent.class),
        }));

        // LoginEvent and LogoutEvent are also indexed for MainActivity, and LoginEvent for
        // MyFragment, so a single post reaches every registered subscriber among them.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateFeeds", UpdateSubsFeedsEvent.class),
            new SubscriberMethodInfo("cancelSubs", CancelSubscriptionEvent.class),
            new SubscriberMethodInfo("loginSubscribe", LoginEvent.class),
            new SubscriberMethodInfo("logoutSubscribe", LogoutEvent.class),
        }));

        // Only showLoginWindow sets ThreadMode.MAIN, so it runs on the Android main thread.
        // Entries with no mode use EventBus's default POSTING and run on the thread that posted
        // the event.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.activity.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginSubscribe", LoginEvent.class),
            new SubscriberMethodInfo("logoutSubscribe", LogoutEvent.class),
            new SubscriberMethodInfo("onFinishSplash", FinishSplashEvent.class),
            new SubscriberMethodInfo("showLoginWindow", ShowLoginWindowEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("subsRedpoint", SubsRedPointEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.CitySelectionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("finishPage", FinishSelectCityEvent.class),
        }));

        // LoginStatusChangeEvent goes both here and to WeexPageActivity.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.MessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginStatusChanged", LoginStatusChangeEvent.class),
        }));

        // Ten handlers are indexed for this activity, the most of any subscriber in the table.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.activity.WeexPageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("setTitle", SetWeexTitleEvent.class),
            new SubscriberMethodInfo("loginStatusChange", LoginStatusChangeEvent.class),
            new SubscriberMethodInfo("actionSheetEvent", ActionSheetClickEvent.class),
            new SubscriberMethodInfo("agentBoxBtnEvent", AgentBoxButtonClickEvent.class),
            new SubscriberMethodInfo("showShareWindow", ShowShareWindowEvent.class),
            new SubscriberMethodInfo("onWeChatRespEvent", WeChatRespEvent.class),
            new SubscriberMethodInfo("ShowInfoPageEvent", ShowInfoPageEvent.class),
            new SubscriberMethodInfo("readyLoading", ReadyLoadingEvent.class),
            new SubscriberMethodInfo("finishCurrentPage", FinishWeexPageEvent.class),
            new SubscriberMethodInfo("reloadPage", ReloadPageEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.MyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("loginSubscribe", LoginEvent.class),
            new SubscriberMethodInfo("cancelFavoriteEvent", CancelFavoriteEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.SearchResultFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChooseConfigChange", ChooseConfigEvent.class),
        }));

        // CancelSubscriptionEvent is handled here and in SubscribeFragment under different method
        // names.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.SearchFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRefreshHistory", RefreshHistoryEvent.class),
            new SubscriberMethodInfo("cancelSubsCription", CancelSubscriptionEvent.class),
        }));

        // UpdateSubsFeedsEvent reaches both this fragment and SubscribeFragment.
        putIndex(new SimpleSubscriberInfo(com.zennevex.shikamaru.presentation.view.fragment.SubsManagerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateFeeds", UpdateSubsFeedsEvent.class),
        }));

    }

    /**
     * Called only from the static block, before any lookup can run.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matches the exact class only; for a subclass, EventBus itself walks up to the superclass
        // when the subscriber info allows it.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return the map's result, so an unknown class yields null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
