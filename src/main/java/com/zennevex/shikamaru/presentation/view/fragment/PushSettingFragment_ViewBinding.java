/*
 * Butter Knife binding for PushSettingFragment. The constructor finds each view under source,
 * casts it where the field has a type and stores it into the fragment. For clickable views it also
 * keeps its own reference and attaches a listener that calls target.onClick. unbind reverses this
 * once: it clears the fragment's fields and then uses the kept references to detach each listener.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.SettingItemView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;

/**
 * Binds PushSettingFragment's views and routes the permission item, the four switches and the two
 * reminder options to target.onClick.
 */
public class PushSettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw.
   */
  private PushSettingFragment target;

  /**
   * Click views are kept here rather than read back from target, since unbind clears target's
   * fields before detaching listeners and the two reminder options have no target field at all.
   */
  private View notifyPermissionClickView;
  private View unitCollectionClickView;
  private View chatMessageClickView;
  private View subscriptionRemindClickView;
  private View agentMessageClickView;
  private View remindImmediatelyClickView;
  private View remindEverydayClickView;

  @UiThread
  public PushSettingFragment_ViewBinding(final PushSettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw IllegalStateException when the id is missing from the
    // layout or the view has another type; the quoted text names the field or method in that
    // message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_settings_titleBar, "field 'mTitleBar'", TitleBar.class);
    target.mNotificationTipView = Utils.findRequiredView(source, R.id.tv_push_message_open_tip, "field 'mNotificationTipView'");
    target.mNotificationContainer = Utils.findRequiredView(source, R.id.ll_notification_container, "field 'mNotificationContainer'");
    // The permission item is looked up once and used three ways: cast into mNotifyPermissionView,
    // kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.siv_push_notify_permission, "field 'mNotifyPermissionView' and method 'onClick'");
    target.mNotifyPermissionView = Utils.castView(view, R.id.siv_push_notify_permission, "field 'mNotifyPermissionView'", SettingItemView.class);
    notifyPermissionClickView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances: after any bound
    // click it ignores further clicks until a runnable posted to the view turns the flag back on.
    // All seven listeners call the same target.onClick, which has to tell them apart by the view
    // it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_unit_collection, "field 'mUnitCollectionSwitch' and method 'onClick'");
    target.mUnitCollectionSwitch = Utils.castView(view, R.id.switch_unit_collection, "field 'mUnitCollectionSwitch'", ToggleButton.class);
    unitCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_chat_message, "field 'mChatNotificationSwitch' and method 'onClick'");
    target.mChatNotificationSwitch = Utils.castView(view, R.id.switch_chat_message, "field 'mChatNotificationSwitch'", ToggleButton.class);
    chatMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_subscription_remind, "field 'mSubscriptionRemindSwitch' and method 'onClick'");
    target.mSubscriptionRemindSwitch = Utils.castView(view, R.id.switch_subscription_remind, "field 'mSubscriptionRemindSwitch'", ToggleButton.class);
    subscriptionRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_agent_message, "field 'mAgentMessageSwitch' and method 'onClick'");
    target.mAgentMessageSwitch = Utils.castView(view, R.id.switch_agent_message, "field 'mAgentMessageSwitch'", ToggleButton.class);
    agentMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group itself gets no listener; clicks come only from the two option views bound next.
    target.mSubscriptionRemindContainer = Utils.findRequiredViewAsType(source, R.id.rg_subscription_remind_container, "field 'mSubscriptionRemindContainer'", RadioGroup.class);
    // Bound for the click only, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.rb_push_remind_immediately, "method 'onClick'");
    remindImmediatelyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_push_remind_everyday, "method 'onClick'");
    remindEverydayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingFragment target = this.target;
    // Target is read and nulled first, so a second call fails here without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mNotificationTipView = null;
    target.mNotificationContainer = null;
    target.mNotifyPermissionView = null;
    target.mUnitCollectionSwitch = null;
    target.mChatNotificationSwitch = null;
    target.mSubscriptionRemindSwitch = null;
    target.mAgentMessageSwitch = null;
    target.mSubscriptionRemindContainer = null;

    // Each listener's anonymous class holds target, so removing it stops the views from keeping
    // the fragment reachable.
    notifyPermissionClickView.setOnClickListener(null);
    notifyPermissionClickView = null;
    unitCollectionClickView.setOnClickListener(null);
    unitCollectionClickView = null;
    chatMessageClickView.setOnClickListener(null);
    chatMessageClickView = null;
    subscriptionRemindClickView.setOnClickListener(null);
    subscriptionRemindClickView = null;
    agentMessageClickView.setOnClickListener(null);
    agentMessageClickView = null;
    remindImmediatelyClickView.setOnClickListener(null);
    remindImmediatelyClickView = null;
    remindEverydayClickView.setOnClickListener(null);
    remindEverydayClickView = null;
  }
}
