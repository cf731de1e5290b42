/*
 * Wires AgentBoxDialog's view fields to the ids in its layout and routes clicks on the three
 * buttons and the root to the dialog's onClick. References to the four clickable views are kept so
 * that unbind can detach their listeners. Unbind also nulls every bound field on the dialog.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class AgentBoxDialog_ViewBinding implements Unbinder {
  private AgentBoxDialog target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View rlSubClickView;
  private View rlChatClickView;
  private View rlPhoneClickView;
  private View rootClickView;

  @UiThread
  public AgentBoxDialog_ViewBinding(AgentBoxDialog target) {
    // When no source view is given, lookups start from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentBoxDialog_ViewBinding(final AgentBoxDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has the wrong type, so the layout must
    // contain all ten ids.
    target.mCivHeadView = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'mCivHeadView'", CircleImageView.class);
    target.mCivVipView = Utils.findRequiredView(source, R.id.civ_vip, "field 'mCivVipView'");
    target.mTvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_send_chat_title, "field 'mTvTitleView'", TextView.class);
    target.mTvSubTitleView = Utils.findRequiredViewAsType(source, R.id.tv_send_chat_subtitle, "field 'mTvSubTitleView'", TextView.class);
    target.mTvContentView = Utils.findRequiredViewAsType(source, R.id.tv_send_chat_content, "field 'mTvContentView'", TextView.class);
    target.mTvSubView = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'mTvSubView'", TextView.class);
    // The message names both the field and the method, since this view serves both.
    view = Utils.findRequiredView(source, R.id.rl_btn_left, "field 'mRlSubView' and method 'onClick'");
    target.mRlSubView = view;
    rlSubClickView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a rapid
    // double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_middle, "field 'mRlChatView' and method 'onClick'");
    target.mRlChatView = view;
    rlChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_btn_right, "field 'mRlPhoneView' and method 'onClick'");
    target.mRlPhoneView = view;
    rlPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root is clickable too, so a tap on it reaches onClick and dismisses the dialog.
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'mRootView' and method 'onClick'");
    target.mRootView = view;
    rootClickView = view;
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
    AgentBoxDialog target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivHeadView = null;
    target.mCivVipView = null;
    target.mTvTitleView = null;
    target.mTvSubTitleView = null;
    target.mTvContentView = null;
    target.mTvSubView = null;
    target.mRlSubView = null;
    target.mRlChatView = null;
    target.mRlPhoneView = null;
    target.mRootView = null;

    // Detaching the listeners stops late clicks from calling onClick on the released dialog.
    rlSubClickView.setOnClickListener(null);
    rlSubClickView = null;
    rlChatClickView.setOnClickListener(null);
    rlChatClickView = null;
    rlPhoneClickView.setOnClickListener(null);
    rlPhoneClickView = null;
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
