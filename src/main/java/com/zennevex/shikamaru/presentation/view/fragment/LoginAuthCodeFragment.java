/*
 * In onCreate the fragment injects its presenters and reads the phone, which is never null after
 * that step. onCreateView wires the views, and onViewCreated attaches this fragment to both
 * presenters before the first code request, so their answers reach it. requestCode records the way
 * asked for, restarts the one countdown timer and calls the verify presenter, whose verifySuccess
 * or verifyFailed call comes back here. submit hands the trimmed code to the login presenter
 * behind a loading dialog, and loginSuccess or loginFailed later hides that dialog. The timer is
 * cancelled with the view, and the dialog and presenters go in onDestroy.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.LoginManager;
import com.zennevex.shikamaru.presentation.presenter.PhoneLoginPresenter;
import com.zennevex.shikamaru.presentation.presenter.RequestPhoneVerifyCodePresenter;
import com.zennevex.shikamaru.presentation.view.LoginRefreshView;
import com.zennevex.shikamaru.presentation.view.PhoneVerifyCodeView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.presentation.view.dialog.LoadingDialog;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

/**
 * Phone login, second step. On entry it asks the backend to send a code to the phone by SMS (again
 * once the countdown has run out; the voice link asks for a call instead, at any time),
 * then logs in with the phone and the code entered. A login answers RESULT_OK and closes the
 * page; an empty or wrong code shows its message and the page stays.
 */
