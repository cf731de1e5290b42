/*
 * Confirmation dialog showing the receiver's avatar and name with the title and description of the
 * message to be sent. The constructor sets the layout, binds the views and fills them. The cancel
 * and confirm buttons report to the optional PromptDialogCallback and then dismiss the dialog.
 */
package com.zennevex.imdelegate.activity;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zennevex.imdelegate.R;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.util.TextViewUtils;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.UserInfo;

public class Send2PromptDialog extends Dialog {

    private HouseUnitMessage mHouseMessage;
    private UserInfo mUserInfo;
    private PromptDialogCallback mCallback;

    private TextView tvSend2Title;
    private TextView tvSend2Description;
    private TextView tvReceiverName;
    private AsyncImageView aivAvatar;

    public Send2PromptDialog(@NonNull Context context, @NonNull UserInfo userInfo, @NonNull HouseUnitMessage message, @Nullable PromptDialogCallback callback) {
        super(context, R.style.custom_dialog);
        // The layout is set before initView so its findViewById calls find the views.
        setContentView(R.layout.dialog_send_to_confirm);
        mUserInfo = userInfo;
        mHouseMessage = message;
        mCallback = callback;


        initView();


        Uri portraitUri = userInfo.getPortraitUri();
        // With no portrait the avatar view keeps whatever the layout gives it.
        if (portraitUri != null) {
            aivAvatar.setResource(portraitUri);
        }

        tvReceiverName.setText(userInfo.getName());

        tvSend2Title.setText(mHouseMessage.getMessageTitle());
        // The description goes through TextViewUtils with a limit of 2 rather than being set
        // directly.
        TextViewUtils.setMaxEcplise(tvSend2Description, 2, mHouseMessage.getMessageDescription());
    }

    private void initView() {
        aivAvatar = (AsyncImageView) findViewById(R.id.aiv_receiver_avatar);
        tvReceiverName = (TextView) findViewById(R.id.tv_receiver_name);
        tvSend2Title = (TextView) findViewById(R.id.tv_send_to_title);
        tvSend2Description = (TextView) findViewById(R.id.tv_send_to_description);

        findViewById(R.id.tv_send_to_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed whether or not a callback was given.
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_send_to_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    // Passes the same user and message the dialog was built with.
                    mCallback.onConfirm(mUserInfo, mHouseMessage);
                }
                dismiss();
            }
        });
    }


    /**
     * Implemented by the caller to learn which button ended the dialog; onConfirm's arguments are
     * declared non-null.
     */
    public interface PromptDialogCallback {
        void onCancel();

        void onConfirm(@NonNull UserInfo userInfo, @NonNull HouseUnitMessage message);
    }
}
