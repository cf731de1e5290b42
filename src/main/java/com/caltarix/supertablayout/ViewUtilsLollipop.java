package com.caltarix.supertablayout;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * This class contains all {@link View} methods which are introduced in API 21.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ViewUtilsLollipop {

  /**
   * Outline follows the view's bounds, so elevation shadows match its rectangle; needs API 21.
   */
  static void setBoundsViewOutlineProvider(View view) {
    view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
  }

}
