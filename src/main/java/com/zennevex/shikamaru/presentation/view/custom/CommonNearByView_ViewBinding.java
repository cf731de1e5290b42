/*
 * Binds CommonNearByView's annotated fields to the views with matching ids under a source view,
 * and clears them again on unbind. The one-argument constructor uses the target itself as the
 * source. Lookups are required, so a missing id or a wrong view type fails at bind time rather
 * than leaving a null field.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zennevex.shikamaru.presentation.R;

public class CommonNearByView_ViewBinding implements Unbinder {

    private CommonNearByView target;

    @UiThread
    public CommonNearByView_ViewBinding(CommonNearByView target) {
        this(target, target);
    }

    @UiThread
    public CommonNearByView_ViewBinding(CommonNearByView target, View source) {
        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_main_common_nearby_map, "field 'mMapView'", MapView.class);
        target.mTtitleView = Utils.findRequiredViewAsType(source, R.id.tv_main_common_nearby_title, "field 'mTtitleView'", TextView.class);
        target.mDistanceView = Utils.findRequiredViewAsType(source, R.id.tv_main_common_nearby_distance, "field 'mDistanceView'", TextView.class);
        target.mSelectView = Utils.findRequiredViewAsType(source, R.id.tv_main_common_nearby_select, "field 'mSelectView'", TextView.class);
        // The empty view is kept as a plain View, so no type is checked for it.
        target.mEmptyView = Utils.findRequiredView(source, R.id.tv_main_common_nearby_empty, "field 'mEmptyView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        CommonNearByView target = this.target;
        // Unbinding works once; a second call throws because the target reference is already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mTtitleView = null;
        target.mDistanceView = null;
        target.mSelectView = null;
        target.mEmptyView = null;
    }
}
