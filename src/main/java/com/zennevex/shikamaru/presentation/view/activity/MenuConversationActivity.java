/*
 * A chat screen built on the messaging library's conversation activity that adds a call button to
 * the header. When the library reports the chat partner's info through onSuccess, the phone number
 * is stored. On the first such callback, the header menu layout is inflated into the header
 * container, and the call button is either wired up or hidden. Tapping the button opens a
 * confirmation dialog whose right button dials the stored number. Reply and profile checks are
 * delegated to the ChatUserInfo model, and the user info provider comes from the application's
 * dependency component.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.zennevex.imdelegate.UserInfoProvider;
import com.zennevex.imdelegate.activity.ConversationActivity;
import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.internal.di.components.ApplicationComponent;
import com.zennevex.shikamaru.presentation.model.ChatUserInfo;
import com.zennevex.shikamaru.presentation.utils.IntentUtils;
import com.zennevex.shikamaru.view.CommonDialog;

/**
 * 消息的聊天界面
 */
public class MenuConversationActivity extends ConversationActivity<ChatUserInfo, ChatUserInfo>
        implements View.OnClickListener{

    /**
     * Chat partner's phone number, set on each onSuccess and null before the first; initMenuEvent
     * reads it to decide whether the call button is usable.
     */
    private String phone;

    /**
     * Header container, looked up lazily; once it is non-null, later onSuccess calls skip
     * inflating the menu again.
     */
    private FrameLayout flContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected UserInfoProvider<ChatUserInfo, ChatUserInfo> getUserInfoProvider() {
        // Hands the library the provider held by the application component returned by
        // getApplicationComponent.
        return getApplicationComponent().userInfoProvider();
    }

    /**
     * 初始点击事件
     */
    private void initMenuEvent(){
        // Looks up the button inside the inflated menu layout, so this must run after the
        // inflation in onSuccess; if the layout has no such button, nothing is done.
        View call = findViewById(R.id.ib_header_call);

        if (call != null){
            // A null or empty number hides the button entirely rather than leaving a click that
            // has nothing to dial.
            if (!TextUtils.isEmpty(phone)){
                call.setOnClickListener(this);
            }else {
                call.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ib_header_call:
                CommonDialog dialog = new CommonDialog(this);
                // The confirmation text is formatted with the phone number; the left button has no
                // action of its own, and only the right button dials.
                dialog.setDialogContent(getString(R.string.message_dial_confirm_format,phone))
                        .setDialogLeftBtnText(getString(R.string.title_canecl))
                        .setDialogRightBtnText(getString(R.string.confirm))
                        .setRightBold(true)
                        .setOnDialogBtnClickListener(new CommonDialog.OnDialogBtnClickListener() {
                            @Override
                            public void onLeftClick(DialogInterface dialog) {

                            }

                            @Override
                            public void onRightClick(DialogInterface dialog) {
                                IntentUtils.dial(MenuConversationActivity.this,phone);
                            }
                        }).show();
                break;
        }
    }


    protected ApplicationComponent getApplicationComponent() {
        return AndroidApplicationLike.getInstance().getApplicationComponent();
    }

    @Override
    public void onSuccess(String tag, final ChatUserInfo userInfo) {
        super.onSuccess(tag, userInfo);
        // The number is updated on every callback, but the header setup below runs only once, so
        // the call button's shown or hidden state follows the number seen on the first successful
        // callback.
        phone = userInfo.getChatUserInfo().getPhone();

        if (flContainer == null){
            flContainer = (FrameLayout) findViewById(R.id.fl_header_container);

            if (flContainer != null){
                getLayoutInflater().inflate(R.layout.menu_converstaion,flContainer);

                initMenuEvent();
                // The whole header, call button included, is visible only when the user's profile
                // may be checked.
                flContainer.setVisibility( canCheckUserInfo(userInfo) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected boolean canReply(final ChatUserInfo userInfo){
        return userInfo.canReply();
    }

    protected boolean canCheckUserInfo(final ChatUserInfo userInfo){
        return userInfo.canCheckUserInfo();
    }

    @Override
    protected int getRelationship(ChatUserInfo userInfo) {
        // Ignores the given user and always returns the base class's default relationship.
        return getDefaultRelationship();
    }
}
