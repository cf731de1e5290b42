/*
 * ButterKnife binding for MyFragment: the constructor looks up the six views in the fragment's
 * inflated layout and stores them in the fragment's fields. unbind clears those fields along with
 * the stored target.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.MyItemView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.mTbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_my_titleBar, "field 'mTbTitleView'", TitleBar.class);
    target.mCivHeadView = Utils.findRequiredViewAsType(source, R.id.civ_my_head, "field 'mCivHeadView'", CircleImageView.class);
    target.mTvNameView = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'mTvNameView'", TextView.class);
    target.mMllCollectionView = Utils.findRequiredViewAsType(source, R.id.mll_my_collection, "field 'mMllCollectionView'", MyItemView.class);
    target.mMllSettingsView = Utils.findRequiredViewAsType(source, R.id.mll_my_settings, "field 'mMllSettingsView'", MyItemView.class);
    target.mTvHelpView = Utils.findRequiredViewAsType(source, R.id.tv_my_help, "field 'mTvHelpView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Target is set to null first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitleView = null;
    target.mCivHeadView = null;
    target.mTvNameView = null;
    target.mMllCollectionView = null;
    target.mMllSettingsView = null;
    target.mTvHelpView = null;
  }
}
