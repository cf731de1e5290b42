package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.LoginAuthCodeFragment;

/**
 * Phone login, second step: the verification code sent to the phone given in the "phone" extra.
 */
@Route(path = "/xiaolu/utils/loginauth")
public class LoginAuthCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        if (savedInstanceState == null) {
            String phone = getIntent().getStringExtra(LoginAuthCodeFragment.KEY_PHONE);
            addFragment(R.id.fragmentContainer, LoginAuthCodeFragment.newInstance(phone));
        }
    }
}
