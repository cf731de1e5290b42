/*
 * Binds the three views of a city row into a CitySelectionAdapter.UserViewHolder and clears them
 * again. The constructor looks up each view by id in the row and casts it to the field's type.
 * unbind nulls those fields and drops the holder reference.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennevex.shikamaru.presentation.R;

public class CitySelectionAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private CitySelectionAdapter.UserViewHolder target;

  @UiThread
  public CitySelectionAdapter$UserViewHolder_ViewBinding(CitySelectionAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    target.tvCityNameView = Utils.findRequiredViewAsType(source, R.id.tv_item_city_name, "field 'tvCityNameView'", TextView.class);
    target.ivCitySelectView = Utils.findRequiredViewAsType(source, R.id.iv_item_selected, "field 'ivCitySelectView'", ImageView.class);
    target.tvCityUnselectView = Utils.findRequiredViewAsType(source, R.id.tv_item_unseleted, "field 'tvCityUnselectView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectionAdapter.UserViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityNameView = null;
    target.ivCitySelectView = null;
    target.tvCityUnselectView = null;
  }
}
