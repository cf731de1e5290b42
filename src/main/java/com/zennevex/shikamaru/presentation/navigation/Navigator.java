/*
 * Routes the app to its screens. Most methods build an ARouter path, attach extras and launch it.
 * weexNavigator takes URL strings from Weex pages and sends each one, by prefix, to one of those
 * methods, the dialer, WeChat or search. Search URLs are decoded into a protobuf house-list
 * request plus a SearchUnitParam, and bundle URLs are unwrapped by navigate. Chat helpers use an
 * IMDelegate to send a house unit card message. The class holds no fields, so the single injected
 * instance can serve every caller.
 */
package com.zennevex.shikamaru.presentation.navigation;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.shikamaru.presentation.event.FinishWeexPageEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.model.ConversationType;
import com.zennevex.shikamaru.presentation.model.SearchUnitParam;
import com.zennevex.shikamaru.presentation.model.ShareType;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.orhanobut.logger.Logger;

import io.rong.imlib.model.Conversation;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 页面跳转管理类
 */
@Singleton
public class Navigator {

  @Inject
  public Navigator() {
  }

  public void navigateToCitySelector(String initialCityName) {
    ARouter.getInstance()
        .build("/xiaolu/utils/selectcity")
        .withString("initialCityName", initialCityName)
        .navigation();
  }

  public void navigateToPhoneLogin() {
    ARouter.getInstance()
        .build("/xiaolu/utils/phonelogin")
        .navigation();
  }

  public void navigateToWebView(String targetUrl) {
    ARouter.getInstance()
        .build("/xiaolu/utils/webpage")
        .withString("targetUrl", targetUrl)
        .navigation();
  }

  /**
   * The unit type is stored in SearchUtils before routing, as well as passed as the "unitType"
   * extra. The title travels as "param1".
   */
  public void navigatePreliminarySearch(int unitType, String title) {
    SearchUtils.setUnitType(unitType);
    ARouter.getInstance()
        .build("/xiaolu/utils/preliminarysearch")
        .withInt("unitType", unitType)
        .withString("param1", title)
        .navigation();
  }

  public void navigateDeepSearch(SkmrSearch.SkmrHouseListReq model) {
    ARouter.getInstance()
        .build("/xiaolu/utils/deepsearch")
        .withSerializable("unitListReq", model)
        .navigation();
  }

  /**
   * Uses the same route as the one-argument overload, and adds the search page flags under
   * "searchUnitParam".
   */
  public void navigateDeepSearch(SkmrSearch.SkmrHouseListReq model, SearchUnitParam unitParam) {
    ARouter.getInstance()
        .build("/xiaolu/utils/deepsearch")
        .withSerializable("unitListReq", model)
        .withSerializable("searchUnitParam", unitParam)
        .navigation();
  }

  /**
   * The mode is fixed to "select". The caller's origin code goes in "paramFrom".
   */
  public void navigateToMapSelect(int from) {
    ARouter.getInstance()
        .build("/xiaolu/utils/mapselect")
        .withString("param1", "select")
        .withInt("paramFrom", from)
        .navigation();
  }

  public void navigateToMapSelect(String mode) {
    ARouter.getInstance()
        .build("/xiaolu/utils/mapselect")
        .withString("param1", mode)
        .navigation();
  }

  /**
   * The map route is shared with selection, and "view" in param1 picks display mode. The detail
   * text is sent under the "address" key.
   */
  public void navigateToViewMap(double lat, double lng, String title, String detail, int zoom) {
    ARouter.getInstance()
        .build("/xiaolu/utils/mapselect")
        .withString("param1", "view")
        .withDouble("latitude", lat)
        .withDouble("longitude", lng)
        .withString("title", title)
        .withString("address", detail)
        .withInt("zoom", zoom)
        .navigation();
  }


  public void navigateToNearList(String url) {
    if(url.contains("nearby/list")){
      url = url.replace("nearby/list","/xiaolu/utils/nearby/lists");
    }
    ARouter.getInstance().build(Uri.parse(url)).navigation();
  }

  public void navigateToMySubscription() {
    // fragmentName picks the subscription list within the nearby lists page.
    String url = "shikamaru:///xiaolu/utils/nearby/lists?fragmentName=subscription";
    ARouter.getInstance().build(Uri.parse(url)).navigation();
  }

  public void navigateToWxPage(String bundleUrl, String title) {
    ARouter.getInstance()
        .build("/xiaolu/utils/wxpage")
        .withString("bundleUrl", bundleUrl)
        .withString("title", title)
        .navigation();
  }

