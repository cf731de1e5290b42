/*
 * ButterKnife binding for BaseListFragment. The constructor looks up each bound id in the given
 * root view and assigns the typed view to the matching fragment field, and unbind sets those
 * fields back to null. The target reference is kept only so unbind can reach the fields. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;

public class BaseListFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and marks that the bindings were already cleared.
   */
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from source or has the wrong class, so the
    // layout must contain all eight ids. The quoted field name appears in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tb_fra_common_title, "field 'mTitleView'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fra_common_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.xrv_fra_common_refresh, "field 'mRefreshView'", XRefreshView.class);
    target.mPbLoadingView = Utils.findRequiredViewAsType(source, R.id.pb_fra_common_loading, "field 'mPbLoadingView'", ProgressBar.class);
    target.mFlEmptyView = Utils.findRequiredViewAsType(source, R.id.fl_fra_common_empty, "field 'mFlEmptyView'", FrameLayout.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerView'", FrameLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mHeaderView'", FrameLayout.class);
    target.mOutsideHeaderView = Utils.findRequiredViewAsType(source, R.id.fl_outside_header, "field 'mOutsideHeaderView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.mRefreshView = null;
    target.mPbLoadingView = null;
    target.mFlEmptyView = null;
    target.mContainerView = null;
    target.mHeaderView = null;
    target.mOutsideHeaderView = null;
  }
}
