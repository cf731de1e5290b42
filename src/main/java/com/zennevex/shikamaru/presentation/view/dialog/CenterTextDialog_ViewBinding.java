/*
 * Wires CenterTextDialog's title, close icon and content fields to their layout ids and clears
 * them on unbind.
 */
package com.zennevex.shikamaru.presentation.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class CenterTextDialog_ViewBinding implements Unbinder {
  private CenterTextDialog target;

  @UiThread
  public CenterTextDialog_ViewBinding(CenterTextDialog target) {
    // Uses the dialog window's decor view as the search root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CenterTextDialog_ViewBinding(CenterTextDialog target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or has the wrong view type.
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitleView'", TextView.class);
    target.ivCloseView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivCloseView'", ImageView.class);
    target.tvContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterTextDialog target = this.target;
    // Unbind is single-use: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleView = null;
    target.ivCloseView = null;
    target.tvContentView = null;
  }
}
