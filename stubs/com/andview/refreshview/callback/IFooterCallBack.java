// Stand-in for the XRefreshView library (com.andview.refreshview): what a custom load-more footer is told.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

/**
 * Implemented by the view given to BaseRecyclerAdapter.setCustomLoadMoreView; the XRefreshView
 * around the RecyclerView drives it.
 */
public interface IFooterCallBack {

    /**
     * The list reached its end while auto load-more is off: the footer may offer a manual load.
     */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    /** Waiting: more can be loaded. */
    void onStateReady();

    /** Loading: the listener's onLoadMore has been called. */
    void onStateRefreshing();

    void onReleaseToLoadMore();

    /** A load has ended (stopLoadMore), with the flag the caller passed. */
    void onStateFinish(boolean hideFooter);

    /** Everything is loaded (setLoadComplete(true)). */
    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
