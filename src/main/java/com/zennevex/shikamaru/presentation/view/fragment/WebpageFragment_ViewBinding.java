/*
 * Looks up WebpageFragment's web container and title bar in the inflated layout and assigns them
 * to its fields, failing if either is missing or has another type. unbind nulls both fields and
 * the stored target, so it can run only once and a second call throws.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;

public class WebpageFragment_ViewBinding implements Unbinder {
  private WebpageFragment target;

  @UiThread
  public WebpageFragment_ViewBinding(WebpageFragment target, View source) {
    this.target = target;

    target.webPage = Utils.findRequiredViewAsType(source, R.id.webPage, "field 'webPage'", FrameLayout.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tb_web_titleBar, "field 'tvTitleView'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebpageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webPage = null;
    target.tvTitleView = null;
  }
}
