/*
 * PopupWindow whose content setter also forces full width, content-fitting height and a fully
 * transparent background.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BaseCustomPopupWindow extends PopupWindow {

    public BaseCustomPopupWindow(Context context) {
        super(context);
    }

    public BaseCustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * These defaults overwrite any earlier width, height or background, so set custom values after
     * setContentView.
     */
    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
