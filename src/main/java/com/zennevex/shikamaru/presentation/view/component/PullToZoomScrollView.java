/*
 * Thin subclass of PullToZoomScrollViewEx that adds only the one- and two-argument view
 * constructors, with the one-argument form passing null attributes.
 */
package com.zennevex.shikamaru.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;

import com.zennevex.shikamaru.presentation.view.component.PullToZoom.PullToZoomScrollViewEx;

public class PullToZoomScrollView extends PullToZoomScrollViewEx {

    public PullToZoomScrollView(Context context) {
        this(context, null);
    }

    public PullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
