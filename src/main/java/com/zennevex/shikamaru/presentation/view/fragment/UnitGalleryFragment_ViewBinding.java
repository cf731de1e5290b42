/*
 * Binds UnitGalleryFragment's title bar, tab layout, list and progress bar from the inflated
 * layout, and clears them again. The constructor looks up each id in source and assigns it to the
 * fragment's field, and fails if a view is missing or has another type. unbind nulls the same
 * fields and can run only once.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltarix.supertablayout.SuperTabLayout;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;

public class UnitGalleryFragment_ViewBinding implements Unbinder {
  private UnitGalleryFragment target;

  @UiThread
  public UnitGalleryFragment_ViewBinding(UnitGalleryFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_gallery_title, "field 'mTitleBar'", TitleBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_gallery_tab, "field 'mTabLayout'", SuperTabLayout.class);
    target.mGalleryListView = Utils.findRequiredViewAsType(source, R.id.rv_gallery_list, "field 'mGalleryListView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.clp_progress, "field 'mProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitGalleryFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTabLayout = null;
    target.mGalleryListView = null;
    target.mProgressBar = null;
  }
}
