/*
 * Binds SearchFragment's seven view fields to children of the inflated layout, and clears them
 * again. The constructor looks up each view by id in source. ButterKnife's required-view helpers
 * throw if an id is missing or, for the typed variant, if the view has a different type. The
 * quoted field name appears in that error message. unbind nulls the same fields and can succeed
 * only once per binding.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.SearchTitleBar;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mStvTitleView = Utils.findRequiredViewAsType(source, R.id.stb_preliminary_search, "field 'mStvTitleView'", SearchTitleBar.class);
    // Held as a plain View, so no type check is made for the history group.
    target.mLlHistoryGroupView = Utils.findRequiredView(source, R.id.ll_preliminary_search_history, "field 'mLlHistoryGroupView'");
    target.mRvSubsView = Utils.findRequiredViewAsType(source, R.id.rv_preliminary_search_subs, "field 'mRvSubsView'", RecyclerView.class);
    target.mRvHistoryView = Utils.findRequiredViewAsType(source, R.id.rv_preliminary_search_history, "field 'mRvHistoryView'", RecyclerView.class);
    target.mRvResultView = Utils.findRequiredViewAsType(source, R.id.rv_preliminary_search_result, "field 'mRvResultView'", RecyclerView.class);
    target.mPbLoadingView = Utils.findRequiredViewAsType(source, R.id.pb_preliminary_search_loading, "field 'mPbLoadingView'", ProgressBar.class);
    target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_preliminary_search_empty, "field 'mTvEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws here. target is cleared before the fields, so the binding counts as
    // unbound from this point on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvTitleView = null;
    target.mLlHistoryGroupView = null;
    target.mRvSubsView = null;
    target.mRvHistoryView = null;
    target.mRvResultView = null;
    target.mPbLoadingView = null;
    target.mTvEmptyView = null;
  }
}
