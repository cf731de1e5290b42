/*
 * Assigns HouseHistoryView's four annotated view fields from children of source found by id,
 * checking the types of the title, the more link and the list, and nulls them in unbind. Binding
 * must happen before initView uses listView; a missing id throws, and a second unbind throws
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

public class HouseHistoryView_ViewBinding implements Unbinder {
  private HouseHistoryView target;

  @UiThread
  public HouseHistoryView_ViewBinding(HouseHistoryView target) {
    // The view searches its own children.
    this(target, target);
  }

  @UiThread
  public HouseHistoryView_ViewBinding(HouseHistoryView target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_main_nearby_name, "field 'titleView'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.tv_main_nearby_more, "field 'moreView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_main_nearby_list, "field 'listView'", RecyclerView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.v_main_nearby_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.moreView = null;
    target.listView = null;
    target.dividerView = null;
  }
}
