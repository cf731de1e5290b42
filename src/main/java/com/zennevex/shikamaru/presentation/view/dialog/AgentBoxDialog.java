/*
 * Shows an agent profile card with avatar, VIP badge, name, description and three buttons for
 * subscribe or unsubscribe, chat and phone. The main constructor inflates and binds the layout,
 * keeps an opaque payload and fills the views from an AgentType via renderData, which also records
 * the subscription state. A button tap fires an AgentBoxButtonClickEvent through EventManager,
 * carrying the payload and the chosen action. Every handled click, including a tap on the root,
 * then dismisses the dialog.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.AgentBoxButtonClickEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.AgentCallbackType;
import com.zennevex.shikamaru.presentation.model.AgentType;
import de.hdodenhof.circleimageview.CircleImageView;

public class AgentBoxDialog extends Dialog {
    @BindView(R.id.rl_root)
    View mRootView;
    @BindView(R.id.civ_head)
    CircleImageView mCivHeadView;
    @BindView(R.id.civ_vip)
    View mCivVipView;
    @BindView(R.id.tv_send_chat_title)
    TextView mTvTitleView;
    @BindView(R.id.tv_send_chat_subtitle)
    TextView mTvSubTitleView;
    @BindView(R.id.tv_send_chat_content)
    TextView mTvContentView;
    @BindView(R.id.tv_btn_left)
    TextView mTvSubView;
    @BindView(R.id.rl_btn_left)
    View mRlSubView;
    @BindView(R.id.rl_btn_middle)
    View mRlChatView;
    @BindView(R.id.rl_btn_right)
    View mRlPhoneView;

    private AgentType agentType;
    private Unbinder unbinder;
    private boolean hasSub;
    private Object jsonObject;

    public AgentBoxDialog(@NonNull Context context, AgentType type, Object jsonObject) {
        // Delegates to the themed constructor; that constructor on its own neither inflates nor
        // binds, which is why dismiss checks unbinder for null.
        this(context, R.style.custom_dialog);
        View view = View.inflate(getContext(), R.layout.dialog_consult, null);
        unbinder = ButterKnife.bind(this, view);
        setContentView(view);
        this.jsonObject = jsonObject;
        renderData(type);
    }

    public AgentBoxDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @OnClick({R.id.rl_root, R.id.rl_btn_left, R.id.rl_btn_middle, R.id.rl_btn_right})
    public void onClick(View view) {
        // Root taps and unknown ids fall through to the break and only dismiss. The left button's
        // action follows hasSub: not subscribed sends SUBSCRIBE, subscribed sends UNSUBSCRIBE.
        switch (view.getId()) {
            default:
            case R.id.rl_root:
                break;
            case R.id.rl_btn_left:
                sendEvent(!hasSub ? AgentCallbackType.AgentCallbackEnum.SUBSCRIBE : AgentCallbackType.AgentCallbackEnum.UNSUBSCRIBE);
                break;
            case R.id.rl_btn_middle:
                sendEvent(AgentCallbackType.AgentCallbackEnum.CHAT);
                break;
            case R.id.rl_btn_right:
                sendEvent(AgentCallbackType.AgentCallbackEnum.PHONE);
                break;

        }
        dismiss();
    }

    private void sendEvent(AgentCallbackType.AgentCallbackEnum callbackEnum) {
        // With a null payload no event is fired, although the dialog still dismisses.
        if (jsonObject != null) {
            AgentCallbackType agentCallbackType = new AgentCallbackType();
            agentCallbackType.data = jsonObject;
            agentCallbackType.type = callbackEnum;
            AgentBoxButtonClickEvent event = new AgentBoxButtonClickEvent(agentCallbackType);
            EventManager.fire(event);
        }
    }

    public void renderData(AgentType type) {
        if (type != null) {
            agentType = type;
            // Only vipLevel 1 shows the badge; any other value hides it and frees its space.
            mCivVipView.setVisibility(type.vipLevel == 1 ? View.VISIBLE : View.GONE);
            // The avatar loads asynchronously; a null bitmap or a failure leaves the head view's
            // current image in place.
            ImageLoaderManager.getInstance().loadImage(getContext(), type.avatar, new ImageLoaderManager.ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (bitmap != null) {
                        mCivHeadView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
            mTvTitleView.setText(type.name);
            mTvSubTitleView.setText(type.description);
            // Only subscribed == 1 counts as subscribed. For example, subscribed 0 gives the
            // subscribe label, a selected button and a SUBSCRIBE action on tap.
            hasSub = type.subscribed == 1;
            mTvSubView.setText(hasSub ? getContext().getString(R.string.had_subscribe) : getContext().getString(R.string.subscribe));
            mTvSubView.setSelected(!hasSub);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
