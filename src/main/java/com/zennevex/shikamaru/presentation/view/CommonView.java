/*
 * Generic view contract pairing show and hide calls for loading, list and empty states with
 * rendering a List of T.
 */
package com.zennevex.shikamaru.presentation.view;

import java.util.List;

public interface CommonView<T> {

    void showLoading();

    void hideLoading();

    void showList();

    void hideList();

    void showEmpty();

    void hideEmpty();

    void renderListData(List<T> resultList);
}
