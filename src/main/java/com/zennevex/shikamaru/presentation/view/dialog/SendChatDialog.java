/*
 * Asks the user to confirm sending a house-unit chat message to another user. It shows that user's
 * portrait and the message's title and description. The send button asks the IM delegate to send
 * the message to that user's id. Views are inflated and bound in onCreate, not in the constructor,
 * so the fields stay null until the dialog is first created. Either button dismisses the dialog,
 * which unbinds the views.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.model.UserInfo;

public class SendChatDialog extends Dialog {

    @NonNull
    private final UserInfo userInfo;
    @NonNull
    private final HouseUnitMessage message;
    private final IMDelegate delegate;

    @BindView(R.id.civ_send_chat_head)
    CircleImageView mCivHeadView;
    @BindView(R.id.tv_send_chat_subtitle)
    TextView mTvSubTitleView;
    @BindView(R.id.tv_send_chat_content)
    TextView mTvContentView;
    @BindView(R.id.tv_send_chat_extra)
    TextView mTvExtraView;
    @BindView(R.id.tv_common_dialog_button_left)
    TextView mTvCancelView;
    @BindView(R.id.tv_common_dialog_button_right)
    TextView mTvSendView;

    private Unbinder unbinder;

    public SendChatDialog(@NonNull Context context,
                          @NonNull IMDelegate delegate,
                          @NonNull UserInfo userInfo,
                          @NonNull HouseUnitMessage message) {
        super(context, R.style.custom_dialog);
        this.userInfo = userInfo;
        this.message = message;
        this.delegate = delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_send_chat, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        // initData needs the bound views, so it runs only after bind and setContentView.
        initData();
    }

    private void initData() {
        // The portrait URI is loaded into the circular head view through the shared image loader.
        ImageLoaderManager.getInstance().loadImageView(getContext(), userInfo.getPortraitUri(), mCivHeadView);
        mTvSubTitleView.setText(message.getMessageTitle());
        mTvContentView.setText(message.getMessageDescription());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // unbinder is still null if dismiss comes before onCreate ever ran, so the check avoids a
        // null dereference.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tv_common_dialog_button_left, R.id.tv_common_dialog_button_right})
    public void onClick(View v) {
        // Only the right button sends; the left button falls to the default case. Both paths reach
        // dismiss.
        switch (v.getId()) {
            case R.id.tv_common_dialog_button_right:
                // The recipient is the id from userInfo, and the message is the one given at
                // construction.
                delegate.sendMessage(getContext(), message, userInfo.getUserId());
                break;
            default:
                break;
        }
        dismiss();
    }
}
