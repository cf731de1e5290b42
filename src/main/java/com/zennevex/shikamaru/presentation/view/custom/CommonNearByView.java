/*
 * Compound view showing a nearby place's address, a second line of text and a small AMap map
 * centred on its coordinates, plus an empty view that opens map selection when tapped. The
 * inflated layout's children are bound into the annotated fields, and the map is configured once
 * in initView. The embedded MapView depends on the host: call onCreate, onResume, onPause and
 * onDestroy from the matching host callbacks.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

public class CommonNearByView extends RelativeLayout {

    @BindView(R.id.mv_main_common_nearby_map)
    MapView mMapView;
    @BindView(R.id.tv_main_common_nearby_title)
    TextView mTtitleView;
    @BindView(R.id.tv_main_common_nearby_distance)
    TextView mDistanceView;
    @BindView(R.id.tv_main_common_nearby_select)
    TextView mSelectView;
    @BindView(R.id.tv_main_common_nearby_empty)
    View mEmptyView;

    private AMap aMap;

    public CommonNearByView(Context context) {
        this(context, null);
    }

    public CommonNearByView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonNearByView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = inflate(context, R.layout.view_main_common_near_by, this);
        ButterKnife.bind(this, rootView);

        // The map acts as a static preview with zoom buttons and all gestures off, so setData is
        // the only way to move it.
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new Navigator to start map selection.
                new Navigator().navigateToMapSelect(1);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method only forwards to the MapView, and only while the field is bound.
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
        }
    }

    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    public void setData(SkmrSearch.CommonNearInfo data) {
        // The title gets the address and the distance view gets the sub-name before the camera
        // jumps to the place's latitude and longitude.
        mTtitleView.setText(data.getAddress());
        mDistanceView.setText(data.getSubName());
        moveCamere(new LatLng(data.getLat(), data.getLng()));
    }

    private void moveCamere(LatLng latLng) {
        // Moves without animation to the target at zoom level 16, tilt 30 and bearing 0.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 30, 0)));
    }
}