public class LoginAuthCodeFragment extends BaseFragment implements LoginRefreshView, PhoneVerifyCodeView,
        TitleBar.OnButtonClickListener, View.OnClickListener {

    /**
     * Extra and argument holding the phone number.
     */
    public static final String KEY_PHONE = "phone";

    /**
     * The verify request's code field: no picture code is asked for on this page.
     */
    private static final String NO_PICTURE_CODE = "";
    /**
     * Passed as the last argument of the verify presenter's initialize; verifySuccess compares
     * lastVoice against VOICE_CALL to pick its message.
     */
    private static final int VOICE_SMS = 0;
    private static final int VOICE_CALL = 1;
    /**
     * With the one-second tick, the resend label counts down from 60 to 1 before onFinish enables
     * it again.
     */
    private static final long RESEND_INTERVAL_MILLIS = 60 * 1000L;

    @Inject
    PhoneLoginPresenter phoneLoginPresenter;
    @Inject
    RequestPhoneVerifyCodePresenter requestPhoneVerifyCodePresenter;
    @Inject
    LoginManager loginManager;

    private String phone;
    private EditText mEtCodeView;
    private TextView mTvResendView;
    private TextView mTvVoiceView;
    private LoadingDialog loadingDialog;
    private CountDownTimer countDownTimer;
    /**
     * Way of the code asked for last (VOICE_SMS or VOICE_CALL), for the message once it is sent.
     */
    private int lastVoice;

    public static LoginAuthCodeFragment newInstance(String phone) {
        LoginAuthCodeFragment fragment = new LoginAuthCodeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        // A missing argument leaves an empty phone, so the label and both requests still get a
        // non-null string.
        phone = getArguments() != null ? getArguments().getString(KEY_PHONE) : null;
        if (phone == null) {
            phone = "";
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_login_auth_code, container, false);
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.tb_login_auth_titleBar);
        titleBar.setOnButtonClickListener(this);
        TextView tvPhoneView = (TextView) rootView.findViewById(R.id.tv_login_auth_phone);
        tvPhoneView.setText(getString(R.string.login_auth_sent_format, phone));
        mEtCodeView = (EditText) rootView.findViewById(R.id.et_login_auth_code);
        mTvResendView = (TextView) rootView.findViewById(R.id.tv_login_auth_resend);
        mTvVoiceView = (TextView) rootView.findViewById(R.id.tv_login_auth_voice);
        mTvResendView.setOnClickListener(this);
        mTvVoiceView.setOnClickListener(this);
        rootView.findViewById(R.id.tv_login_auth_submit).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneLoginPresenter.setView(this);
        requestPhoneVerifyCodePresenter.setView(this);
        // Only a first creation asks for the SMS; after a restore savedInstanceState is non-null
        // and no new code is sent.
        if (savedInstanceState == null) {
            requestCode(VOICE_SMS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_auth_resend:
                requestCode(VOICE_SMS);
                break;
            case R.id.tv_login_auth_voice:
                requestCode(VOICE_CALL);
                break;
            case R.id.tv_login_auth_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for a code and starts the countdown at once, so a request that gets no answer can be
     * repeated once it has run out.
     */
    private void requestCode(int voice) {
        // Set before the request, so the message names the way asked for last; when SMS and voice
        // are asked in turn, a late answer to the first shows the second one's message.
        lastVoice = voice;
        // A voice request also restarts the countdown, so it disables the SMS resend link for the
        // full minute as well.
        startCountDown();
        requestPhoneVerifyCodePresenter.initialize(NO_PICTURE_CODE, phone, voice);
    }

    private void submit() {
        // Trimmed, so a code of only spaces counts as empty and nothing is sent.
        String code = mEtCodeView.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToastMessage(getString(R.string.login_auth_code_empty));
            return;
        }
        hideSoftInput();
        // The dialog stays until loginSuccess or loginFailed hides it.
        showLoading();
        phoneLoginPresenter.initialize(code, phone);
    }

    private void startCountDown() {
        // Cancelling any running timer first keeps two timers from writing the label at once after
        // repeated requests.
        cancelCountDown();
        mTvResendView.setEnabled(false);
        countDownTimer = new CountDownTimer(RESEND_INTERVAL_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: at 59400 ms left, (59400 + 999) / 1000 gives 60, and
                // at 1 ms left it gives 1, so the label never shows 0.
                mTvResendView.setText(getString(R.string.login_auth_countdown_format,
                        (int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // Cleared first, so a later cancelCountDown has no ended timer to cancel.
                countDownTimer = null;
                resetResend();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void resetResend() {
        mTvResendView.setEnabled(true);
        mTvResendView.setText(R.string.login_auth_resend);
    }

    @Override
    public void verifySuccess(String token) {
        showToastMessage(getString(lastVoice == VOICE_CALL ? R.string.login_auth_voice_sent : R.string.login_auth_sms_sent));
    }

    @Override
    public void verifyFailed(SkmrMain.SkmrRspHeader header) {
        // The backend's message (e.g. a wrong phone number); the code can be asked for again.
        cancelCountDown();
        resetResend();
        // A null header or an empty message falls back to the generic send-failed text.
        String message = header != null ? header.getErrorMessage() : null;
        showToastMessage(TextUtils.isEmpty(message) ? getString(R.string.login_auth_send_failed) : message);
    }

    @Override
    public void loginSuccess(SkmrUser.SkmrLoginInfoRsp rsp) {
        // Hidden before finish so the dialog is not left showing over a finishing activity.
        hideLoading();
        // Shared with LoginFragment's WeChat login, so both ways store the flag and token and fire
        // the same event.
        LoginFragment.onLoggedIn(mActivity, rsp);
        showToastMessage(getString(R.string.login_success));
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    @Override
    public void loginFailed() {
        hideLoading();
        // Clears the field for a fresh entry; the countdown keeps running, so a new SMS still
        // waits for it.
        mEtCodeView.setText("");
        showToastMessage(getString(R.string.login_auth_code_wrong));
    }

    private void showLoading() {
        // Created once on first submit and reused for every later one.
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
        // The check keeps a second back tap from finishing an activity that is already finishing.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onDestroyView() {
        // The timer's callbacks write to mTvResendView and call getString, so they must stop with
        // the view; getString would fail once the fragment is detached.
        cancelCountDown();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Hidden first so the dialog does not outlive the page.
        hideLoading();
        phoneLoginPresenter.destroy();
        requestPhoneVerifyCodePresenter.destroy();
        super.onDestroy();
    }
}
