/*
 * Wires EmptyLayout's four annotated view fields to children found by id, and clears them again.
 * The constructor looks up each id in source and assigns the typed view to target, so it must run
 * after the layout is inflated; unbind nulls the same fields and succeeds only once.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class EmptyLayout_ViewBinding implements Unbinder {
  private EmptyLayout target;

  @UiThread
  public EmptyLayout_ViewBinding(EmptyLayout target) {
    // The one-argument form searches the view's own children.
    this(target, target);
  }

  @UiThread
  public EmptyLayout_ViewBinding(EmptyLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so the layout and the field types must stay in step.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", ImageView.class);
    target.retryView = Utils.findRequiredView(source, R.id.tv_retry, "field 'retryView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyLayout target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.contentView = null;
    target.iconView = null;
    target.retryView = null;
  }
}
