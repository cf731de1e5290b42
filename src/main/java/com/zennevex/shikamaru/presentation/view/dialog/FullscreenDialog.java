package com.zennevex.shikamaru.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zennevex.shikamaru.presentation.R;

/**
 * Base of the dialogs that take the whole width of the screen and slide in from the bottom: no
 * title, a see-through window (the content draws its own card and shade), full width and full
 * height.
 * <p>
 * The window is set up here in the constructor, so a subclass may still change its size after
 * setContentView (e.g. to a part of the screen height); it then stays at the bottom.
 */
public class FullscreenDialog extends Dialog {

    public FullscreenDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }
}
