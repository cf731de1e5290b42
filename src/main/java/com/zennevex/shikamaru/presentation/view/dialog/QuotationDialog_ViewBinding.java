/*
 * Binds QuotationDialog's four view fields by id from a source view and clears them on unbind. The
 * one-argument constructor uses the dialog window's decor view as that source. QuotationDialog
 * instead passes its inflated layout through ButterKnife.bind.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class QuotationDialog_ViewBinding implements Unbinder {
  private QuotationDialog target;

  @UiThread
  public QuotationDialog_ViewBinding(QuotationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationDialog_ViewBinding(QuotationDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and names the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fra_common_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvHelpView = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelpView'", TextView.class);
    target.tvSubTitleView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubTitleView'", TextView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvHelpView = null;
    target.tvSubTitleView = null;
    target.tvTitleView = null;
  }
}
