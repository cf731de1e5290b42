/*
 * Binds PicturePreviewActivity's view fields to views found by id and clears them again on unbind.
 * Each lookup throws with a message naming the field if the id is missing, and typed lookups also
 * throw if the view has the wrong class. unbind works once: it drops the reference to the activity
 * and nulls every bound field.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.github.chrisbanes.photoview.FixMultiViewPager;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // Searches the whole window, so setContentView must already have run, as it does in
    // PicturePreviewActivity.onCreate, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
    this.target = target;

    target.mFmPageView = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mFmPageView'", FixMultiViewPager.class);
    target.mTvTruePhotoView = Utils.findRequiredViewAsType(source, R.id.tv_banner_true, "field 'mTvTruePhotoView'", TextView.class);
    // Untyped lookup, because this field is a plain View.
    target.mFlTruePhotoView = Utils.findRequiredView(source, R.id.fl_banner_true, "field 'mFlTruePhotoView'");
    target.mTvNumView = Utils.findRequiredViewAsType(source, R.id.tv_banner_num, "field 'mTvNumView'", TextView.class);
    target.mTvDeviceView = Utils.findRequiredViewAsType(source, R.id.tv_banner_photo_device, "field 'mTvDeviceView'", TextView.class);
    target.mTvTimeView = Utils.findRequiredViewAsType(source, R.id.tv_banner_photo_time, "field 'mTvTimeView'", TextView.class);
    target.mTvLocationView = Utils.findRequiredViewAsType(source, R.id.tv_banner_photo_location, "field 'mTvLocationView'", TextView.class);
    target.mRlInfoView = Utils.findRequiredView(source, R.id.rl_banner_photo_info, "field 'mRlInfoView'");
    target.mTbTitleView = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitleView'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFmPageView = null;
    target.mTvTruePhotoView = null;
    target.mFlTruePhotoView = null;
    target.mTvNumView = null;
    target.mTvDeviceView = null;
    target.mTvTimeView = null;
    target.mTvLocationView = null;
    target.mRlInfoView = null;
    target.mTbTitleView = null;
  }
}
