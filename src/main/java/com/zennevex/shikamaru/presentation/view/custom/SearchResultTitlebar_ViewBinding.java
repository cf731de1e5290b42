/*
 * Looks up the four child views of a SearchResultTitlebar by id, assigns them to its fields, and
 * clears them again on unbind. The one-argument constructor uses the bar itself as the view to
 * search.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class SearchResultTitlebar_ViewBinding implements Unbinder {
  private SearchResultTitlebar target;

  @UiThread
  public SearchResultTitlebar_ViewBinding(SearchResultTitlebar target) {
    this(target, target);
  }

  @UiThread
  public SearchResultTitlebar_ViewBinding(SearchResultTitlebar target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.mIvSearchCancelView = Utils.findRequiredViewAsType(source, R.id.iv_item_search_cancel, "field 'mIvSearchCancelView'", ImageView.class);
    target.mTvSearchNameView = Utils.findRequiredViewAsType(source, R.id.tv_item_search_name, "field 'mTvSearchNameView'", TextView.class);
    target.mTvNoEditView = Utils.findRequiredViewAsType(source, R.id.tv_item_search_name2, "field 'mTvNoEditView'", TextView.class);
    target.mTvSubsView = Utils.findRequiredViewAsType(source, R.id.tv_item_search_subs, "field 'mTvSubsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultTitlebar target = this.target;
    // A second unbind throws because the first one nulled target. The fields are nulled so the bar
    // no longer holds its child views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearchCancelView = null;
    target.mTvSearchNameView = null;
    target.mTvNoEditView = null;
    target.mTvSubsView = null;
  }
}
