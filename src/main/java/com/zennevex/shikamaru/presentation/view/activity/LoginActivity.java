package com.zennevex.shikamaru.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.LoginFragment;

/**
 * Phone login: the phone number page. With a WeChat authorization code in the extras (from the
 * login panel) it logs in with WeChat instead.
 */
@Route(path = "/xiaolu/utils/phonelogin")
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // On recreation the FragmentManager restores the fragment.
        if (savedInstanceState == null) {
            String weChatCode = getIntent().getStringExtra(LoginFragment.KEY_WECHAT_CODE);
            addFragment(R.id.fragmentContainer, LoginFragment.newInstance(weChatCode));
        }
    }

    /**
     * The code page was started from here for a result; a login there closes this page too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginFragment.REQUEST_LOGIN_AUTH && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
