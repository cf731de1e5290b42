package com.zennevex.shikamaru.presentation.view;

import android.content.Context;

/**
 * Interface that represents a View in a model view pattern. In this case it is
 * used to perform UI specific.
 */
public interface LoadDataView {

    /**
     * Show a view with a progress indicator.
     */
    void showLoading();

    /**
     * Hide a loading view.
     */
    void hideLoading();

    /**
     * Show a retry view in case of an error when retrieving data.
     */
    void showRetry();

    /**
     * Hide a retry view shown if there was an error when retrieving data.
     */
    void hideRetry();

    /**
     * Show an error message
     *
     * @param message A string representing an error.
     */
    void showError(String message);

    /**
     * Get a {@link Context}.
     */
    Context context();
}
