/*
 * Extends CommonView with separate error and data callbacks for a refresh and for loading more,
 * plus signals for no more data.
 */
package com.zennevex.shikamaru.presentation.view;

import java.util.List;

public interface CommonListView<T> extends CommonView<T> {
    void refreshError();

    void refreshListData(List<T> resultList);

    void loadError();

    void loadMoreData(List<T> resultList);

    void noMoreData();

    void stopLoadMore(boolean stop);
}
