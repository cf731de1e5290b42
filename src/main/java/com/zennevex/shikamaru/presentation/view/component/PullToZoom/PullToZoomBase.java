/*
 * Wraps a root scrolling view, which the subclass creates, in a vertical LinearLayout and turns a
 * downward pull at its top into header growth. onInterceptTouchEvent watches the gesture and takes
 * it over once the root is at its top and the finger has moved clearly downward. onTouchEvent then
 * turns each move into a pull value, passes it to pullHeaderToZoom and the listener, and on
 * release starts the spring-back and reports the end. Both handlers share the drag flag and the
 * motion coordinates, so a gesture must reach interception before the touch handler can act on it.
 */
package com.zennevex.shikamaru.presentation.view.component.PullToZoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical container around a scrolling root view whose header grows (zooms) while the user
 * pulls down at the top, and springs back on release.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout implements IPullToZoom<T> {

    /**
     * Finger distance is divided by this, so the header grows at half the pull.
     */
    private static final float FRICTION = 2.0f;

    /**
     * mRootView is set in the constructor; mHeaderView and mZoomView are only declared here and
     * stay null until a subclass assigns them.
     */
    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;

    /**
     * Zoom is always on, the header moves at half speed while scrolling (parallax) and stays
     * visible while zooming.
     */
    private final boolean isZoomEnabled = true;
    private final boolean isParallax = true;
    private final boolean isHideHeader = false;
    private boolean isZooming = false;

    private int mTouchSlop;
    /**
     * Set by onInterceptTouchEvent when a pull starts and read by onTouchEvent; both handlers
     * clear it on up or cancel.
     */
    private boolean mIsBeingDragged = false;
    private float mLastMotionY;
    private float mLastMotionX;
    /**
     * The pull is measured from this down position rather than from the previous move, so each
     * value is the total travel of the gesture.
     */
    private float mInitialMotionY;
    private OnPullZoomListener onPullZoomListener;

    public PullToZoomBase(Context context) {
        this(context, null);
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // createRootView runs inside this constructor, before the subclass's own field
        // initializers, so it can only use its arguments and state set up here.
        mRootView = createRootView(context, attrs);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    @Override
    public T getPullRootView() {
        return mRootView;
    }

    @Override
    public View getZoomView() {
        return mZoomView;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return isZoomEnabled;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public boolean isParallax() {
        return isParallax;
    }

    @Override
    public boolean isHideHeader() {
        return isHideHeader;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false lets every event pass to the root view untouched.
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later move is taken without further checks, so the root
        // view sees none of the rest of the gesture.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                if (isReadyForPullStart()) {
                    final float y = event.getY(), x = event.getX();
                    final float diff = y - mLastMotionY;
                    final float oppositeDiff = x - mLastMotionX;
                    final float absDiff = Math.abs(diff);
                    // A mostly vertical downward move past the touch slop starts the zoom.
                    if (absDiff > mTouchSlop && absDiff > Math.abs(oppositeDiff) && diff >= 1f) {
                        mLastMotionY = y;
                        mLastMotionX = x;
                        mIsBeingDragged = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // The start point is only recorded while the root is at its top; a down elsewhere
                // leaves the earlier coordinates in place.
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    mIsBeingDragged = false;
                }
                break;
            }
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullToZoomEnabled() || isHideHeader()) {
            return false;
        }
        // A touch that begins on a screen edge is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // pullEvent reads the mLastMotionY stored just above, so the order of these
                    // lines matters.
                    pullEvent();
                    isZooming = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                if (isReadyForPullStart()) {
                    mLastMotionY = mInitialMotionY = event.getY();
                    mLastMotionX = event.getX();
                    // Returning true on down keeps this view receiving the moves of that gesture.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // The header springs back, and the listener hears that the pull is over.
                    if (isZooming()) {
                        smoothScrollToTop();
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomEnd();
                        }
                        isZooming = false;
                        return true;
                    }
                    // Without an earlier move there was no zoom, so nothing springs back and the
                    // listener is not told.
                    return true;
                }
                break;
            }
        }
        return false;
    }

    private void pullEvent() {
        final int newScrollValue;
        final float initialMotionValue = mInitialMotionY;
        final float lastMotionValue = mLastMotionY;
        // Negative while pulling down: -100 px of finger travel gives -50.
        newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
        pullHeaderToZoom(newScrollValue);
        if (onPullZoomListener != null) {
            onPullZoomListener.onPullZooming(newScrollValue);
        }
    }

    /**
     * Grows the header by the (negative) pull value.
     */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    protected abstract T createRootView(Context context, AttributeSet attrs);

    /**
     * Animates the header back to its resting size.
     */
    protected abstract void smoothScrollToTop();

    /**
     * True when the root view is scrolled to its very top, so a downward pull zooms.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * onPullZooming gets each value from pullEvent, always 0 or negative. onPullZoomEnd is called
     * once per release of a zoom, after smoothScrollToTop has been called.
     */
    public interface OnPullZoomListener {
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }
}
