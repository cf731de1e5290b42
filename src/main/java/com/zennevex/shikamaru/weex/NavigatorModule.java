/*
 * Exposes native features to Weex JavaScript through @JSMethod calls. Each method takes the page's
 * context from mWXSDKInstance and then does one of three things: answers through a JSCallback,
 * opens a dialog or window directly, or fires an event on EventManager for another part of the app
 * to handle. The one piece of state shared between calls is mProgressDialog: showLoading creates
 * it once, and hideLoading or onActivityDestroy dismisses and clears it so a later showLoading can
 * create a new one. House offers are fetched asynchronously and shown only when the answer arrives
 * and the activity is still alive.
 */
package com.zennevex.shikamaru.weex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.shikamaru.data.net.SystemUtils;
import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.event.ReadyLoadingEvent;
import com.zennevex.shikamaru.presentation.event.ReloadPageEvent;
import com.zennevex.shikamaru.presentation.event.SetWeexTitleEvent;
import com.zennevex.shikamaru.presentation.event.ShowInfoPageEvent;
import com.zennevex.shikamaru.presentation.event.ShowLoginWindowEvent;
import com.zennevex.shikamaru.presentation.event.ShowShareWindowEvent;
import com.zennevex.shikamaru.presentation.event.UpdateSubsFeedsEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.model.ActionSheetListType;
import com.zennevex.shikamaru.presentation.model.ActionType;
import com.zennevex.shikamaru.presentation.model.AgentType;
import com.zennevex.shikamaru.presentation.model.CheckResultType;
import com.zennevex.shikamaru.presentation.model.ConversationType;
import com.zennevex.shikamaru.presentation.model.HouseOfferType;
import com.zennevex.shikamaru.presentation.model.InfoPageType;
import com.zennevex.shikamaru.presentation.model.LoadingType;
import com.zennevex.shikamaru.presentation.model.ShareType;
import com.zennevex.shikamaru.presentation.model.ToastType;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.presentation.view.dialog.ActionSheetDialog;
import com.zennevex.shikamaru.presentation.view.dialog.AgentBoxDialog;
import com.zennevex.shikamaru.presentation.view.dialog.QuotationDialog;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.orhanobut.logger.Logger;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class NavigatorModule extends WXModule {

    private static final String TAG = "NavigatorModule";
    /**
     * At most one loading dialog per module instance; it is non-null from showLoading until
     * hideLoading clears it.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Fetched once, when the module is created, from the shared IM delegate instance.
     */
    private IMDelegate delegate = IMDelegateImpl.getInstance();

    @JSMethod
    public void canOpen(String packageName, JSCallback callback){
        boolean isExist = SystemUtils.checkPackage(mWXSDKInstance.getContext(),packageName);
        // The answer goes to the script as 1 when the package is installed and 0 when it is not,
        // wrapped in CheckResultType rather than sent as a boolean.
        callback.invoke(new CheckResultType(isExist?1:0));
    }

    @JSMethod
    public void goBack() {
        // Closes the page only when the Weex context is an Activity; any other context makes this
        // a no-op.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            ((Activity) mWXSDKInstance.getContext()).finish();
        }
    }

    @JSMethod
    public void getToken(JSCallback callback){
        // A call without a callback reads nothing and returns nothing.
        if (callback!=null){
            Log.d(TAG,"getToken");
            String token = UserInfoManager.getToken(mWXSDKInstance.getContext());
            callback.invoke(token);
        }
    }

    @JSMethod
    public void getHost(JSCallback callback){
        if (callback!=null){
            String host = "https://www.host.example";
            callback.invoke(host);
        }
    }

    @JSMethod
    public void getVersion(JSCallback callback){
        if (callback!=null){
            String version = SystemUtils.getAppVersionName(mWXSDKInstance.getContext());
            callback.invoke(version);
        }
    }

    @JSMethod
    public void reload(){
        EventManager.fire(new ReloadPageEvent());
    }

    @JSMethod
    public void setTitle(String title){
        Log.d(TAG,"title: "+title);
        // The same event class carries both a title and page actions; the constructor flag is
        // false here and true in setAction.
        SetWeexTitleEvent event = new SetWeexTitleEvent(false);
        event.title = title;
        EventManager.fire(event);
    }

    @JSMethod
    public void setAction(ActionType[] actions){
        Log.d(TAG,"setAction");
        SetWeexTitleEvent event = new SetWeexTitleEvent(true);
        event.actionType = actions;
        // Tags the actions with the page number currently stored in WeexHelper, which the event's
        // handler receives along with them.
        event.page = WeexHelper.getWeexPageNum();
        EventManager.fire(event);
    }

    @JSMethod
    public void showShare(ShareType model){
    }

    @JSMethod
    public void login(){
        Log.d(TAG,"login");
        // The login window is built on an Activity, so it opens only when the Weex context is one.
        if (mWXSDKInstance.getContext() instanceof Activity){
            LoginPanelWindow loginPanelWindow = new LoginPanelWindow((Activity) mWXSDKInstance.getContext());
            loginPanelWindow.show();
        }
    }

    @JSMethod
    public void logout(){
        Log.d(TAG,"logout");
        // Logout reuses the login-window event with a null argument and sets the logout flag so
        // the handler can tell the two apart.
        ShowLoginWindowEvent event = new ShowLoginWindowEvent(null);
        event.logout = true;
        EventManager.fire(event);
    }

    @JSMethod
    public void openUrl(String url){
        new Navigator().weexNavigator(mWXSDKInstance.getContext(),url);
    }

    @JSMethod
    public void showActionSheet(ActionSheetListType[] list) {
        ActionSheetDialog dialog = new ActionSheetDialog(mWXSDKInstance.getContext(),list);
        dialog.show();
        // Set right after show, so a tap outside the sheet closes it.
        dialog.setCanceledOnTouchOutside(true);
    }

    @JSMethod
    public void showAgentBox(Object coach){
        try {
            // Script objects arrive as fastjson JSONObject; any other type is ignored and no
            // dialog appears.
            if (coach instanceof JSONObject) {
                JSONObject data = (JSONObject) coach;
                String id = data.getString("id");
                String avatar = data.getString("avatar");
                // Integer rather than int, so a missing vipLevel or subscribed key stays null
                // instead of throwing.
                Integer vipLevel = data.getInteger("vipLevel");
                String name = data.getString("name");
                String description = data.getString("description");
                Integer subscribed = data.getInteger("subscribed");
                String phone = data.getString("phone");
                AgentType model = new AgentType(id,avatar,vipLevel,name,description,subscribed,phone);
                // The raw script object is passed along with the parsed model.
                AgentBoxDialog dialog = new AgentBoxDialog(mWXSDKInstance.getContext(),model,coach);
                dialog.show();
            }
        }catch (Exception e){
            // Any failure while reading fields or opening the dialog is only logged; the script
            // gets no signal.
            Logger.e(e.toString());
        }
    }

    @JSMethod
    public void share(ShareType data, JSCallback callback) {
        ShowShareWindowEvent event = new ShowShareWindowEvent();
        // The callback travels inside the event, so whoever handles the share can answer the
        // script later.
        event.callback = callback;
        event.model = data;
        EventManager.fire(event);
    }

    @JSMethod
    public void showLoading(LoadingType data) {
        try {
            if (mWXSDKInstance.getContext() instanceof Activity) {
                // Skips a finishing Activity and does nothing while a dialog already exists, so
                // repeated calls never stack dialogs. A null data throws inside the try and is
                // swallowed, so no dialog appears.
                if (!((Activity) mWXSDKInstance.getContext()).isFinishing() && mProgressDialog == null) {
                    mProgressDialog = ProgressDialog.show(mWXSDKInstance.getContext(), "", data.text, true);
                }
            }
        }catch (Exception e){

        }
    }

    @JSMethod
    public void ready() {
        EventManager.fire(new ReadyLoadingEvent());
    }

    @JSMethod
    public void showInfoPage(InfoPageType page) {
        EventManager.fire(new ShowInfoPageEvent(page));
    }

    /**
     * The data argument is not read by hideLoading, so null is enough here.
     */
    @Override
    public void onActivityDestroy() {
        // A loading dialog still showing goes with its page.
        hideLoading(null);
    }

    @JSMethod
    public void hideLoading(LoadingType data) {
        try {
            // The null check makes repeat calls harmless, and clearing the field lets the next
            // showLoading create a fresh dialog. If dismiss throws, the exception is swallowed and
            // the field keeps its old value.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }catch (Exception e){

        }
    }

    @JSMethod
    public void showToast(ToastType data) {
        // Any duration above 3 gives a long toast: 3 shows short, 4 shows long.
        Toast.makeText(mWXSDKInstance.getContext(), data.text, data.duration > 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)
                .show();
    }

    @JSMethod
    public void startConversation(ConversationType data) {
        String targetId = data.chatUserId;
        // The navigator processes the conversation data first, then the private chat opens with
        // the chatUserId read above.
        new Navigator().handleConversationData(mWXSDKInstance.getContext(),delegate,data);
        delegate.startPrivateChat(mWXSDKInstance.getContext(), targetId);
    }

    @JSMethod
    public void updateFeeds() {
        EventManager.fire(new UpdateSubsFeedsEvent());
    }

    @JSMethod
    public void trackEvent(String event,Object data){
        // Without data the event is tracked with a null map. A JSONObject has every key copied
        // with its value read as a string, so {"a":1} becomes a→"1". Any other type sends an empty
        // map.
        if (data!=null) {
            HashMap<String, String> map = new HashMap<>();
            try {
                if (data instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) data;
                    Set<String> dataSet = jsonObject.keySet();
                    if (dataSet.size() > 0) {
                        for (String setKey : dataSet) {
                            String value = jsonObject.getString(setKey);
                            map.put(setKey, value);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure part-way through copying is logged and the event is still tracked with
                // the entries copied so far.
                Logger.e(e.toString());
            }
            TrackEventUtils.trachEvent(mWXSDKInstance.getContext(), event, map);
        }else {
            TrackEventUtils.trachEvent(mWXSDKInstance.getContext(), event, null);
        }
    }

    @JSMethod
    public void showHouseOffers(final HouseOfferType type) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            final Activity context = (Activity) mWXSDKInstance.getContext();
            // The fetch is skipped for a finishing Activity or an empty id; otherwise the
            // house-detail use case runs with type.id as its parameter and answers through the
            // observer below.
            if (!context.isFinishing() && !TextUtils.isEmpty(type.id)) {
                AndroidApplicationLike.getInstance().getApplicationComponent().getHouseDetail().execute(new DefaultObserver<SkmrSearch.SkmrHouseInfoRsp>() {
                    @Override
                    public void onNext(SkmrSearch.SkmrHouseInfoRsp rsp) {
                        super.onNext(rsp);
                        if (rsp != null) {
                            List<SkmrSearch.UnitDetail> unitList = rsp.getUnitsList();
                            // The Activity is checked again because the response arrives later and
                            // the page may have closed meanwhile. An empty unit list shows
                            // nothing.
                            if (unitList != null && unitList.size() > 0 && !context.isFinishing()) {
                                // The third argument is true only for more than two units: 3 units
                                // pass true, 2 pass false.
                                QuotationDialog dialog = new QuotationDialog(context, rsp, unitList.size() > 2 ? true : false);
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the base observer's handling runs; the page gets no
                        // dialog and no message.
                        super.onError(e);
                    }
                },type.id);
            }
        }
    }

    private void dismissDialog(Dialog dialog){
        if(dialog!=null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

}
