/*
 * Binds the filter view's list field and routes clicks on its reset and confirm buttons to its
 * onClick, then undoes both on unbind. The one-argument constructor searches the target itself for
 * these views, since the view is its own source. unbind also clears mRecyclerView on the target,
 * and a second call throws.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class MultiFilterView_ViewBinding implements Unbinder {
  private MultiFilterView target;

  private View view2131690596;

  private View view2131690597;

  @UiThread
  public MultiFilterView_ViewBinding(MultiFilterView target) {
    this(target, target);
  }

  @UiThread
  public MultiFilterView_ViewBinding(final MultiFilterView target, View source) {
    this.target = target;

    View view;
    // Besides finding rv_filter, this checks that it is a RecyclerView, and the message names the
    // field when the check fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_reset, "method 'onClick'");
    view2131690596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_confirm, "method 'onClick'");
    view2131690597 = view;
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
    // The target is copied to a local so the field can be cleared first while mRecyclerView can
    // still be reset through the local.
    MultiFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131690596.setOnClickListener(null);
    view2131690596 = null;
    view2131690597.setOnClickListener(null);
    view2131690597 = null;
  }
}
