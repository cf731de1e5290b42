/*
 * Shows a centered title and text with a close icon. A tap on the close icon or anywhere on the
 * content view dismisses it, and dismiss releases the bindings.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;

public class CenterTextDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitleView;
    @BindView(R.id.iv_close)
    ImageView ivCloseView;
    @BindView(R.id.tv_content)
    TextView tvContentView;
    private Unbinder unbinder;
    private View rootView;

    public CenterTextDialog(Context context) {
        // Applies the no-animation style before inflating; binding must happen before ivCloseView
        // is used below.
        this(context, R.style.custom_dialog_noneAnim);
        rootView = View.inflate(context, R.layout.dialog_center_text, null);
        unbinder = ButterKnife.bind(this, rootView);
        setContentView(rootView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Private, so every instance goes through the public constructor that binds the views.
     */
    private CenterTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unbinder.unbind();
    }

    /**
     * Call only between construction and dismiss; after unbind the text views are null.
     */
    public void setText(String title, String content) {
        tvTitleView.setText(title);
        tvContentView.setText(content);
    }
}
