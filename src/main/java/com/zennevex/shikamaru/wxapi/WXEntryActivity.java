/*
 * Receives WeChat SDK callbacks in a short-lived activity and turns each response into a
 * WeChatRespEvent fired through EventManager. On first launch the intent goes to the SDK, which
 * calls back onReq or onResp. An intent delivered later to the running activity is instead read
 * directly as a login response by the private handleIntent. Each response path copies the error
 * code into the event, attaches the raw response, fires the event and then finishes the activity.
 */
package com.zennevex.shikamaru.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zennevex.shikamaru.presentation.event.WeChatRespEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
  private final static String TAG = "wechatLogin";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the launch intent is routed through the SDK handler; intents arriving through
    // onNewIntent take the private handleIntent path instead.
    IWXAPI sendAuthApi =
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    sendAuthApi.handleIntent(getIntent(), this);
  }

  /**
   * Requests are only logged here, and this path does not finish the activity.
   */
  @Override public void onReq(BaseReq baseReq) {
    Logger.d(TAG, baseReq.transaction);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  private void handleIntent(Intent intent) {
    // Every extras bundle is parsed as a login response, whatever call produced it; the code field
    // is copied into the event only in the ERR_OK branch.
    SendAuth.Resp baseResp = new SendAuth.Resp(intent.getExtras());
    switch (baseResp.errCode) {
      case BaseResp.ErrCode.ERR_OK:
        String code = baseResp.code;
        WeChatRespEvent event =
            new WeChatRespEvent().setResult_code(BaseResp.ErrCode.ERR_OK).setCode(code);
        event.setBaseResp(baseResp);
        EventManager.fire(event);
        break;
      case BaseResp.ErrCode.ERR_USER_CANCEL:
        WeChatRespEvent user =
            new WeChatRespEvent().setResult_code(BaseResp.ErrCode.ERR_USER_CANCEL);
        user.setBaseResp(baseResp);
        EventManager.fire(user);
        break;
      case BaseResp.ErrCode.ERR_AUTH_DENIED:
        WeChatRespEvent auth =
            new WeChatRespEvent().setResult_code(BaseResp.ErrCode.ERR_AUTH_DENIED);
        auth.setBaseResp(baseResp);
        EventManager.fire(auth);
        break;
      // A code outside the three named cases is copied unchanged into the event, so listeners
      // still receive the raw value.
      default:
        WeChatRespEvent event1 = new WeChatRespEvent().setResult_code(baseResp.errCode);
        event1.setBaseResp(baseResp);
        EventManager.fire(event1);
        break;
    }
    // Runs after every branch, so the activity closes once its single event has been fired.
    finish();
  }

  @Override public void onResp(BaseResp baseResp) {
    try {
      switch (baseResp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
          if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp respAuth = (SendAuth.Resp) baseResp;
            String code = respAuth.code;
            WeChatRespEvent event =
                new WeChatRespEvent().setResult_code(BaseResp.ErrCode.ERR_OK).setCode(code);
            event.setBaseResp(baseResp);
            EventManager.fire(event);
          } else if (baseResp instanceof SendMessageToWX.Resp) {
            WeChatRespEvent event =
                new WeChatRespEvent().setResult_code(BaseResp.ErrCode.ERR_OK);
            event.setBaseResp(baseResp);
            EventManager.fire(event);
          }
          break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
          WeChatRespEvent user =
              new WeChatRespEvent().setResult_code(BaseResp.ErrCode.ERR_USER_CANCEL);
          user.setBaseResp(baseResp);
          EventManager.fire(user);
          break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
          WeChatRespEvent auth =
              new WeChatRespEvent().setResult_code(BaseResp.ErrCode.ERR_AUTH_DENIED);
          auth.setBaseResp(baseResp);
          EventManager.fire(auth);
          break;
        default:
          WeChatRespEvent event1 = new WeChatRespEvent().setResult_code(baseResp.errCode);
          event1.setBaseResp(baseResp);
          EventManager.fire(event1);
          break;
      }
    } catch (Exception e) {
      // An exception from building or firing an event is logged rather than rethrown, so finish
      // still runs.
      Logger.e(e.toString());
    }
    finish();
  }
}
