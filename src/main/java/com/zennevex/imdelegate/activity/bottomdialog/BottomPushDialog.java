/*
 * A dialog anchored to the bottom of the screen, with an optional title, a column of option rows
 * and a cancel button, assembled by the nested Builder. The constructor inflates the layout, and
 * initView pins the window to the bottom at full width. Builder stores title, options and cancel
 * settings in a Parameters object, and create() turns them into views on a fresh dialog. Option
 * rows dismiss the dialog before running their listener, while the cancel button runs its listener
 * first and then dismisses.
 */
package com.zennevex.imdelegate.activity.bottomdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.imdelegate.R;

import io.rong.imkit.utilities.RongUtils;

public class BottomPushDialog extends Dialog {

    public interface OnOptionClickListener {
        public void onOptionClick();
    }

    public interface OnCancelClickListener {
        public void onCancelClick();
    }

    private OnCancelClickListener cancelClickListener;

    private TextView mTitle;

    private LinearLayout mLlItemLayout;

    private TextView mTvCancelBtn;

    /**
     * setContentView must come before initView, because assignViews looks up its views inside this
     * layout and would otherwise get null.
     */
    public BottomPushDialog(Context context) {
        super(context, R.style.BottomPushDialog);
        setContentView(R.layout.dialog_bottom_push);
        initView();
    }

    /**
     * Caches the three views that Builder.create() later fills in directly through these fields.
     */
    private void assignViews() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mLlItemLayout = (LinearLayout) findViewById(R.id.ll_item_layout);
        mTvCancelBtn = (TextView) findViewById(R.id.tv_cancel_btn);
    }

    private void initView() {
        assignViews();
        // A tap outside the dialog or a back press dismisses it without calling the cancel
        // listener, which only the cancel button triggers.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Every setter only stores values until create(), and returns the builder for chaining. Later
     * setTitle or setCancelListener calls overwrite earlier ones, while each addOption call
     * appends another row.
     */
    public static class Builder {
        private Parameters params = new Parameters();

        private Context context;

        private BottomPushDialog.OnCancelClickListener cancelClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title, int titleColor) {
            this.params.title = title;
            this.params.titleColor = titleColor;
            return this;
        }

        public Builder setTitle(String title) {
            return setTitle(title, Color.parseColor("#99000000"));
        }

        /**
         * Rows appear top to bottom in the order they are added. A null listener gives a row that
         * only dismisses the dialog.
         */
        public Builder addOption(String text, int color, final BottomPushDialog.OnOptionClickListener listener) {
            params.options.add(new Option(text, color, listener));
            return this;
        }

        public Builder addOption(String text, final BottomPushDialog.OnOptionClickListener listener) {
            return addOption(text, Color.parseColor("#000000"), listener);
        }

        public Builder addRedOption(String text, final BottomPushDialog.OnOptionClickListener listener) {
            return addOption(text, Color.parseColor("#EA6556"), listener);
        }


        /**
         * The resource-id overloads resolve the string at once through the builder's context.
         */
        public Builder setTitle(int titleId, int titleColor) {
            return setTitle(context.getString(titleId),titleColor);
        }

        public Builder setTitle(int titleId) {
            return setTitle(titleId,Color.parseColor("#99000000"));
        }

        public Builder addOption(int textId, int color, final BottomPushDialog.OnOptionClickListener listener) {
            return addOption(context.getString(textId),color,listener);
        }

        public Builder addOption(int textId, final BottomPushDialog.OnOptionClickListener listener) {
            return addOption(textId,Color.parseColor("#000000"), listener);
        }

        public Builder addRedOption(int textId, final BottomPushDialog.OnOptionClickListener listener) {
            return addOption(textId,Color.parseColor("#EA6556"), listener);
        }


        /**
         * Text and colour go into params, but the listener is kept on the builder itself and
         * captured by the cancel button's click handler in create().
         */
        public Builder setCancelListener(String cancelText, int cancelColor, OnCancelClickListener cancelClickListener) {
            this.params.cancelText = cancelText;
            this.params.cancelColor = cancelColor;
            this.cancelClickListener = cancelClickListener;
            return this;
        }

        /**
         * The shorter overloads reuse the current params values. The overloads taking only text,
         * or text and colour, pass a null listener, so calling setCancelListener(l) and then
         * setCancelListener("Close") leaves no cancel listener.
         */
        public Builder setCancelListener(String cancelText, OnCancelClickListener cancelClickListener) {
            return setCancelListener(cancelText,params.cancelColor,cancelClickListener);
        }

        public Builder setCancelListener(String cancelText) {
            return setCancelListener(cancelText,params.cancelColor);
        }

        public Builder setCancelListener(String cancelText, int cancelColor) {
            return setCancelListener(cancelText,cancelColor,null);
        }

        public Builder setCancelListener(OnCancelClickListener cancelClickListener) {
            return setCancelListener(params.cancelText,cancelClickListener);
        }



        /**
         * Each call builds and configures a new dialog but does not show it.
         */
        public BottomPushDialog create() {
            final BottomPushDialog dialog = new BottomPushDialog(context);
            // The default title is empty, so the title view stays hidden unless a setTitle
            // overload was called.
            if(params.title.isEmpty()) {
                dialog.mTitle.setVisibility(View.GONE);
            } else {
                dialog.mTitle.setText(params.title);
                dialog.mTitle.setTextColor(params.titleColor);
                // setTextSize with a plain number uses sp units, so this is 14sp.
                dialog.mTitle.setTextSize(Parameters.titleSize);
                dialog.mTitle.setVisibility(View.VISIBLE);
            }
            // With no options the whole row container is hidden and only the title and cancel
            // button remain.
            if(params.options.size() == 0) {
                dialog.mLlItemLayout.setVisibility(View.GONE);
            } else {
                for(int i = 0; i < params.options.size(); i++) {
                    final Option option = params.options.get(i);
                    TextView textView = new TextView(context);
                    // Each row is 48dp tall, converted to pixels through RongUtils.dip2px.
                    textView.setHeight(RongUtils.dip2px(48));
                    textView.setText(option.getName());
                    textView.setTextSize(Parameters.optionTextSize);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(option.getColor());
                    textView.setBackgroundResource(R.drawable.selector_btm_dlg_opt);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing first means the listener runs after the dialog is already
                            // closing, so it can open another dialog.
                            dialog.dismiss();
                            if (option.getListener() != null) {
                                option.getListener().onOptionClick();
                            }
                        }
                    });
                    // Every row except the first gets a 1-pixel top margin. A view not yet added
                    // has no layout params, so new ones are created here.
                    if(i != 0) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)textView.getLayoutParams();
                        if (params == null) {
                            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        params.setMargins(0, 1, 0, 0);
                        textView.setLayoutParams(params);
                    }
                    dialog.mLlItemLayout.addView(textView);
                }
            }
            // The cancel button is always configured, even when the cancel text has been set
            // empty.
            dialog.mTvCancelBtn.setTextColor(params.cancelColor);
            dialog.mTvCancelBtn.setText(params.cancelText);
            dialog.mTvCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelClickListener != null) {
                        cancelClickListener.onCancelClick();
                    }
                    dialog.dismiss();
                }
            });
            return dialog;
        }

    }

}
