/*
 * Fills the three view fields of NearCommunityView by id from a source view and clears them again
 * in unbind. The one-argument constructor searches inside the target view itself. unbind nulls the
 * stored target first, so it works only once and a second call throws IllegalStateException.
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

public class NearCommunityView_ViewBinding implements Unbinder {
  private NearCommunityView target;

  @UiThread
  public NearCommunityView_ViewBinding(NearCommunityView target) {
    this(target, target);
  }

  @UiThread
  public NearCommunityView_ViewBinding(NearCommunityView target, View source) {
    this.target = target;

    // Each lookup checks the view's type, and the quoted field name appears in the error raised
    // when the view is missing.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_main_nearby_name, "field 'titleView'", TextView.class);
    target.moreView = Utils.findRequiredViewAsType(source, R.id.tv_main_nearby_more, "field 'moreView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.rv_main_nearby_list, "field 'listView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearCommunityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.moreView = null;
    target.listView = null;
  }
}
