/*
 * A titled section that shows a vertical list of houses from a SkmrSearch.HistoryInfo, with a
 * "more" link and an optional bottom divider. initView inflates the layout into this view, binds
 * its children and sets up the RecyclerView with a CommonAdapter once. setData fills the header,
 * makes the more link navigate through Navigator, and hands the list items to the adapter. The
 * adapter instance is kept across setData calls, but its row binder is replaced on each call.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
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
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearHouseDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.orhanobut.logger.Logger;

public class HouseHistoryView extends RelativeLayout {

    @BindView(R.id.tv_main_nearby_name)
    TextView titleView;
    @BindView(R.id.tv_main_nearby_more)
    TextView moreView;
    @BindView(R.id.rv_main_nearby_list)
    RecyclerView listView;
    @BindView(R.id.v_main_nearby_divider)
    View dividerView;

    /**
     * Created once in initView and kept for the life of the view.
     */
    CommonAdapter<SkmrSearch.HouseBasic> nearInfoListAdapter;


    public HouseHistoryView(Context context) {
        this(context, null);
    }

    public HouseHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = View.inflate(context, R.layout.layout_near_house, this);
        ButterKnife.bind(this, rootView);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
        nearInfoListAdapter = new CommonAdapter<SkmrSearch.HouseBasic>();
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list scrolls with an enclosing scroll container instead
        // of on its own.
        listView.setNestedScrollingEnabled(false);
        RecycleViewUtils.useRecycledViewPool(listView);
        listView.setAdapter(nearInfoListAdapter);
    }


    /**
     * nearInfo is final because the click listener reads its URL at click time, not when setData
     * runs.
     */
    public void setData(final SkmrSearch.HistoryInfo nearInfo, boolean showDivider) {
        titleView.setText(nearInfo.getName());
        moreView.setText(nearInfo.getSubName());
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = nearInfo.getUrl();
                    // An empty or null URL skips navigation, and any exception from navigating is
                    // logged; in both cases the click is still tracked afterwards.
                    if (!TextUtils.isEmpty(url)) {
                        new Navigator().weexNavigator(getContext(), url);
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                }
                TrackEventUtils.trachEvent(getContext(), "v1_home_house_more_click");
            }
        });
        // The string is the tracking event name handed to the row binder; the rows are told not to
        // draw their own dividers.
        BindNearHouseDataImpl bindDataImpl = new BindNearHouseDataImpl("v1_3_historyListView_cell_click");
        bindDataImpl.setShowDivider(false);
        nearInfoListAdapter.setOnBindDataInterface(bindDataImpl);
        nearInfoListAdapter.setData(nearInfo.getListList());

        // Only the section-level divider follows showDivider.
        dividerView.setVisibility(showDivider ? VISIBLE : GONE);
    }
}
