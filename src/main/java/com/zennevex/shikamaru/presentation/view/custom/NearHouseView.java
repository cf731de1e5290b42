/*
 * Shows a titled vertical list of nearby houses, a more link and an optional divider. initView
 * inflates and binds the layout and attaches an empty CommonAdapter. setData fills in the title,
 * link text and divider and supplies the house list. Clicking the link turns the query of
 * nearInfo's url into a SkmrHouseListReq, opens a deep search through Navigator and then records a
 * tracking event.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearHouseDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.orhanobut.logger.Logger;

public class NearHouseView extends RelativeLayout {
    @BindView(R.id.tv_main_nearby_name)
    TextView titleView;
    @BindView(R.id.tv_main_nearby_more)
    TextView moreView;
    @BindView(R.id.rv_main_nearby_list)
    RecyclerView listView;
    @BindView(R.id.v_main_nearby_divider)
    View dividerView;

    CommonAdapter<SkmrSearch.HouseBasic> nearInfoListAdapter;

    public NearHouseView(Context context) {
        this(context, null);
    }

    public NearHouseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearHouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_near_house, this);
        ButterKnife.bind(this, view);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        nearInfoListAdapter = new CommonAdapter<>();
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with an outer scrolling container.
        listView.setNestedScrollingEnabled(false);
        RecycleViewUtils.useRecycledViewPool(listView);
        listView.setAdapter(nearInfoListAdapter);
    }

    public void setData(final SkmrSearch.NearHouseInfo nearInfo, boolean showDivider) {
        titleView.setText(nearInfo.getName());
        moreView.setText(nearInfo.getSubName());
        // Each setData call replaces this listener, and the closure keeps the nearInfo from that
        // call.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = nearInfo.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        String lat = uri.getQueryParameter("lat");
                        String lng = uri.getQueryParameter("lng");
                        String type = uri.getQueryParameter("type");
                        // A missing lat or lng becomes "0" so parseDouble gets a number. A value
                        // that is present but not numeric throws NumberFormatException, which the
                        // catch below handles.
                        lat = lat == null ? "0" : lat;
                        lng = lng == null ? "0" : lng;
                        type = type == null ? "" : type;
                        int houseTypeInt;
                        // "rent" maps to 1, while "sell", an absent type or any other value maps
                        // to 0. For a query of lat=31.2&lng=121.5&type=rent, the request gets lat
                        // 31.2, lng 121.5 and unit type 1.
                        if ("sell".equals(type)) {
                            houseTypeInt = 0;
                        } else if ("rent".equals(type)) {
                            houseTypeInt = 1;
                        } else {
                            houseTypeInt = 0;
                        }
                        // The same unit type is also stored through SearchUtils before navigating.
                        SearchUtils.setUnitType(houseTypeInt);

                        SkmrSearch.SkmrHouseListReq.Builder builder = SkmrSearch.SkmrHouseListReq.newBuilder();
                        builder.setLat(Double.parseDouble(lat));
                        builder.setLng(Double.parseDouble(lng));
                        builder.setUnitTypeValue(houseTypeInt);
                        Navigator navigator = new Navigator();
                        navigator.navigateDeepSearch(builder.build());
                    }
                } catch (Exception e) {
                    // Any failure in parsing or navigation is only logged, and the tracking call
                    // below still runs.
                    Logger.e(e.toString());
                }

                // Sits outside both the try and the empty-url check, so every click is tracked
                // even when no navigation happens.
                TrackEventUtils.trachEvent(getContext(), "v1_home_house_more_click");
            }
        });
        // Item clicks are tracked under their own event name, which is passed to the binder.
        nearInfoListAdapter.setOnBindDataInterface(new BindNearHouseDataImpl("v1_home_house_click"));
        nearInfoListAdapter.setData(nearInfo.getHousesList());
        // The divider is shown only when the caller asks for it.
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    }
}