  /**
   * The common route hosts several pages, and param1 names which one opens. The next three methods
   * differ only in that value.
   */
  public void navigateToSettings() {
    ARouter.getInstance()
        .build("/xiaolu/utils/common")
        .withString("param1", "pageSettings")
        .navigation();
  }

  public void navigateToSubsManager() {
    ARouter.getInstance()
        .build("/xiaolu/utils/common")
        .withString("param1", "pageSubsManager")
        .navigation();
  }

  public void navigateToPushSetting() {
    ARouter.getInstance()
        .build("/xiaolu/utils/common")
        .withString("param1", "pushSetting")
        .navigation();
  }

  public void navigateToSubsRecomend() {
    ARouter.getInstance()
        .build("/xiaolu/utils/common")
        .withString("param1", "pageSubsRecommend")
        .navigation();
  }

  public void navigateToMyCollection() {
    ARouter.getInstance()
        .build("/xiaolu/utils/mycollection")
        .navigation();
  }

  /**
   * The chat user id is passed as "targetId".
   */
  public void navigateToMyCollection(@NonNull String chatUserId) {
    ARouter.getInstance()
        .build("/xiaolu/utils/mycollection")
        .withString("targetId", chatUserId)
        .navigation();
  }

  /**
   * Starting with an Activity and a request code launches for a result, which comes back to that
   * Activity's onActivityResult.
   */
  public void navigateToMyCollection(Activity context, int requestCode) {
    ARouter.getInstance()
        .build("/xiaolu/utils/mycollection")
        .navigation(context, requestCode);
  }

  public void navigate(String url) {
    String weexscheme = "shikamaru://weex/open?bundleUrl=";
    String weexscheme2 = "shikamaru://weex/open?bundle_url=";
    if (url.startsWith(weexscheme)) {
      String title = Uri.parse(url).getQueryParameter("title");
      // Strips the scheme prefix and keeps the remaining bundle URL whole (scheme, host and query:
      // the page reads its parameters from it). The title comes from the query of the full URL.
      Uri uri = Uri.parse(url.replaceAll("shikamaru://weex/open\\?bundleUrl=", ""));
      navigateToWxPage(uri.toString(), title == null ? "" : title);
    } else if (url.startsWith(weexscheme2)) {
      String title = Uri.parse(url).getQueryParameter("title");
      Uri uri = Uri.parse(url.replaceAll("shikamaru://weex/open\\?bundle_url=", ""));
      navigateToWxPage(uri.toString(), title == null ? "" : title);
    } else {
      // A URL with neither prefix is itself used as the bundle URL, with its own title parameter
      // or "".
      String title = Uri.parse(url).getQueryParameter("title");
      navigateToWxPage(url, title == null ? "" : title);
    }
  }

