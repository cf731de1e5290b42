package com.zennevex.shikamaru.presentation.presenter;

/**
 * View presenter interface
 */
public interface VPresenter<V> extends Presenter {

    /**
     * Set View to presenter
     */
    void setView(V view);

    /**
     * Initialize data;
     */
    void initialize();

}
