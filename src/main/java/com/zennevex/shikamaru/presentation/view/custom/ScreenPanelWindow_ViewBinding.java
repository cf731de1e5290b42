/*
 * Looks up the panel's five views in the inflated layout and stores them in its fields, then
 * clears them again on unbind. ButterKnife's findRequiredViewAsType throws when an id is missing
 * or the view has a different type, so the layout must contain all five. Unbinding works once: it
 * drops the target, and a second call throws.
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

public class ScreenPanelWindow_ViewBinding implements Unbinder {
  private ScreenPanelWindow target;

  @UiThread
  public ScreenPanelWindow_ViewBinding(ScreenPanelWindow target, View source) {
    this.target = target;

    target.mTbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_search_screen_panel_title, "field 'mTbTitleView'", TitleBar.class);
    target.mRvListView = Utils.findRequiredViewAsType(source, R.id.rv_search_screen_panel_list, "field 'mRvListView'", RecyclerView.class);
    target.mRvIndicatorView = Utils.findRequiredViewAsType(source, R.id.rv_search_screen_panel_indicator, "field 'mRvIndicatorView'", RecyclerView.class);
    target.mTvResetView = Utils.findRequiredViewAsType(source, R.id.tv_search_screen_panel_reset, "field 'mTvResetView'", TextView.class);
    target.mTvResultView = Utils.findRequiredViewAsType(source, R.id.tv_search_screen_panel_result, "field 'mTvResultView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenPanelWindow target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound view field so the panel no longer holds the views after it is dismissed.
    target.mTbTitleView = null;
    target.mRvListView = null;
    target.mRvIndicatorView = null;
    target.mTvResetView = null;
    target.mTvResultView = null;
  }
}
