/*
 * Wires the popup's two items, tv_item1 and tv_item2 in the source view, to the popup's onClick
 * and removes that wiring on unbind. The constructor keeps each view it found so that unbind can
 * clear its listener later. unbind works only once: a second call finds the target already cleared
 * and throws.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class HouseTypePopupWindow_ViewBinding implements Unbinder {
  private HouseTypePopupWindow target;

  private View view2131690598;

  private View view2131690599;

  @UiThread
  public HouseTypePopupWindow_ViewBinding(final HouseTypePopupWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_item1, "method 'onClick'");
    view2131690598 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2, "method 'onClick'");
    view2131690599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131690598.setOnClickListener(null);
    view2131690598 = null;
    view2131690599.setOnClickListener(null);
    view2131690599 = null;
  }
}
