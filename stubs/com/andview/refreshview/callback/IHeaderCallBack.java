// Stand-in for the XRefreshView library (com.andview.refreshview): what a custom refresh header is told.
package com.andview.refreshview.callback;

/**
 * Implemented by the view given to XRefreshView.setCustomHeaderView.
 */
public interface IHeaderCallBack {

    /** Back at rest (after a refresh, or a pull that was let go too early). */
    void onStateNormal();

    /** A pull has started. */
    void onStateReady();

    /** Refreshing: the listener's onRefresh has been called. */
    void onStateRefreshing();

    /** The refresh has ended (stopRefresh); the header stays for the pinned time. */
    void onStateFinish(boolean success);

    /**
     * While pulling: headerMovePercent is the pulled distance over the header height (1.0 and more
     * means a release refreshes), offsetY the pulled distance and deltaY the last step, in pixels.
     */
    void onHeaderMove(double headerMovePercent, int offsetY, int deltaY);

    void setRefreshTime(long lastRefreshTime);

    void hide();

    void show();

    /** The distance to pull before a release refreshes. */
    int getHeaderHeight();
}
