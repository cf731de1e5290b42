/*
 * Assigns HomeSearchTitleBar's five annotated view fields from children of source found by id, and
 * nulls them again in unbind. Each lookup throws if its id is missing, so the header layout must
 * contain all five ids; unbind may run only once before it throws IllegalStateException.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class HomeSearchTitleBar_ViewBinding implements Unbinder {
  private HomeSearchTitleBar target;

  @UiThread
  public HomeSearchTitleBar_ViewBinding(HomeSearchTitleBar target) {
    // The view serves as its own search root.
    this(target, target);
  }

  @UiThread
  public HomeSearchTitleBar_ViewBinding(HomeSearchTitleBar target, View source) {
    this.target = target;

    target.mDividerView = Utils.findRequiredView(source, R.id.ll_home_search_divider, "field 'mDividerView'");
    target.mTvCityView = Utils.findRequiredViewAsType(source, R.id.tv_search_current_city, "field 'mTvCityView'", TextView.class);
    target.mTvSearchView = Utils.findRequiredViewAsType(source, R.id.tv_home_search, "field 'mTvSearchView'", TextView.class);
    // This is the field that the title bar's getRootView override returns.
    target.mRootView = Utils.findRequiredView(source, R.id.layout_view, "field 'mRootView'");
    target.mBottomDividerView = Utils.findRequiredView(source, R.id.v_home_search_divider, "field 'mBottomDividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchTitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDividerView = null;
    target.mTvCityView = null;
    target.mTvSearchView = null;
    target.mRootView = null;
    target.mBottomDividerView = null;
  }
}
