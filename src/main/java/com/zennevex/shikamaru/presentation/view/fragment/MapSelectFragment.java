/*
 * onCreate injects the radius adapter and its binder. onViewCreated then wires the title bar, the
 * radius grid and the map, and moves the camera to a start point. Every change of centre, whether
 * from a finished camera move, a tap or the start point, goes through setCenter into mCenter. The
 * radius lives in the binder's selected position. Both paths end in drawRadius, which keeps one
 * circle on the map in step, and onRightClick reads the same two values to build the request.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.RefreshHomeEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.model.LocationModel;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.adapter.MultiItemAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindMapSelectNumsDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 地图选点: the user puts the map centre (under the pin) on a place, by moving the map or tapping
 * it, and picks a radius in km. Confirming fires {@link RefreshHomeEvent} with the near request of
 * that point and radius for the Home tab, and closes the page.
 */
public class MapSelectFragment extends BaseFragment implements TitleBar.OnButtonClickListener,
        BindMapSelectNumsDataImpl.OnNumClickListener {

    /**
     * The radius choices, in km.
     */
    private static final List<Integer> KM_CHOICES = Arrays.asList(1, 2, 3, 5);

    /**
     * The choice selected when the page opens: 1 km, the radius Home asks for by itself.
     */
    private static final int DEFAULT_KM_POSITION = 0;

    /**
     * Used only to frame the start point; a tap moves the camera with changeLatLng, which keeps
     * whatever zoom the user has.
     */
    private static final float MAP_ZOOM = 14;

    @Inject
    MultiItemAdapter<Integer> numsAdapter;

    /**
     * Holds the selected radius position, the only store of the chosen radius: numClick writes it,
     * and selectedDistance reads it for drawRadius and onRightClick.
     */
    @Inject
    BindMapSelectNumsDataImpl bindMapSelectNumsDataImpl;

    private MapView mMapView;
    private AMap aMap;
    /**
     * Created on the first drawRadius that has a map and a centre, then moved and resized in
     * place; null again after onDestroyView.
     */
    private Circle mRadiusCircle;

    /**
     * The chosen centre; lat and lng stay 0 until a point is known.
     */
    private final LocationModel mCenter = new LocationModel();

    public static MapSelectFragment newInstance() {
        return new MapSelectFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onViewCreated, because setupNums uses both injected
        // fields.
        getComponent(UserComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_select, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TitleBar titleBar = (TitleBar) view.findViewById(R.id.hs_tb_map_select);
        titleBar.setOnButtonClickListener(this);

        setupNums((RecyclerView) view.findViewById(R.id.hs_rv_map_select_nums));

        mMapView = (MapView) view.findViewById(R.id.hs_mv_map_select);
        // The MapView needs the fragment's lifecycle passed on; this call, with the saved state,
        // comes before getMap, and the overrides below forward resume, pause, save and destroy.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only the end of a camera move updates the centre, so a drag redraws the circle
                // once, at the camera target.
                if (cameraPosition != null && cameraPosition.target != null) {
                    setCenter(cameraPosition.target);
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The centre is set before the animation starts, so the circle jumps to the tapped
                // point while the camera is still moving.
                setCenter(latLng);
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
        });

        LatLng start = startPoint();
        // With no start point the map keeps its default view and mCenter stays at 0,0, so no
        // circle is drawn and confirming does nothing until a camera move or a tap.
        if (start != null) {
            setCenter(start);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, MAP_ZOOM));
        }
    }

    private void setupNums(RecyclerView numsView) {
        // One span per choice, and each item spans 1, so the four radii share a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, KM_CHOICES.size());
        numsView.setLayoutManager(layoutManager);
        numsView.setAdapter(numsAdapter);
        numsAdapter.setOnBindDataInterface(bindMapSelectNumsDataImpl);
        numsAdapter.setSpanSizeLookup(layoutManager, new MultiItemAdapter.OnSpanSizeLookUpInterface<Integer>() {
            @Override
            public int spanSize(Integer model) {
                return 1;
            }
        });
        bindMapSelectNumsDataImpl.setOnNumClickListener(this);
        // Set before setData so the first bind already shows the default as selected.
        bindMapSelectNumsDataImpl.setSelectedPosition(DEFAULT_KM_POSITION);
        numsAdapter.setData(KM_CHOICES);
    }

    /**
     * Where the map opens: the current position of the app (the last fix or the last chosen
     * point), else the point of the last location, else nothing (the map keeps its own default).
     */
    private LatLng startPoint() {
        AMapLocation location = LocationManager.getInstance().getLocation();
        // A fix of exactly 0,0 counts as no fix, the same test hasCenter uses.
        if (location != null && (location.getLatitude() != 0 || location.getLongitude() != 0)) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
        if (SearchUtils.getLat() != 0 || SearchUtils.getLng() != 0) {
            return new LatLng(SearchUtils.getLat(), SearchUtils.getLng());
        }
        return null;
    }

    private void setCenter(LatLng latLng) {
        mCenter.setLat(latLng.latitude);
        mCenter.setLng(latLng.longitude);
        drawRadius();
    }

    private boolean hasCenter() {
        // 0,0 serves as the unset marker; a centre at exactly lat 0 and lng 0 reads as no centre.
        return mCenter.getLat() != 0 || mCenter.getLng() != 0;
    }

    /**
     * The chosen radius in metres.
     */
    private int selectedDistance() {
        int position = bindMapSelectNumsDataImpl.getSelectedPosition();
        // An out-of-range position falls back to the default: position 3 gives 5 × 1000 = 5000 m,
        // and position -1 or 4 gives 1 × 1000 = 1000 m.
        if (position < 0 || position >= KM_CHOICES.size()) {
            position = DEFAULT_KM_POSITION;
        }
        return KM_CHOICES.get(position) * 1000;
    }

    private void drawRadius() {
        // Called from setCenter and numClick. It does nothing before the map exists, before a
        // centre is known, or after onDestroyView, because aMap is null then.
        if (aMap == null || !hasCenter()) {
            return;
        }
        LatLng center = new LatLng(mCenter.getLat(), mCenter.getLng());
        if (mRadiusCircle == null) {
            mRadiusCircle = aMap.addCircle(new CircleOptions()
                    .center(center)
                    .radius(selectedDistance())
                    .strokeWidth(2)
                    .strokeColor(ContextCompat.getColor(mActivity, R.color.color_F95E69))
                    .fillColor(ContextCompat.getColor(mActivity, R.color.hs_map_select_circle_fill)));
        } else {
            mRadiusCircle.setCenter(center);
            mRadiusCircle.setRadius(selectedDistance());
        }
    }

    @Override
    public void numClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The old position is kept so both rows rebind: tapping 3 km (position 2) while 1 km
        // (position 0) is selected refreshes rows 0 and 2, and tapping the selected row refreshes
        // it once.
        int last = bindMapSelectNumsDataImpl.getSelectedPosition();
        bindMapSelectNumsDataImpl.setLastSeletedPosition(last);
        bindMapSelectNumsDataImpl.setSelectedPosition(position);
        if (last >= 0 && last != position) {
            numsAdapter.notifyItemChanged(last);
        }
        numsAdapter.notifyItemChanged(position);
        drawRadius();
    }

    @Override
    public void onLeftClick() {
        mActivity.finish();
    }

    /**
     * Confirms the point and radius; without a point yet there is nothing to confirm.
     */
    @Override
    public void onRightClick() {
        if (!hasCenter()) {
            return;
        }
        // The centre and radius go out as they stand now; with 2 km chosen, distance is 2 × 1000 =
        // 2000. The city code comes from SearchUtils, not from the chosen point.
        SkmrSearch.SkmrNearInfoReq req = SkmrSearch.SkmrNearInfoReq.newBuilder()
                .setLat(mCenter.getLat())
                .setLng(mCenter.getLng())
                .setDistance(selectedDistance())
                .setCityCode(SearchUtils.getCityCode())
                .build();
        RefreshHomeEvent event = new RefreshHomeEvent();
        event.setSkmrNearInfoReq(req);
        // The event goes out before the page finishes.
        EventManager.fire(event);
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The circle belonged to the destroyed map, so it is dropped too and the next view adds a
        // fresh one; mCenter is not cleared here.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        aMap = null;
        mRadiusCircle = null;
    }
}
