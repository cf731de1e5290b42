/*
 * Hosts a WebView that is created in code, added into the bound FrameLayout, and torn down in
 * onDestroyView. The address travels in the fragment arguments set by newInstance and is read in
 * onCreate. It is loaded in onViewCreated, after the title listener and the WebView settings are
 * in place. The WebViewClient decides, link by link, whether the WebView or Navigator handles it.
 * The WebChromeClient copies page titles into the title bar. The resume and pause callbacks are
 * passed on to the WebView.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.data.util.OkHttpUtils;
import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;

/**
 * Shows one web page (the "targetUrl" of WebPageActivity) in a WebView under a title bar that takes
 * the page's title. http(s) links stay in the view; any other link (tel:, wechat, shikamaru://...)
 * goes to the app's Navigator. Back on the title bar goes back in the page history first, then
 * closes the screen.
 */
public class WebpageFragment extends BaseFragment implements TitleBar.OnButtonClickListener {

    /**
     * The argument key shared by newInstance and onCreate. Both must use the same string or the
     * address is lost.
     */
    private static final String ARG_TARGET_URL = "targetUrl";

    @BindView(R.id.webPage)
    FrameLayout webPage;
    @BindView(R.id.tb_web_titleBar)
    TitleBar tvTitleView;

    private Unbinder unbinder;
    private WebView mWebView;
    private String mTargetUrl;

    /**
     * The address is kept in the arguments Bundle, which the system restores when it recreates the
     * fragment.
     */
    public static WebpageFragment newInstance(String url) {
        WebpageFragment fragment = new WebpageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TARGET_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection is skipped when no application instance exists yet. This fragment declares no
        // @Inject fields of its own.
        if (AndroidApplicationLike.getInstance() != null) {
            AndroidApplicationLike.getInstance().getApplicationComponent().inject(this);
        }
        // A fragment made without newInstance has no arguments and gets a null address, so
        // onViewCreated loads nothing.
        mTargetUrl = getArguments() != null ? getArguments().getString(ARG_TARGET_URL) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_webpage, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitleView.setOnButtonClickListener(this);

        // Created with the activity as context and sized to fill webPage. onDestroyView removes it
        // from this parent before destroying it.
        mWebView = new WebView(getActivity());
        webPage.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        initWebView(mWebView);

        // A null or empty address leaves the WebView blank rather than calling loadUrl.
        String url = normalizeUrl(mTargetUrl);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The app's user agent ("<default> Shikamaru/<version>") lets pages know they run in the app.
        String userAgent = OkHttpUtils.getUserAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            settings.setUserAgentString(userAgent);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url) || url.startsWith("http:") || url.startsWith("https:")
                        || url.startsWith("about:")) {
                    return false;
                }
                // Once the fragment is detached, getActivity() is null. The link is then dropped
                // but still reported as handled.
                if (getActivity() != null) {
                    new Navigator().weexNavigator(getActivity(), url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Late titles after ButterKnife has unbound find tvTitleView null and are ignored.
                // An empty title, or one equal to the page's address, leaves the bar text
                // unchanged.
                if (tvTitleView != null && !TextUtils.isEmpty(title) && !title.equals(view.getUrl())) {
                    tvTitleView.setTitleText(title);
                }
            }
        });
    }

    /**
     * "//host/path" is loaded over https; other addresses as they are.
     */
    private static String normalizeUrl(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    @Override
    public void onLeftClick() {
        // For example, after following two links, two taps step back through them and a third
        // closes the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The WebView is paused before super.onPause, mirroring onResume, which resumes it after
        // super.
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The view is detached before destroy(), and the field is nulled so the lifecycle
            // callbacks skip it afterwards.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        // Unbinding sets the bound views to null, which the title callback checks for.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
