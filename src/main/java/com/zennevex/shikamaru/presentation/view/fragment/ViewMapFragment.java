/*
 * Shows one location on an AMap 2D map with a pin, a title and an address line, and offers a back
 * button that closes the host activity. newInstance packs latitude, longitude, title, description
 * and zoom into arguments; onViewCreated reads them, creates the map and places the marker. The
 * MapView needs each lifecycle call, which onResume, onPause, onSaveInstanceState and onDestroy
 * forward while the view field is set.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zennevex.shikamaru.presentation.R;
import com.orhanobut.logger.Logger;

/**
 * 房源的高德地图展示
 */
public class ViewMapFragment extends BaseFragment implements View.OnClickListener {


    /**
     * 高德地图AmapView
     */
    private MapView m_pAmapView = null;

    /**
     * 高德地图引擎
     */
    private AMap m_pAMap = null;

    /**
     * These keys must match the ones read in onViewCreated.
     */
    public static ViewMapFragment newInstance(double lat, double lng, String title, String desc, int zoom) {
        ViewMapFragment fragment = new ViewMapFragment();
        Bundle args = new Bundle();
        args.putDouble("lat", lat);
        args.putDouble("lng", lng);
        args.putString("title", title);
        args.putString("desc", desc);
        args.putInt("zoom", zoom);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view_map, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_pAmapView = (MapView) view.findViewById(R.id.map_breviary);
        // The map engine and the marker need this view; onCreate receives savedInstanceState so
        // the map can restore its state.
        if (m_pAmapView != null) {
            //初始化高德视图引擎
            m_pAmapView.onCreate(savedInstanceState);
            // The engine is fetched only while the field is still null.
            if (m_pAMap == null) {
                //获取地图引擎
                m_pAMap = m_pAmapView.getMap();
                //隐藏缩放按钮
                m_pAMap.getUiSettings().setZoomControlsEnabled(false);
            }
        }

        //获取经纬度
        double lng = getArguments().getDouble("lng", 0);
        double lat = getArguments().getDouble("lat", 0);
        // Zero coordinates are only logged; the marker is still placed at them.
        if (lng == 0 || lat == 0) {
            Logger.d("TAG", "获取的经纬度不正确");
        }
        //HouseTitle为小区的名称，HouseDesc为小区地址
        String HouseTitle = getArguments().getString("title");
        String HouseDesc = getArguments().getString("desc");
        // Both title and description must be non-empty for either label to be set; otherwise both
        // labels keep their layout text.
        if (TextUtils.isEmpty(HouseDesc) || TextUtils.isEmpty(HouseTitle)) {
            Logger.d("TAG", "名字或者地址为空，需要根据经纬度获取当前地址和小区名字");
        } else {
            TextView tvTitle = (TextView) view.findViewById(R.id.map_tool_title);
            if (tvTitle != null) {
                tvTitle.setText(HouseTitle);
            }

            TextView tvDesc = (TextView) view.findViewById(R.id.map_tool_desc);
            if (tvDesc != null) {
                tvDesc.setText(HouseDesc);
            }
        }

        //获取地图缩放级别,默认为17
        int zoom = getArguments().getInt("zoom", 17);


        //初始化标记位置
        SetMarkerOnMap(lng, lat, zoom);


        view.findViewById(R.id.img_nav_back).setOnClickListener(this);

        Toast.makeText(mActivity, "正在读取高德地图", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //销毁高德视图引擎
        if (m_pAmapView != null) {
            m_pAmapView.onDestroy();
            // Nulling the view makes later lifecycle forwards skip it.
            m_pAmapView = null;
            m_pAMap.setMyLocationEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //恢复高德视图
        if (m_pAmapView != null) {
            m_pAmapView.onResume();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        if (m_pAmapView != null) {
            m_pAmapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (m_pAmapView != null) {
            m_pAmapView.onSaveInstanceState(outState);
        }
    }


    /**
     * 添加标记位置
     */
    private void SetMarkerOnMap(double lng, double lat, int zoom) {
        //创建地图标记
        MarkerOptions m_pMapMarkerOption = new MarkerOptions();
        if (m_pMapMarkerOption != null) {
            m_pMapMarkerOption
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin));
            m_pMapMarkerOption.draggable(true);
            m_pMapMarkerOption.period(60);
            //添加地图标记
            Marker m_pMapMarker = m_pAMap.addMarker(m_pMapMarkerOption);
            LatLng markerPos = new LatLng(lat, lng);
            //移动视线到目标经纬度
            m_pAMap.moveCamera(CameraUpdateFactory.changeLatLng(markerPos));
            //移动镜头至指定的缩放级别
            m_pAMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
            //设置标记位置
            m_pMapMarker.setPosition(markerPos);
            //显示InfoWindow
            m_pMapMarker.showInfoWindow();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; its click finishes the host activity.
        switch (v.getId()) {
            case R.id.img_nav_back:
                mActivity.finish();
                break;
        }
    }
}
