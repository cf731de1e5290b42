// Stand-in for the XRefreshView library (com.andview.refreshview): a pull-to-refresh / load-more container
// around one RecyclerView, over LinearLayout.
package com.andview.refreshview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Holds a header (setCustomHeaderView) above its content, a RecyclerView from the layout.
 * <ul>
 * <li>Refresh: pulling the content down from its top by the header's height and letting go, or
 * {@link #startRefresh()}, shows the header and calls the listener's onRefresh; {@link #stopRefresh()}
 * ends it and hides the header after the pinned time.</li>
 * <li>Load more: when the RecyclerView is scrolled to its end (with load-more enabled, not complete,
 * nothing loading or refreshing) the listener's onLoadMore is called; {@link #stopLoadMore(boolean)}
 * ends it, {@link #setLoadComplete(boolean)} marks everything loaded (no more loads) or reopens.
 * The footer row is the load-more view of the RecyclerView's BaseRecyclerAdapter.</li>
 * </ul>
 */
public class XRefreshView extends LinearLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private XRefreshViewListener mListener;
    private View mHeaderView;
    private RecyclerView mRecyclerView;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadMore = true;
    private boolean mMoveForHorizontal;
    private int mPinnedTime;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadComplete;
    private boolean mPulling;
    private float mDownX;
    private float mDownY;
    private int mPullOffset;

    private final Runnable mHideHeader = new Runnable() {
        @Override
        public void run() {
            IHeaderCallBack header = getHeader();
            if (header != null && !mRefreshing) {
                header.hide();
                header.onStateNormal();
            }
        }
    };

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy < 0 || !isAtEnd(recyclerView)) {
                return;
            }
            // A layout pass (dy == 0) of a list that fits on screen is no scroll to its end.
            if (dy == 0 && !recyclerView.canScrollVertically(-1)) {
                return;
            }
            onReachBottom();
        }
    };

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    /**
     * Puts the header (an IHeaderCallBack view) above the content, hidden until a pull or refresh;
     * replaces an earlier header.
     */
    public void setCustomHeaderView(View header) {
        if (!(header instanceof IHeaderCallBack)) {
            throw new IllegalArgumentException("the header must implement IHeaderCallBack");
        }
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        IHeaderCallBack callBack = (IHeaderCallBack) header;
        callBack.hide();
        callBack.onStateNormal();
    }

    /** How long (ms) the header stays after stopRefresh. */
    public void setPinnedTime(int pinnedTime) {
        mPinnedTime = Math.max(0, pinnedTime);
    }

    /** When true, a drag that goes more sideways than down never starts a pull. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        mMoveForHorizontal = moveForHorizontal;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            footer.show(enable);
        }
    }

    /** When false, reaching the end only tells the footer (callWhenNotAutoLoadMore). */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /**
     * Starts a refresh as a pull would (onRefresh(false)), unless refreshing is disabled or already
     * running.
     */
    public void startRefresh() {
        if (!mPullRefreshEnable || mRefreshing) {
            return;
        }
        beginRefresh(false);
    }

    /**
     * Ends the refresh: the header shows its finished state, then hides after the pinned time.
     */
    public void stopRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        IHeaderCallBack header = getHeader();
        if (header != null) {
            header.onStateFinish(true);
        }
        mHandler.removeCallbacks(mHideHeader);
        mHandler.postDelayed(mHideHeader, mPinnedTime);
    }

    /**
     * Ends a load-more; the footer gets onStateFinish(hideFooter), then waits for the next one unless
     * the list is complete.
     */
    public void stopLoadMore(boolean hideFooter) {
        mLoadingMore = false;
        IFooterCallBack footer = getFooter();
        if (footer != null) {
            footer.onStateFinish(hideFooter);
            if (!mLoadComplete) {
                footer.onStateReady();
            }
        }
    }

    /**
     * true: everything is loaded, no more load-more (the footer shows onStateComplete); false: more
     * can be loaded again.
     */
    public void setLoadComplete(boolean complete) {
        mLoadComplete = complete;
        IFooterCallBack footer = getFooter();
        if (complete) {
            mLoadingMore = false;
            if (footer != null) {
                footer.onStateComplete();
            }
        } else if (footer != null) {
            footer.onStateReady();
        }
    }

    public boolean hasLoadCompleted() {
        return mLoadComplete;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != mHeaderView && child instanceof RecyclerView && mRecyclerView == null) {
            mRecyclerView = (RecyclerView) child;
            mRecyclerView.addOnScrollListener(mScrollListener);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mRecyclerView) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mHideHeader);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (shouldStartPull(ev)) {
                    startPull();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mPulling && shouldStartPull(ev)) {
                    startPull();
                }
                if (mPulling) {
                    int offset = Math.max(0, (int) ((ev.getY() - mDownY) / 2));
                    int delta = offset - mPullOffset;
                    mPullOffset = offset;
                    IHeaderCallBack header = getHeader();
                    int height = Math.max(1, header.getHeaderHeight());
                    header.onHeaderMove(offset / (double) height, offset, delta);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    IHeaderCallBack header = getHeader();
                    boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (release && mPullOffset >= header.getHeaderHeight() && !mRefreshing) {
                        beginRefresh(true);
                    } else if (!mRefreshing) {
                        header.hide();
                        header.onStateNormal();
                    }
                    mPullOffset = 0;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean canPull() {
        return mPullRefreshEnable && !mRefreshing && mHeaderView != null;
    }

    private boolean shouldStartPull(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mMoveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        boolean contentAtTop = mRecyclerView == null || !mRecyclerView.canScrollVertically(-1);
        return dy > mTouchSlop && contentAtTop;
    }

    private void startPull() {
        mPulling = true;
        mPullOffset = 0;
        mHandler.removeCallbacks(mHideHeader);
        IHeaderCallBack header = getHeader();
        header.show();
        header.onStateReady();
    }

    private void beginRefresh(boolean isPullDown) {
        mHandler.removeCallbacks(mHideHeader);
        mRefreshing = true;
        IHeaderCallBack header = getHeader();
        if (header != null) {
            header.show();
            header.onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onRefresh(isPullDown);
        }
    }

    private void onReachBottom() {
        if (!mPullLoadEnable || mLoadingMore || mLoadComplete || mRefreshing) {
            return;
        }
        IFooterCallBack footer = getFooter();
        if (!mAutoLoadMore) {
            if (footer != null) {
                footer.callWhenNotAutoLoadMore(this);
            }
            return;
        }
        mLoadingMore = true;
        if (footer != null) {
            footer.onStateRefreshing();
        }
        if (mListener != null) {
            mListener.onLoadMore(false);
        }
    }

    /**
     * Whether the last row before the footer (the last row without one) is on screen.
     */
    private static boolean isAtEnd(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (adapter == null || !(layoutManager instanceof LinearLayoutManager)) {
            return !recyclerView.canScrollVertically(1);
        }
        int lastRow = adapter instanceof BaseRecyclerAdapter
                ? ((BaseRecyclerAdapter<?>) adapter).getAdapterItemCount() - 1 : adapter.getItemCount() - 1;
        return lastRow >= 0 && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= lastRow;
    }

    private IHeaderCallBack getHeader() {
        return (IHeaderCallBack) mHeaderView;
    }

    private IFooterCallBack getFooter() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof BaseRecyclerAdapter) {
            View footer = ((BaseRecyclerAdapter<?>) mRecyclerView.getAdapter()).getCustomLoadMoreView();
            if (footer instanceof IFooterCallBack) {
                return (IFooterCallBack) footer;
            }
        }
        return null;
    }

    /**
     * Told when a refresh or a load-more starts.
     */
    public interface XRefreshViewListener {

        /** isPullDown: started by a pull (false: by startRefresh). */
        void onRefresh(boolean isPullDown);

        /** isSilence: started without showing the footer (always false here). */
        void onLoadMore(boolean isSilence);
    }

    /**
     * A listener to extend, overriding only what is needed.
     */
    public static class SimpleXRefreshListener implements XRefreshViewListener {

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }
}
