/*
 * Looks up the four child views of a SearchTitleBar by id, assigns them to its fields, and nulls
 * them again on unbind. The one-argument constructor uses the bar itself as the view to search.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class SearchTitleBar_ViewBinding implements Unbinder {
  private SearchTitleBar target;

  @UiThread
  public SearchTitleBar_ViewBinding(SearchTitleBar target) {
    this(target, target);
  }

  @UiThread
  public SearchTitleBar_ViewBinding(SearchTitleBar target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has the
    // wrong type, for example if the keyword field is not an EditText.
    target.mIvSearchCancelView = Utils.findRequiredViewAsType(source, R.id.iv_item_search_cancel, "field 'mIvSearchCancelView'", ImageView.class);
    target.mIvSearchDeleteView = Utils.findRequiredViewAsType(source, R.id.iv_item_search_delete, "field 'mIvSearchDeleteView'", ImageView.class);
    target.mEtSearchView = Utils.findRequiredViewAsType(source, R.id.et_item_search_search, "field 'mEtSearchView'", EditText.class);
    target.mTvSearchHouseTypeView = Utils.findRequiredViewAsType(source, R.id.tv_item_search_house_type, "field 'mTvSearchHouseTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTitleBar target = this.target;
    // Unbinding twice throws because the first call nulls target. The fields are then nulled so
    // the bar stops holding its child views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearchCancelView = null;
    target.mIvSearchDeleteView = null;
    target.mEtSearchView = null;
    target.mTvSearchHouseTypeView = null;
  }
}
