/*
 * Pull-to-refresh header for XRefreshView that changes its text and icons as the refresh view
 * reports pull movement and state changes. onHeaderMove switches between a pull look and a release
 * look, and pullStatus ensures each rotation animation starts once per change. onStateRefreshing
 * shows a spinning loading icon after 150 ms, and onStateFinish shows a success icon. The finish
 * flag, set by onStateFinish and cleared by onStateReady, blocks movement updates and the delayed
 * spinner in between.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;

public class RefreshHeadView extends FrameLayout implements IHeaderCallBack {
    private View arrowIcon;
    private View successIcon;
    private View loadingIcon;
    private TextView textView;
    private Animation rotate_up;
    private Animation rotate_down;
    private Animation rotate_infinite;
    private boolean finish = false;
    /**
     * 0 at start and after finish, 1 while the pull text and rotate_down are shown, 2 while the
     * pull-over text and rotate_up are shown.
     */
    private int pullStatus = 0;
    private int height;
    /**
     * False until the first onHeaderMove after creation or after a finish.
     */
    private boolean headMove = false;

    public RefreshHeadView(Context context) {
        this(context, null);
    }

    public RefreshHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rotate_up = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotate_down = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
        rotate_infinite = AnimationUtils.loadAnimation(context, R.anim.rotate_infinite);
        inflate(context, R.layout.default_refresh_header, this);
        textView = (TextView) findViewById(R.id.text);
        arrowIcon = findViewById(R.id.arrowIcon);
        successIcon = findViewById(R.id.successIcon);
        loadingIcon = findViewById(R.id.loadingIcon);
        // The height reported to XRefreshView is fixed at 60 dp, converted to pixels by
        // DensityUtils.
        height = DensityUtils.dip2px(context, 60F);
    }

    @Override
    public void onStateNormal() {
        textView.setText(getResources().getText(R.string.header_reset));
        successIcon.setVisibility(GONE);
        arrowIcon.setVisibility(GONE);
        loadingIcon.setVisibility(GONE);
        loadingIcon.clearAnimation();
    }

    @Override
    public void onStateReady() {
        finish = false;
        textView.setText(getResources().getText(R.string.header_reset));
        successIcon.setVisibility(GONE);
        arrowIcon.setVisibility(VISIBLE);
        loadingIcon.setVisibility(GONE);
        loadingIcon.clearAnimation();
    }

    @Override
    public void onStateRefreshing() {
        // The delay gives onStateFinish 150 ms to set finish. If it does, the runnable does
        // nothing and the spinner never appears.
        arrowIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!finish) {
                    arrowIcon.setVisibility(GONE);
                    loadingIcon.setVisibility(VISIBLE);
                    textView.setText(getResources().getText(R.string.header_refreshing));
                    arrowIcon.clearAnimation();
                    loadingIcon.startAnimation(rotate_infinite);
                }
            }
        }, 150);
    }

    @Override
    public void onStateFinish(boolean b) {
        finish = true;
        // Resetting pullStatus and headMove makes the next pull start again from the first-move
        // branch.
        pullStatus = 0;
        headMove = false;
        arrowIcon.setVisibility(GONE);
        arrowIcon.clearAnimation();
        loadingIcon.clearAnimation();
        loadingIcon.setVisibility(GONE);
        successIcon.setVisibility(VISIBLE);
        textView.setText(getResources().getText(R.string.header_completed));
    }

    @Override
    public void onHeaderMove(double v, int i, int i1) {
        // After a finish, movement is ignored until onStateReady clears the flag.
        if (finish) {
            return;
        }

        // The pull look needs headMove, so the first call always takes the else branch. For
        // example, v = 0.4 followed by v = 0.5 gives status 2 on the first call and status 1 on
        // the second.
        if (v < 1.0 && headMove) {
            // Text and animation restart only when the status changes, not on every move event.
            if (pullStatus != 1) {
                textView.setText(getResources().getText(R.string.header_pull));
                arrowIcon.clearAnimation();
                arrowIcon.startAnimation(rotate_down);
                pullStatus = 1;
            }
        } else {
            headMove = true;
            if (pullStatus != 2) {
                textView.setText(getResources().getText(R.string.header_pull_over));
                arrowIcon.clearAnimation();
                arrowIcon.startAnimation(rotate_up);
                pullStatus = 2;
            }
        }
    }

    @Override
    public void setRefreshTime(long l) {

    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public int getHeaderHeight() {
        return height;
    }
}
