package com.zennevex.shikamaru.presentation.view.component.PullToZoom;

import android.content.res.TypedArray;
import android.view.View;

/**
 * An interface which views should implement to help provide a Pull-to-Zoom effect
 */
public interface IPullToZoom<T extends View> {

    /**
     * @return Return the Root View in IPullToZoomView. (Such as ListView/GridView/ScrollView)
     */
    T getPullRootView();

    /**
     * @return The header view which shown in rootView
     */
    View getHeaderView();

    /**
     * @return The Zoom View which will scale when view be pulled.
     */
    View getZoomView();

    /**
     * @return If PullToZoom be enabled.
     */
    boolean isPullToZoomEnabled();

    /**
     * @return If hide the header view when zooming.
     */
    boolean isHideHeader();

    /**
     * @return If PullToZoom is on parallax scroll
     */
    boolean isParallax();

    /**
     * is pulling to head.
     */
    boolean isZooming();

    /**
     * Init every attribute by Styled attributes
     */
    void handleStyledAttributes(TypedArray attrs);

}
