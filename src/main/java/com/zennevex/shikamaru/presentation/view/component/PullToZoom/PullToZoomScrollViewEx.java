package com.zennevex.shikamaru.presentation.view.component.PullToZoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Pull-to-zoom over a ScrollView: a header (zoom view with the header view on top of it) followed
 * by the content view, all scrolling together.
 */
public class PullToZoomScrollViewEx extends PullToZoomBase<ScrollView> {

    private static final long SPRING_BACK_DURATION = 200L;

    private FrameLayout mHeaderContainer;
    private LinearLayout mRootContainer;
    private View mContentView;
    /**
     * The header's resting height, 0 until setHeaderViewSize or the first layout sets it.
     */
    private int mHeaderHeight;
    private ValueAnimator mSpringBack;
    private ScrollViewListener mScrollViewListener;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRootContainer = new LinearLayout(getContext());
        mRootContainer.setOrientation(LinearLayout.VERTICAL);
        mHeaderContainer = new FrameLayout(getContext());
        mRootContainer.addView(mHeaderContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.addView(mRootContainer, new ScrollView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView.setVerticalScrollBarEnabled(false);
        mRootView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Told of every scroll of the inner ScrollView (the Home tab fades its top bar in with it).
     */
    public interface ScrollViewListener {
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected ScrollView createRootView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new InternalScrollView(context);
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    /**
     * Places the header view over the zoom view; a previous header view is replaced.
     */
    @Override
    public void setHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderContainer.addView(mHeaderView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Places the zoom view under the header view, filling the header; a previous one is replaced.
     */
    @Override
    public void setZoomView(View zoomView) {
        if (zoomView == null) {
            return;
        }
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        mHeaderContainer.addView(mZoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The view shown below the header; a previous one is replaced.
     */
    public void setScrollContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        mRootContainer.addView(mContentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Fixes the header's resting size in px.
     */
    public void setHeaderViewSize(int width, int height) {
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        mHeaderContainer.setLayoutParams(params);
        mHeaderHeight = height;
    }

    /**
     * The views are set from code (setHeaderView, setZoomView, setScrollContentView); this view
     * reads no styled attributes of its own.
     */
    @Override
    public void handleStyledAttributes(TypedArray attrs) {
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        if (mSpringBack != null && mSpringBack.isRunning()) {
            mSpringBack.cancel();
        }
        ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        params.height = Math.abs(newScrollValue) + mHeaderHeight;
        mHeaderContainer.setLayoutParams(params);
    }

    @Override
    protected void smoothScrollToTop() {
        final ViewGroup.LayoutParams params = mHeaderContainer.getLayoutParams();
        int from = mHeaderContainer.getHeight() > 0 ? mHeaderContainer.getHeight() : params.height;
        if (mSpringBack != null && mSpringBack.isRunning()) {
            mSpringBack.cancel();
        }
        mSpringBack = ValueAnimator.ofInt(from, mHeaderHeight);
        mSpringBack.setDuration(SPRING_BACK_DURATION);
        mSpringBack.setInterpolator(new DecelerateInterpolator());
        mSpringBack.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                mHeaderContainer.setLayoutParams(params);
            }
        });
        mSpringBack.start();
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRootView.getScrollY() == 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Without setHeaderViewSize the header rests at its first laid-out height.
        if (mHeaderHeight == 0 && mHeaderContainer != null) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
    }

    /**
     * Reports scrolls, and moves the header at half speed (parallax) while it scrolls away.
     */
    private class InternalScrollView extends ScrollView {

        InternalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (isPullToZoomEnabled() && isParallax() && mHeaderContainer != null) {
                float offset = Math.max(0, getScrollY());
                if (mHeaderHeight > 0 && offset <= mHeaderHeight) {
                    mHeaderContainer.scrollTo(0, -(int) (offset * 0.5f));
                } else if (offset == 0) {
                    mHeaderContainer.scrollTo(0, 0);
                }
            }
            if (mScrollViewListener != null) {
                mScrollViewListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}
