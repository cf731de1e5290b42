/*
 * A popup window that fills the screen height and, unless its content already handles clicks,
 * closes when the content is tapped. All of this happens in the setContentView override, which
 * wraps the base class setter.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class FullscreenPopupWindow extends BaseCustomPopupWindow {


    public FullscreenPopupWindow(Context context) {
        super(context);
    }

    public FullscreenPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }


    @Override
    public void setContentView(View contentView) {
        final View content = contentView;
        // The dismiss listener is added only when no click listener exists, so content with its
        // own click handler keeps that handler and taps do not close the window.
        if (!content.hasOnClickListeners()) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        super.setContentView(contentView);
        // The height is set after super so that it overrides whatever the base setter leaves.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
