package com.zennevex.shikamaru.presentation.view.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.WeChatRespEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.InitializeInjectorUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.fragment.LoginFragment;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * The login gate: a bottom panel offering WeChat or phone login. WeChat sends SendAuth to the
 * WeChat app; its answer comes back through WXEntryActivity as a WeChatRespEvent, and the
 * authorization code is handed to the login page, which logs in with it. Phone opens the phone
 * login page. The panel listens for WeChat answers only while it is shown.
 */
public class LoginPanelWindow extends PopupWindow implements TitleBar.OnButtonClickListener, View.OnClickListener,
        EventListenerInterface {

    /**
     * Scope asked of WeChat: the user's basic profile.
     */
    private static final String WECHAT_AUTH_SCOPE = "snsapi_userinfo";
    private static final String WECHAT_AUTH_STATE = "shikamaru_login";

    @Inject
    LoginManager loginManager;

    private Activity mContext;
    private View mMenuView;
    private IWXAPI wxApi;

    public LoginPanelWindow(Activity context) {
        super(context);
        this.mContext = context;
        InitializeInjectorUtils.getInstance().getUserComponent(context).inject(this);
        initWindow(context);
    }

    private void initWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_login_panel, null);

        TitleBar titleBar = (TitleBar) mMenuView.findViewById(R.id.tb_login_titleBar);
        titleBar.setOnButtonClickListener(this);
        mMenuView.findViewById(R.id.rl_login_wechat).setOnClickListener(this);
        mMenuView.findViewById(R.id.rl_login_phone).setOnClickListener(this);

        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // A touch released above the panel closes it; every touch is consumed.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = mMenuView.findViewById(R.id.login_pop_layout).getTop();
                if (event.getAction() == MotionEvent.ACTION_UP && (int) event.getY() < top) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Shows the panel at the bottom of the host activity and starts listening for WeChat answers.
     */
    public void show() {
        if (mContext.isFinishing() || isShowing()) {
            return;
        }
        EventManager.addListener(this);
        backgroundAlpha(0.6f);
        showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login_wechat:
                TrackEventUtils.trachEvent(mContext, "v1_login_wechat_click");
                sendWeChatAuth();
                break;
            case R.id.rl_login_phone:
                dismiss();
                new Navigator().navigateToPhoneLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the WeChat app for an authorization code. The panel stays open until the answer comes.
     */
    private void sendWeChatAuth() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(mContext, GlobalConstants.WECHAT_APP_ID, false);
            wxApi.registerApp(GlobalConstants.WECHAT_APP_ID);
        }
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(mContext, R.string.login_wechat_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WECHAT_AUTH_SCOPE;
        req.state = WECHAT_AUTH_STATE;
        wxApi.sendReq(req);
    }

    /**
     * WeChat's answer, from WXEntryActivity. Answers to shares (no SendAuth.Resp) are not ours.
     */
    @Subscribe
    public void onWeChatRespEvent(WeChatRespEvent event) {
        BaseResp resp = event.getBaseResp();
        if (resp != null && !(resp instanceof SendAuth.Resp)) {
            return;
        }
        switch (event.getResult_code()) {
            case BaseResp.ErrCode.ERR_OK:
                if (TextUtils.isEmpty(event.getCode())) {
                    Toast.makeText(mContext, R.string.login_wechat_failed, Toast.LENGTH_SHORT).show();
                    break;
                }
                dismiss();
                // The login page logs in with the code (LoginWithWeChat) and closes when done.
                ARouter.getInstance()
                        .build("/xiaolu/utils/phonelogin")
                        .withString(LoginFragment.KEY_WECHAT_CODE, event.getCode())
                        .navigation(mContext);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(mContext, R.string.login_wechat_cancel, Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(mContext, R.string.login_wechat_denied, Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(mContext, R.string.login_wechat_failed, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onLeftClick() {
        dismiss();
    }

    @Override
    public void onRightClick() {
    }

    /**
     * Dims or restores the host activity's window behind the panel.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Stops listening, restores the host window and closes the panel.
     */
    @Override
    public void dismiss() {
        EventManager.removeListener(this);
        backgroundAlpha(1f);
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        super.dismiss();
    }
}
