package com.zennevex.shikamaru.presentation.presenter;

/**
 * Lifecycle callbacks shared by presenters.
 */
public interface Presenter {
    /**
     * Hooks for the screen's resume and pause; the presenters here leave both empty.
     */
    void resume();

    void pause();

    /**
     * Releases the resources held by the presenter.
     */
    void destroy();
}
