package com.zennevex.shikamaru.presentation.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.LoginEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.presenter.WeChatLoginPresenter;
import com.zennevex.shikamaru.presentation.view.LoginRefreshView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.presentation.view.dialog.LoadingDialog;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

/**
 * Phone login, first step: the phone number, then the code page ("/xiaolu/utils/loginauth",
 * started for a result so that a login there closes this page too). Given a WeChat authorization
 * code (the login panel hands it over), it logs in with WeChat at once.
 */
public class LoginFragment extends BaseFragment implements LoginRefreshView, TitleBar.OnButtonClickListener,
        View.OnClickListener {

    /**
     * Extra and argument holding the WeChat authorization code.
     */
    public static final String KEY_WECHAT_CODE = "wechatCode";

    /**
     * Request code of the code page; LoginActivity closes when it answers RESULT_OK.
     */
    public static final int REQUEST_LOGIN_AUTH = 1001;

    @Inject
    WeChatLoginPresenter weChatLoginPresenter;
    @Inject
    LoginManager loginManager;

    private EditText mEtPhoneView;
    private View mTvNextView;
    private LoadingDialog loadingDialog;

    public static LoginFragment newInstance(String weChatCode) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(KEY_WECHAT_CODE, weChatCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * What every login does when the backend has answered (the data layer has already stored the
     * user and set the token on the API): the login flag and token in the preferences, then the
     * LoginEvent (MainActivity turns it into the LoginStatusChangeEvent).
     */
    static void onLoggedIn(Context context, SkmrUser.SkmrLoginInfoRsp rsp) {
        UserInfoManager.setLogin(context, true);
        UserInfoManager.saveToken(context, rsp.getAuthToken());
        LoginEvent event = new LoginEvent();
        event.model = rsp;
        EventManager.fire(event);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.tb_login_phone_titleBar);
        titleBar.setOnButtonClickListener(this);
        mEtPhoneView = (EditText) rootView.findViewById(R.id.et_login_phone);
        mTvNextView = rootView.findViewById(R.id.tv_login_next);
        mTvNextView.setOnClickListener(this);
        // The button is enabled once the number has all 11 digits.
        mEtPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvNextView.setEnabled(s.toString().trim().length() == 11);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weChatLoginPresenter.setView(this);
        String weChatCode = getArguments() != null ? getArguments().getString(KEY_WECHAT_CODE) : null;
        if (savedInstanceState == null && !TextUtils.isEmpty(weChatCode)) {
            showLoading();
            weChatLoginPresenter.initialize(weChatCode);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_next) {
            String phone = mEtPhoneView.getText().toString().trim();
            if (!isPhoneNumber(phone)) {
                showToastMessage(getString(R.string.login_phone_invalid));
                return;
            }
            hideSoftInput();
            ARouter.getInstance()
                    .build("/xiaolu/utils/loginauth")
                    .withString(LoginAuthCodeFragment.KEY_PHONE, phone)
                    .navigation(mActivity, REQUEST_LOGIN_AUTH);
        }
    }

    @Override
    public void loginSuccess(SkmrUser.SkmrLoginInfoRsp rsp) {
        hideLoading();
        onLoggedIn(mActivity, rsp);
        showToastMessage(getString(R.string.login_success));
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void loginFailed() {
        // The phone form stays, so the user can log in by phone instead.
        hideLoading();
        showToastMessage(getString(R.string.login_wechat_failed));
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLeftClick() {
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onDestroy() {
        hideLoading();
        weChatLoginPresenter.destroy();
        super.onDestroy();
    }
}