  /**
   * ACTION_DIAL only opens the dialer with the tel: URI prefilled; it does not place the call. The
   * resolveActivity check skips the launch when no app can handle it.
   */
  private void callPhone(Context context, String phoneNumStr) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    Uri data = Uri.parse(phoneNumStr);
    intent.setData(data);
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    }
  }

  /**
   * Targets the WeChat launcher activity by explicit component. NEW_TASK lets a non-Activity
   * context start it. There is no resolve check here; when reached from weexNavigator, a failed
   * start is caught and logged there.
   */
  private void openWechat(Context context) {
    Intent intent = new Intent();
    ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
    intent.setAction(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.setComponent(componentName);
    context.startActivity(intent);
  }

  //这个是处理weex通用协议的，尽量不要加东西
  public void weexNavigator(Context context, String url) {
    // The try covers every branch, so number parse errors and failed launches are logged instead
    // of thrown to the Weex caller.
    try {
      if (!TextUtils.isEmpty(url)) {
        if (url.startsWith("tel:")) {
          callPhone(context, url);
        } else if (url.startsWith("wechat")) {
          openWechat(context);
        } else if (url.startsWith("shikamaru://weex/open")) {
          // Only replace=1 fires FinishWeexPageEvent, and it does so before the new page opens.
          // Any other value, or none, just opens the page.
          String repalce = Uri.parse(url).getQueryParameter("replace");
          if (!TextUtils.isEmpty(repalce)) {
            if (repalce.equals("1")) {
              EventManager.fire(new FinishWeexPageEvent());
            }
          }
          navigate(url);
        } else if (url.startsWith("shikamaru://search/units")) {
          navigatorSearch(url);
        } else if (url.equals("shikamaru://subscriptions/my")) {
          navigateToSubsManager();
        } else if (url.contains("shikamaru://common/map")) {
          Uri mapUri = Uri.parse(url);
          // mapL holds longitude and mapN latitude. They are passed in navigateToViewMap's (lat,
          // lng) order, and the URL's title and address become its title and detail. For example,
          // latitude=31.2&longitude=121.5&zoom=15 opens the map at 31.2, 121.5, zoom 15. A missing
          // or non-numeric value throws, which the outer catch logs.
          String mapL = mapUri.getQueryParameter("longitude");
          String mapN = mapUri.getQueryParameter("latitude");
          String mapZ = mapUri.getQueryParameter("zoom");
          String mapT = mapUri.getQueryParameter("address");
          String mapD = mapUri.getQueryParameter("title");
          double mapl = Double.parseDouble(mapL);
          double mapn = Double.parseDouble(mapN);
          int mapz = Integer.parseInt(mapZ);
          navigateToViewMap(mapn, mapl, mapD, mapT, mapz);
        } else if (url.contains("shikamaru://favorites/my")) {
          navigateToMyCollection();
        } else if (url.contains("shikamaru://common/webview")) {
          navigatorWebByWeex(url);
        } else if (url.contains("shikamaru://houses/photos")) {
          Uri photosUri = Uri.parse(url);
          String id = photosUri.getQueryParameter("id");
          String title = photosUri.getQueryParameter("title");
          navigateToUnitGallery(id, title);
        } else if (url.contains("shikamaru://communities/history-units")) {
          // The history page receives the whole original URL as param2 and reads its own
          // parameters from it.
          ARouter.getInstance()
                  .build("/xiaolu/utils/common")
                  .withString("param1", "pageHouseHistory")
                  .withString("param2", url)
                  .navigation();
        } else if (url.startsWith("http")) {
          // Plain web links are checked last, so a shikamaru pattern anywhere in the URL takes
          // priority.
          navigateToWebView(url);
        }
      }
    } catch (Exception e) {
      // Errors are only logged; the caller gets no signal that navigation failed.
      Logger.e(e.toString());
    }
  }

  /**
   * The web address is read from the "url" query parameter; if it is absent or empty, nothing
   * opens.
   */
  private void navigatorWebByWeex(String url) {
    Uri uri = Uri.parse(url);
    String webUrl = uri.getQueryParameter("url");
    if (!TextUtils.isEmpty(webUrl)) {
      navigateToWebView(webUrl);
    }
  }

  /**
   * For search/units URLs, "value" is used as the topic id whatever "key" says, and no
   * SearchUnitParam is passed. Every other URL goes through weexNavigator.
   */
  public void navigatorSearchResultByTopicId(Context context, String url) {
    if (url.contains("search/units")) {
      Uri uri = Uri.parse(url);
      String value = uri.getQueryParameter("value");
      if (value == null) value = "";
      SkmrSearch.SkmrHouseListReq.Builder skmrUnitListReq = SkmrSearch.SkmrHouseListReq.newBuilder()
              .setTopicId(value);
      navigateDeepSearch(skmrUnitListReq.build());
    } else {
      weexNavigator(context, url);
    }
  }

  private void navigatorSearch(String url) {
    Uri uri = Uri.parse(url);
    String key = uri.getQueryParameter("key");
    String value = uri.getQueryParameter("value");
    String type = uri.getQueryParameter("type");
    String name = uri.getQueryParameter("name");
    String lat = uri.getQueryParameter("lat");
    String lng = uri.getQueryParameter("lng");
    String no_edit = uri.getQueryParameter("no_edit");
    String no_subscribe = uri.getQueryParameter("no_subscribe");
    String no_history = uri.getQueryParameter("no_history");
    String no_share = uri.getQueryParameter("no_share");

    // The no_* flags are passed through as raw strings and may be null.
    SearchUnitParam unitParam = new SearchUnitParam(no_edit, no_subscribe, no_history);
    unitParam.setNo_share(no_share);

    String topic_id = "topic_id";

    // Nulls are replaced with "" because protobuf map fields reject null values, and these four
    // strings go into the tip map below.
    if (key == null) key = "";
    if (value == null) value = "";
    if (type == null) type = "";
    if (name == null) name = "";

    int unitType;
    // "sell" and any unrecognised or missing type give 0; only "rent" gives 1.
    if ("sell".equals(type)) {
      unitType = 0;
    } else if ("rent".equals(type)) {
      unitType = 1;
    } else {
      unitType = 0;
    }

    //处理新的请求
    SkmrSearch.SearchTip.Builder searchTip1 = SkmrSearch.SearchTip.newBuilder();
    SkmrSearch.SkmrHouseListReq.Builder skmrUnitListReq = SkmrSearch.SkmrHouseListReq.newBuilder()
            .setUnitTypeValue(unitType);
    Map<String, String> searchTipMap = new HashMap<>();
    searchTipMap.put("key", key);
    searchTipMap.put("value", value);
    searchTipMap.put("name", name);
    searchTipMap.put("type", type);
    // The tip map carries the four query values unchanged, including the original type string.
    searchTip1.putAllTip(searchTipMap);
    skmrUnitListReq.setSearchTips(searchTip1);


    // These steps run in order inside a swallowing catch. With lat=abc&lng=121.5, parsing lat
    // throws, so lng and any topic id stay unset, yet navigation still happens.
    try {
      if (!TextUtils.isEmpty(lat)) {
        skmrUnitListReq.setLat(Double.parseDouble(lat));
      }
      if (!TextUtils.isEmpty(lng)) {
        skmrUnitListReq.setLng(Double.parseDouble(lng));
      }
      // The key match ignores case. For example, key=TOPIC_ID&value=42 sets topic id "42".
      if (topic_id.equalsIgnoreCase(key)) {
        skmrUnitListReq.setTopicId(value);
      }
    } catch (Exception e) {
    }
    navigateDeepSearch(skmrUnitListReq.build(), unitParam);
  }


  public void chatUrlAnalysis(String url) {
    try {
      Uri uri = Uri.parse(url);
      String bundle = uri.getQueryParameter("fjk_bundle");
      if (!TextUtils.isEmpty(bundle)) {
        String newUrl = bundle + "?url=" + URLEncoder.encode(url, "UTF-8");
        navigate(newUrl);
      } else {
        navigateToWebView(url);
      }
    } catch (Exception e) {
      Logger.e(e.toString());
    }
  }

  /**
   * A null ShareType does nothing. Otherwise its title, url, description and image form a card,
   * which the IM delegate sends to a recent conversation.
   */
  public void navigatorToChat(Context context, ShareType shareType) {
    if (shareType != null) {
      IMDelegate imDelegate = IMDelegateImpl.getInstance();
      HouseUnitMessage message = HouseUnitMessage.obtain(shareType.title, shareType.url);
      message.setMessageDescription(shareType.description)
              .setMessageImageUrl(shareType.imageUrl);
      imDelegate.sendHouseUnitMessage2RecentConversation(context, message);
    }
  }

  /**
   * title can be null, as the one-argument overload passes.
   */
  public void navigateToUnitGallery(String unitId, String title) {
    ARouter.getInstance()
            .build("/xiaolu/utils/unitGallery")
            .withString("param1", unitId)
            .withString("key_title", title)
            .navigation();
  }

  public void navigateToUnitGallery(String unitId) {
    navigateToUnitGallery(unitId, null);
  }

  /**
   * When alwaysSendFirstMessage is 1, the first message is sent at once. Otherwise it is sent only
   * if the conversation lookup finds no conversation, or one whose latest message id is 0. Sending
   * happens inside the callback.
   */
  public void handleConversationData(final Context context, final IMDelegate delegate, final ConversationType data) {
    final String targetId = data.chatUserId;
    if (data.alwaysSendFirstMessage == 1) {
      sendMessage(context, delegate, data);
    } else {
      delegate.getConversation(targetId, new IMDelegate.ResultCallback<Conversation>() {
        @Override
        public void onSuccess(Conversation conversation) {
          if (conversation == null || conversation.getLatestMessageId() == 0) {
            Navigator.this.sendMessage(context, delegate, data);
          }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
          // A failed lookup still sends, so errors lean towards sending the first message rather
          // than skipping it.
          Navigator.this.sendMessage(context, delegate, data);
        }
      });
    }
  }

  /**
   * Builds the card from the firstMessage* fields and sends it to chatUserId.
   */
  private void sendMessage(Context context, IMDelegate delegate, ConversationType data) {
    String targetId = data.chatUserId;
    HouseUnitMessage message = HouseUnitMessage.obtain(data.firstMessageTitle, data.firstMessageUrl);
    message.setMessageDescription(data.firstMessageDescription)
            .setMessageImageUrl(data.firstMessageImageUrl);
    delegate.sendMessage(context, message, targetId);
  }
}
