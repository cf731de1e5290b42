/*
 * Binds five views of HomeSearchFragment's layout into the fragment's fields when it is
 * constructed from the root view, and clears them again on unbind. The fragment keeps this object
 * and calls unbind once its view is done, so the fields stop holding views from that layout.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.component.PullToZoomScrollView;
import com.zennevex.shikamaru.presentation.view.custom.HomeSearchTitleBar;

/**
 * ButterKnife binding for HomeSearchFragment. Every view is required, so a layout missing one of
 * these ids fails at bind time, naming the field in the message.
 */
public class HomeSearchFragment_ViewBinding implements Unbinder {
  private HomeSearchFragment target;

  /**
   * findRequiredViewAsType also checks the found view's class, so a wrong widget type fails here
   * too; mLoadingView and mOpenGpsView are taken as plain View.
   */
  @UiThread
  public HomeSearchFragment_ViewBinding(HomeSearchFragment target, View source) {
    this.target = target;

    target.mHstTopTitleView = Utils.findRequiredViewAsType(source, R.id.hst_home_search_top_title, "field 'mHstTopTitleView'", HomeSearchTitleBar.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.pb_home_search_nearby_loading, "field 'mLoadingView'");
    target.pullToZoomScrollview = Utils.findRequiredViewAsType(source, R.id.home_discover_pulltozoomscrollview, "field 'pullToZoomScrollview'", PullToZoomScrollView.class);
    target.mOpenGpsView = Utils.findRequiredView(source, R.id.rl_home_search_open_gps, "field 'mOpenGpsView'");
    target.mTvGpsSettingView = Utils.findRequiredViewAsType(source, R.id.tv_home_search_gps_settings, "field 'mTvGpsSettingView'", TextView.class);
  }

  /**
   * target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    HomeSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHstTopTitleView = null;
    target.mLoadingView = null;
    target.pullToZoomScrollview = null;
    target.mOpenGpsView = null;
    target.mTvGpsSettingView = null;
  }
}
