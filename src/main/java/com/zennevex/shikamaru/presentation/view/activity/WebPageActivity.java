/*
 * Shows a web page by reading the target URL from the launching intent and placing a
 * WebpageFragment for that URL in the layout's fragment container.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Param;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.fragment.WebpageFragment;

/**
 * Display a webpage detail.
 */
@Route(path = "/xiaolu/utils/webpage")
public class WebPageActivity extends BaseActivity {

    public static final String PARAMS_WEBVIEW_TARGET_URL = "targetUrl";

    @Param
    protected String targetUrl;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);

        // Runs only on first creation, so after recreation targetUrl is not read again and stays
        // null while the restored fragment is kept.
        if (savedInstanceState == null) {
            targetUrl = getIntent().getStringExtra(PARAMS_WEBVIEW_TARGET_URL);

            WebpageFragment fragment = WebpageFragment.newInstance(targetUrl);

            addFragment(R.id.fragmentContainer, fragment);
        }
    }
}
