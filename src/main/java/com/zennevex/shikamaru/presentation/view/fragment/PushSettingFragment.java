/*
 * Settings screen for push notifications, with four ToggleButton switches (unit collection, chat,
 * agent messages, subscription reminders) and a two-option radio group for how subscription
 * reminders arrive. updateUI sets switches and options from server MsgInfo entries, and each tap
 * is forwarded to PushSettingPresenter. The rollback methods put a switch or option back to an
 * earlier state. onResume re-reads the system notification permission and hides the switches while
 * it is off. mSubscriptionSelection shadows the radio group so the previous option can still be
 * sent after the group has already changed.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.PermissionManager;
import com.zennevex.shikamaru.presentation.presenter.PushSettingPresenter;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.PushSettingView;
import com.zennevex.shikamaru.presentation.view.custom.SettingItemView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PushSettingFragment extends BaseFragment implements PushSettingView, TitleBar.OnButtonClickListener {

    @BindView(R.id.tb_settings_titleBar)
    TitleBar mTitleBar;

    @BindView(R.id.tv_push_message_open_tip)
    View mNotificationTipView;

    @BindView(R.id.ll_notification_container)
    View mNotificationContainer;

    @BindView(R.id.siv_push_notify_permission)
    SettingItemView mNotifyPermissionView;

    @BindView(R.id.switch_unit_collection)
    ToggleButton mUnitCollectionSwitch;

    @BindView(R.id.switch_chat_message)
    ToggleButton mChatNotificationSwitch;

    @BindView(R.id.switch_subscription_remind)
    ToggleButton mSubscriptionRemindSwitch;

    @BindView(R.id.switch_agent_message)
    ToggleButton mAgentMessageSwitch;

    @BindView(R.id.rg_subscription_remind_container)
    RadioGroup mSubscriptionRemindContainer;

    /**
     * Radio ids in index order: index 0 is the immediately option and index 1 the everyday option.
     * These indices are what the presenter receives and what updateUI derives from server status.
     */
    private static final List<Integer> SUBSCRIPTION_SELECTIONS = new ArrayList<Integer>() {{
        add(R.id.rb_push_remind_immediately);
        add(R.id.rb_push_remind_everyday);
    }};

    /** Position in SUBSCRIPTION_SELECTIONS of the option last shown before a user tap; -1 for none. */
    private int mSubscriptionSelection = -1;

    @Inject
    PushSettingPresenter mPresenter;
    /**
     * Used only to mirror the chat setting into the IM delegate's do-not-disturb state.
     */
    private IMDelegate delegate;

    /**
     * Kept so the ButterKnife bindings made in onCreateView can be released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        delegate = IMDelegateImpl.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_push_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
        mPresenter.setView(this);
    }

    private void initEvent() {
        mTitleBar.setOnButtonClickListener(this);
    }

    @OnClick({R.id.siv_push_notify_permission, R.id.switch_unit_collection, R.id.switch_subscription_remind,
            R.id.switch_agent_message, R.id.switch_chat_message, R.id.rb_push_remind_immediately, R.id.rb_push_remind_everyday})
    public void onClick(View view) {
        switch (view.getId()) {
            // Acts only while notifications are disabled: it opens the system settings and logs a
            // tracking event. With notifications enabled, the tap does nothing.
            case R.id.siv_push_notify_permission:
                boolean hasPush = PermissionManager.getInstance().isNotificationEnabled(mActivity);
                if (!hasPush) {
                    PermissionManager.getInstance().navigatorSystemConfig(mActivity);
                    TrackEventUtils.trachEvent(mActivity, "v1_settings_permission_push_click");
                }
                break;
            case R.id.switch_unit_collection:
                // A ToggleButton flips its checked state before the click listener runs, so
                // isChecked() here is the state the user just chose.
                mPresenter.unitCollectionToggle(mUnitCollectionSwitch.isChecked());
                break;
            case R.id.switch_chat_message:
                mPresenter.chatNotificationToggle(mChatNotificationSwitch.isChecked());
                break;
            case R.id.switch_agent_message:
                mPresenter.agentCollectionToggle(mAgentMessageSwitch.isChecked());
                break;
            case R.id.switch_subscription_remind:
                // The reminder options are shown only while reminders are switched on.
                mSubscriptionRemindContainer.setVisibility(mSubscriptionRemindSwitch.isChecked() ? View.VISIBLE : View.GONE);
                //点击预约提醒开关时设置默认选中item
                int previousSelection = SUBSCRIPTION_SELECTIONS.indexOf(mSubscriptionRemindContainer.getCheckedRadioButtonId());
                // previousSelection had to be read above, before this reset to the first option,
                // because check() changes the group's checked id. indexOf yields -1 when no option
                // was checked.
                Integer checkedId = SUBSCRIPTION_SELECTIONS.get(0);
                mSubscriptionRemindContainer.check(checkedId);
                mSubscriptionSelection = 0;
                //同步服务端数据
                boolean state = mSubscriptionRemindSwitch.isChecked();
                // Read as previous state, previous option, new state, new option, the same order
                // the radio case below uses. Turning reminders on sends (false, -1, true, 0).
                // Turning them off while the everyday option was shown sends (true, 1, false, 0).
                mPresenter.subscriptionRemindToggle(!state, state ? -1 : previousSelection, state, 0);
                break;
            case R.id.rb_push_remind_immediately:
            case R.id.rb_push_remind_everyday:
                // The group already shows the tapped option, so the old one comes from the field.
                int oldSelection = mSubscriptionSelection;
                // The field is updated only after oldSelection is captured. For example, tapping
                // everyday after immediately sends (true, 0, true, 1).
                mSubscriptionSelection = SUBSCRIPTION_SELECTIONS.indexOf(view.getId());
                mPresenter.subscriptionRemindToggle(true, oldSelection, true, mSubscriptionSelection);
                break;

        }
    }

    @Override
    public void updateUI(List<SkmrConfig.MsgInfo> msgInfos) {
        // 更新开关以及 预约提醒方式 单选项状态
        for (SkmrConfig.MsgInfo info : msgInfos) {
            // A status of 1 means off for every message type; any other value means on.
            boolean isChecked = info.getStatus() != 1;
            switch (info.getPushMsgType()) {
                case FAVORITE:
                    mUnitCollectionSwitch.setChecked(isChecked);
                    break;
                case CHAT:
                    mChatNotificationSwitch.setChecked(isChecked);
                    break;
                case SUBSCRIPTION:
                    mSubscriptionRemindSwitch.setChecked(isChecked);
                    if (isChecked) {
                        mSubscriptionRemindContainer.setVisibility(View.VISIBLE);
                        // For an enabled subscription, the status also picks the option: status 2
                        // gives index 0 (immediately) and status 3 gives index 1 (everyday).
                        int index = info.getStatus() - 1 - 1;
                        mSubscriptionRemindContainer.check(SUBSCRIPTION_SELECTIONS.get(index));
                        mSubscriptionSelection = index;
                    } else {
                        // When reminders are off, the group is hidden and reset to the first
                        // option, the same default the switch tap uses, so turning reminders on
                        // starts from index 0.
                        mSubscriptionRemindContainer.setVisibility(View.GONE);
                        mSubscriptionRemindContainer.check(SUBSCRIPTION_SELECTIONS.get(0));
                        mSubscriptionSelection = 0;
                    }
                    break;
                case CHAT_FROM_AGENT:
                    mAgentMessageSwitch.setChecked(isChecked);
                    break;
            }
        }
    }

    @Override
    public void rollbackUnitCollectionSetting() {
        // setChecked does not fire the OnClick handler, so inverting the switch back sends nothing
        // new to the presenter.
        mUnitCollectionSwitch.setChecked(!mUnitCollectionSwitch.isChecked());
    }

    @Override
    public void rollbackAgentPushSetting() {
        mAgentMessageSwitch.setChecked(!mAgentMessageSwitch.isChecked());
    }

    @Override
    public void dispatchChatNotificationSettingSuccess(boolean isChecked) {
        // Mirrors the chat setting into the IM delegate for the ids starting with user_id_prefix_b:
        // notifications off means do not disturb.
        delegate.doNotDisturb(getString(R.string.user_id_prefix_b), !isChecked);
    }

    @Override
    public void rollbackChatNotificationSetting() {
        mChatNotificationSwitch.setChecked(!mChatNotificationSwitch.isChecked());
    }

    @Override
    public void rollbackSubscriptionRemindSetting(boolean oldState, int oldSelection) {
        // The radio option and the field are restored only when the old state was on.
        mSubscriptionRemindSwitch.setChecked(oldState);
        if (oldState) {
            mSubscriptionRemindContainer.check(SUBSCRIPTION_SELECTIONS.get(oldSelection));
            mSubscriptionSelection = oldSelection;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume so the screen reflects a permission change made in system
        // settings while the fragment was paused.
        checkNotifyPermission();
    }

    private void checkNotifyPermission() {
        boolean hasPush = PermissionManager.getInstance().isNotificationEnabled(mActivity);
        if (!hasPush) {
            mNotifyPermissionView.setRightText(getString(R.string.label_dismiss));
            // INVISIBLE rather than GONE keeps the switches' space in the layout while they are
            // hidden.
            mNotificationContainer.setVisibility(View.INVISIBLE);
            mNotificationTipView.setVisibility(View.VISIBLE);
        } else {
            mNotifyPermissionView.setRight2Text(getString(R.string.label_allow));
            mNotificationContainer.setVisibility(View.VISIBLE);
            mNotificationTipView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, because the fragment instance can outlive its view.
        unbinder.unbind();
    }

    @Override
    public void onLeftClick() {
        // Skips finish() when the activity is already finishing, for example after a repeated tap.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Override
    public void onRightClick() {

    }
}
