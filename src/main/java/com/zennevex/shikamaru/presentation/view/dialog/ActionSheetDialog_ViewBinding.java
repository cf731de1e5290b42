/*
 * Connects ActionSheetDialog's root layout field to the view with id ll_action_root and clears it
 * again on unbind.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class ActionSheetDialog_ViewBinding implements Unbinder {
  private ActionSheetDialog target;

  @UiThread
  public ActionSheetDialog_ViewBinding(ActionSheetDialog target) {
    // Without an explicit source, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActionSheetDialog_ViewBinding(ActionSheetDialog target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a LinearLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ll_action_root, "field 'mRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionSheetDialog target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
