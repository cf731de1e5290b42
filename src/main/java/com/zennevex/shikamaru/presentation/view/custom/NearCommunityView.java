/*
 * Shows a titled row of nearby communities that scrolls sideways. initView inflates the layout,
 * binds the fields with ButterKnife and attaches an empty CommonAdapter. setData then sets the
 * title, hides the more label and supplies both the binder and the community list, so no items
 * appear until setData is called.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearCommunityDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

public class NearCommunityView extends RelativeLayout {
    @BindView(R.id.tv_main_nearby_name)
    TextView titleView;
    @BindView(R.id.tv_main_nearby_more)
    TextView moreView;
    @BindView(R.id.rv_main_nearby_list)
    RecyclerView listView;

    CommonAdapter<SkmrSearch.CommunityBasic> nearInfoListAdapter;

    public NearCommunityView(Context context) {
        this(context, null);
    }

    public NearCommunityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearCommunityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.layout_near_community, this);
        ButterKnife.bind(this, view);
        view.setBackgroundColor(getResources().getColor(R.color.white));
        nearInfoListAdapter = new CommonAdapter<>();
        // Horizontal and not reversed, so the items scroll sideways from the start.
        listView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        RecycleViewUtils.useRecycledViewPool(listView);
        listView.setAdapter(nearInfoListAdapter);
    }

    public void setData(final SkmrSearch.NearCommunityInfo nearInfo, boolean showDivider) {
        titleView.setText(nearInfo.getName());
        // The more label is hidden on every setData call.
        moreView.setVisibility(GONE);
        final int showCount = 2;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Width handed to the item binder: the screen width minus one fifth of a showCount share,
        // minus 8 dp per shown item and another 5 dp. On a 1080 px screen, integer division gives
        // 1080 / 2 / 5 = 108. If dip2px returned 24 for 8 and 15 for 5, the result would be 1080 -
        // 108 - 48 - 15 = 909.
        int showWidth = screenWidth - screenWidth / showCount / 5 - DensityUtils.dip2px(getContext(),8) * showCount
                - DensityUtils.dip2px(getContext(),5);
        // A new binder is created on each call, so it picks up the current screen width.
        nearInfoListAdapter.setOnBindDataInterface(new BindNearCommunityDataImpl(showCount, showWidth, screenWidth));
        nearInfoListAdapter.setData(nearInfo.getCommunitiesList());
    }
}
