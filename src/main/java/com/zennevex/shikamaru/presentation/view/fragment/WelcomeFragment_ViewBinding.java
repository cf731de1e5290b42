/*
 * Binds WelcomeFragment's view pager and page indicator from the inflated layout, failing if
 * either id is missing or has another type. unbind nulls both fields and its own target, so it can
 * run only once.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  @UiThread
  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    this.target = target;

    target.mSvpWelcomeView = Utils.findRequiredViewAsType(source, R.id.svp_welcome_viewpager, "field 'mSvpWelcomeView'", SViewPager.class);
    target.mFivWelcomeView = Utils.findRequiredViewAsType(source, R.id.fiv_welcome_indicator, "field 'mFivWelcomeView'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvpWelcomeView = null;
    target.mFivWelcomeView = null;
  }
}
