/*
 * Binds SendChatDialog's six view fields by id and gives the two buttons click listeners that
 * forward to its onClick. The two extra view fields keep the buttons so unbind can remove those
 * listeners as well as clear the fields. The listeners are DebouncingOnClickListener instances,
 * which ignore a click that arrives before the one already being handled has finished. A quick
 * double tap on send therefore reaches onClick only once.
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

public class SendChatDialog_ViewBinding implements Unbinder {
  private SendChatDialog target;

  /**
   * Keeps the left button so unbind can detach its listener.
   */
  private View view2131689785;

  /**
   * Keeps the right button so unbind can detach its listener.
   */
  private View view2131689786;

  @UiThread
  public SendChatDialog_ViewBinding(SendChatDialog target) {
    // This form uses the dialog window's decor view as the source, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendChatDialog_ViewBinding(final SendChatDialog target, View source) {
    this.target = target;

    View view;
    target.mCivHeadView = Utils.findRequiredViewAsType(source, R.id.civ_send_chat_head, "field 'mCivHeadView'", CircleImageView.class);
    target.mTvSubTitleView = Utils.findRequiredViewAsType(source, R.id.tv_send_chat_subtitle, "field 'mTvSubTitleView'", TextView.class);
    target.mTvContentView = Utils.findRequiredViewAsType(source, R.id.tv_send_chat_content, "field 'mTvContentView'", TextView.class);
    target.mTvExtraView = Utils.findRequiredViewAsType(source, R.id.tv_send_chat_extra, "field 'mTvExtraView'", TextView.class);
    // findRequiredView and then castView each check the id; any error message names both the field
    // and the onClick method.
    view = Utils.findRequiredView(source, R.id.tv_common_dialog_button_left, "field 'mTvCancelView' and method 'onClick'");
    target.mTvCancelView = Utils.castView(view, R.id.tv_common_dialog_button_left, "field 'mTvCancelView'", TextView.class);
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons forward to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_dialog_button_right, "field 'mTvSendView' and method 'onClick'");
    target.mTvSendView = Utils.castView(view, R.id.tv_common_dialog_button_right, "field 'mTvSendView'", TextView.class);
    view2131689786 = view;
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
    SendChatDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCivHeadView = null;
    target.mTvSubTitleView = null;
    target.mTvContentView = null;
    target.mTvExtraView = null;
    target.mTvCancelView = null;
    target.mTvSendView = null;

    // Listeners are removed so the buttons can no longer call into a target whose fields are now
    // null.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
  }
}
