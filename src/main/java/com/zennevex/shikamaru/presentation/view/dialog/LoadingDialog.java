/*
 * Shows a non-animated loading layout that the back button cannot close.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.zennevex.shikamaru.presentation.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.custom_dialog_noneAnim);
        setContentView(R.layout.dialog_loading);
    }

    /**
     * Left empty so that back presses neither cancel nor dismiss it.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
