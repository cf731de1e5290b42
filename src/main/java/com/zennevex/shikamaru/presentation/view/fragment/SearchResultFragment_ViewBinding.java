/*
 * Butter Knife binding for SearchResultFragment. The constructor finds the empty state, history,
 * filter, title bar, list and refresh views under source and stores them into the fragment. It
 * gives the share, filter reset and sorter views a listener that calls target.onClick. unbind
 * nulls every field, then detaches those three listeners through the references kept here; it
 * works once per binding.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.ConditionFilterView;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;
import com.zennevex.shikamaru.presentation.view.custom.HouseHistoryView;
import com.zennevex.shikamaru.presentation.view.custom.SearchResultTitlebar;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Holds the share view so unbind can detach its listener after target's field is cleared.
   */
  private View view2131690419;

  /**
   * Holds the filter reset view, for the same reason.
   */
  private View view2131690606;

  /**
   * Holds the sorter view, for the same reason.
   */
  private View view2131690418;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or, for typed fields,
    // the view has another type; the quoted text names the field in that message.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.el_empty, "field 'emptyLayout'", EmptyLayout.class);
    target.containerView = Utils.findRequiredView(source, R.id.rl_container, "field 'containerView'");
    target.mEmptyContainer = Utils.findRequiredView(source, R.id.ll_search_empty, "field 'mEmptyContainer'");
    target.mHhvHistoryView = Utils.findRequiredViewAsType(source, R.id.hhv_history, "field 'mHhvHistoryView'", HouseHistoryView.class);
    view = Utils.findRequiredView(source, R.id.ll_search_share, "field 'mLlShareView' and method 'onClick'");
    target.mLlShareView = view;
    view2131690419 = view;
    // DebouncingOnClickListener shares one enabled flag across its instances, so after a click on
    // any of the three views, further clicks are dropped until a posted runnable turns it back on.
    // All three go to one target.onClick that must tell them apart by the view it gets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.cfv_deep_search_title, "field 'mFilterContainer'", ConditionFilterView.class);
    target.mTbSearchTitleView = Utils.findRequiredViewAsType(source, R.id.tb_deep_search_title, "field 'mTbSearchTitleView'", SearchResultTitlebar.class);
    target.mRvSearchListView = Utils.findRequiredViewAsType(source, R.id.rv_deep_search_list, "field 'mRvSearchListView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.xrv_deep_search_refresh, "field 'mRefreshView'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.tv_filter_reset, "field 'mFilterResetView' and method 'onClick'");
    target.mFilterResetView = view;
    view2131690606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // headerView gets no listener; only share, filter reset and sorter are clickable here.
    target.headerView = Utils.findRequiredView(source, R.id.rl_search_empty_header, "field 'headerView'");
    view = Utils.findRequiredView(source, R.id.ll_search_sorter, "field 'mSorterView' and method 'onClick'");
    target.mSorterView = view;
    view2131690418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyLayout = null;
    target.containerView = null;
    target.mEmptyContainer = null;
    target.mHhvHistoryView = null;
    target.mLlShareView = null;
    target.mFilterContainer = null;
    target.mTbSearchTitleView = null;
    target.mRvSearchListView = null;
    target.mRefreshView = null;
    target.mFilterResetView = null;
    target.headerView = null;
    target.mSorterView = null;

    view2131690419.setOnClickListener(null);
    view2131690419 = null;
    view2131690606.setOnClickListener(null);
    view2131690606 = null;
    view2131690418.setOnClickListener(null);
    view2131690418 = null;
  }
}
