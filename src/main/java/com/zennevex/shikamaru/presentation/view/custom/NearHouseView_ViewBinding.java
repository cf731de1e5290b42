/*
 * Fills the four view fields of NearHouseView by id from a source view and clears them in unbind.
 * Three lookups also check the view's type. The one-argument constructor searches inside the
 * target view itself. unbind nulls the stored target first, so calling it twice throws
 * IllegalStateException.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class NearHouseView_ViewBinding implements Unbinder {
  private NearHouseView target;

  @UiThread
  public NearHouseView_ViewBinding(NearHouseView target) {
    this(target, target);
  }

  @UiThread
  public NearHouseView_ViewBinding(NearHouseView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_main_nearby_name, "field 'titleView'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.tv_main_nearby_more, "field 'moreView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_main_nearby_list, "field 'listView'", RecyclerView.class);
    // No type check here, because dividerView is declared as a plain View.
    target.dividerView = Utils.findRequiredView(source, R.id.v_main_nearby_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NearHouseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.moreView = null;
    target.listView = null;
    target.dividerView = null;
  }
}
