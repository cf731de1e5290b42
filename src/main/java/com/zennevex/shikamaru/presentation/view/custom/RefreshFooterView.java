/*
 * Load-more footer for XRefreshView that switches between a spinner and a success icon as the
 * refresh view reports footer states. onStateReady and onReleaseToLoadMore show the spinner, and
 * onStateComplete shows the success icon. show toggles the visibility of the whole footer, and the
 * showing flag tracks that visibility.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.zennevex.shikamaru.presentation.R;
import com.github.ybq.android.spinkit.SpinKitView;

public class RefreshFooterView extends FrameLayout implements IFooterCallBack {
    private View view;
    private View successView;
    private SpinKitView spinKitView;
    /**
     * Starts as true to match the VISIBLE state of a newly created view.
     */
    private boolean showing = true;

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = inflate(context, R.layout.default_load_more, this);
        successView = view.findViewById(R.id.success_icon);
        spinKitView = (SpinKitView) view.findViewById(R.id.loading_icon);
    }

    @Override
    public void callWhenNotAutoLoadMore(XRefreshView xRefreshView) {

    }

    @Override
    public void onStateReady() {
        successView.setVisibility(GONE);
        spinKitView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateRefreshing() {
        // Only makes the footer visible; the icons stay as the previous state callback left them.
        show(true);
    }

    @Override
    public void onReleaseToLoadMore() {
        successView.setVisibility(GONE);
        spinKitView.setVisibility(VISIBLE);
    }

    @Override
    public void onStateFinish(boolean b) {

    }

    @Override
    public void onStateComplete() {
        spinKitView.setVisibility(GONE);
        successView.setVisibility(VISIBLE);
    }

    @Override
    public void show(boolean show) {
        // Changes visibility only when the requested state differs, so calling show(false) twice
        // sets GONE once.
        if (show != showing) {
            showing = show;
            setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public int getFooterHeight() {
        // This is the measured height, so it is 0 until the footer has been measured.
        return getMeasuredHeight();
    }
}
