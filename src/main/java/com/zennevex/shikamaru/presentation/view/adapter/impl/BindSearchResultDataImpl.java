/*
 * Binds search-suggestion rows from the string map of a SearchTip. "name" and "sub_name" fill the
 * two texts, and "key" picks the icon through getIcon. A tap wraps the tip in a new
 * SkmrHouseListReq carrying SearchUtils' current unit type and opens deep search through a new
 * Navigator.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.Map;

public class BindSearchResultDataImpl implements CommonAdapter.OnBindDataInterface<SkmrSearch.SearchTip> {

    @Override
    public void onBindData(final SkmrSearch.SearchTip model, final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {

        ImageView ivIconView = (ImageView) holder.getSubView(R.id.iv_item_search_tip_icon);
        TextView tvNameView = (TextView) holder.getSubView(R.id.tv_item_search_tip_name);
        TextView tvCountView = (TextView) holder.getSubView(R.id.tv_item_search_tip_count);

        Map<String, String> map = model.getTipMap();
        // Each subview is null-checked, so a layout without one of them still binds the others.
        if (tvNameView != null) {
            tvNameView.setText(map.get("name"));
        }

        if (tvCountView != null) {
            tvCountView.setText(map.get("sub_name"));
        }

        if (ivIconView != null) {
            ivIconView.setImageResource(getIcon(map.get("key")));
        }

        holder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is built at click time, so the unit type is the one current at the
                // moment of the tap.
                SkmrSearch.SkmrHouseListReq.Builder listReq = SkmrSearch.SkmrHouseListReq.newBuilder();
                listReq.setSearchTips(model).setUnitTypeValue(SearchUtils.getUnitType());
                new Navigator().navigateDeepSearch(listReq.build());
            }
        });
    }

    /**
     * Both "area_id" and "subarea_id" map to the area icon. A null or unknown key keeps the
     * area-icon default, since "area_id".equals(null) is false.
     */
    private int getIcon(String type) {
        int drawableId = R.drawable.ic_search_area;

        if ("area_id".equals(type)) {
            drawableId = R.drawable.ic_search_area;
        } else if ("subarea_id".equals(type)) {
            drawableId = R.drawable.ic_search_area;
        } else if ("subway_id".equals(type)) {
            drawableId = R.drawable.ic_search_subway;
        } else if ("community_id".equals(type)) {
            drawableId = R.drawable.ic_search_community;
        }

        return drawableId;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_preliminary_search_tip;
    }
}
