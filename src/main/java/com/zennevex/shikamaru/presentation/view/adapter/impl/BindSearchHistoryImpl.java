/*
 * Renders search-history rows, where each SearchUnitHistoryModel carries a serialized
 * SkmrHouseListReq. getItemViewType parses those bytes to choose between a history row (type 0)
 * and the clear row (type 1). onBindData parses them again for type 0 and builds a one-line
 * summary of the saved filters. Clicks go to an optional OnItemlickListener, and each one also
 * fires a fixed TrackEventUtils event.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.Map;

import javax.inject.Inject;

public class BindSearchHistoryImpl implements CommonAdapter.OnMultiTypeBindDataInterface<SearchUnitHistoryModel> {

    /**
     * May stay null; both click handlers check it, while their tracking events still fire.
     */
    private OnItemlickListener onItemClickListener;
    /**
     * SEPARATOR, a full-width comma, closes a filter group, and SEPARATOR2, two spaces, separates
     * parts within a group. Any value equal to NO_LIMIT is left out of the summary.
     */
    private static final String SEPARATOR = "，";
    private static final String SEPARATOR2 = "  ";
    private static final String NO_LIMIT = "不限";

    @Inject
    BindSearchHistoryImpl() {
    }

    @Override
    public void onBindData(SearchUnitHistoryModel searchUnitHistory, CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        // The type values come from getItemViewType below.
        if (type == 0) {
            TextView tvConfigView = (TextView) holder.getSubView(R.id.tv_item_search_history_config);
            SkmrSearch.SkmrHouseListReq model = null;
            try {
                model = SkmrSearch.SkmrHouseListReq.parseFrom(searchUnitHistory.getPbSkmrUnitListReq());
            } catch (Exception e) {
                // unparsable history entry is left unbound
            }

            // The summary and the click listener are set only when parsing succeeded.
            if (model != null) {
                StringBuilder sb = new StringBuilder();
                SkmrSearch.SearchTip searchTip = model.getSearchTips();
                Map<String, String> map = searchTip.getTipMap();
                // The summary starts with the tip's "name" entry, when present.
                String name = map.get("name");

                if (!TextUtils.isEmpty(name)) {
                    sb.append(name).append(SEPARATOR);
                }

                // The distance part needs both a positive distance and a non-empty address. It is
                // the distance divided by 1000, then 公里, then the address with no space between
                // them.
                if (model.getDistance() > 0) {
                    String poi = searchUnitHistory.getAddress();
                    if (!TextUtils.isEmpty(poi)) {
                        sb.append(model.getDistance() / 1000).append("公里");
                        sb.append(poi).append(SEPARATOR);
                    }
                }

                // Only the first sub-area is used, and only when the area name itself is shown and
                // not NO_LIMIT. The group then ends with SEPARATOR.
                SkmrConfig.AreaInfo areaInfo = model.getAreaInfo();

                if (areaInfo != null) {
                    String areaName = areaInfo.getAreaName();
                    if (!TextUtils.isEmpty(areaName) && !NO_LIMIT.equals(areaName)) {
                        sb.append(areaName);

                        if (areaInfo.getSubAreasCount() > 0) {
                            String subAreas = areaInfo.getSubAreas(0);
                            if (!TextUtils.isEmpty(subAreas) && !NO_LIMIT.equals(subAreas)) {
                                sb.append(SEPARATOR2).append(subAreas);
                            }
                        }

                        sb.append(SEPARATOR);
                    }
                }

                // Uses the same pattern as the area: the line name, the first station only, then
                // SEPARATOR.
                SkmrConfig.SubwayInfo subwayInfo = model.getSubwayInfo();

                if (subwayInfo != null) {
                    String subwayName = subwayInfo.getName();
                    if (!TextUtils.isEmpty(subwayName) && !NO_LIMIT.equals(subwayName)) {
                        sb.append(subwayName);

                        if (subwayInfo.getStationCount() > 0) {
                            String station = subwayInfo.getStation(0);
                            if (!TextUtils.isEmpty(station) && !NO_LIMIT.equals(station)) {
                                sb.append(SEPARATOR2).append(station);
                            }
                        }

                        sb.append(SEPARATOR);
                    }
                }

                // Items are grouped by typeValue/100, and a separator follows each shown item. It
                // is two spaces when the item's group equals the previous one, or when i is 0;
                // otherwise it is a comma. For example, types 101 "A", 102 "B", 201 "C" give "A  B
                // C，". typeValue is updated even for skipped NO_LIMIT items.
                if (model.getBasicConfigItemsCount() > 0) {
                    int typeValue = 0;

                    for (int i=0, count = model.getBasicConfigItemsCount(); i<count; i++) {
                        SkmrConfig.ChooseConfigItem item = model.getBasicConfigItems(i);
                        if (!NO_LIMIT.equals(item.getName())) {
                            sb.append(item.getName());
                            if (typeValue != item.getTypeValue()/100) {
                                sb.append(i == 0 ? SEPARATOR2 : SEPARATOR);
                            } else {
                                sb.append(SEPARATOR2);
                            }
                        }
                        typeValue = item.getTypeValue()/100;
                    }
                }

                // Applies the same grouping rule as above, with typeValue starting again from 0.
                if (model.getChooseConfigItemsCount() > 0) {
                    int typeValue = 0;

                    for (int i=0, count = model.getChooseConfigItemsCount(); i<count; i++) {
                        SkmrConfig.ChooseConfigItem item = model.getChooseConfigItems(i);
                        if (!NO_LIMIT.equals(item.getName())) {
                            sb.append(item.getName());

                            if (typeValue != item.getTypeValue()/100) {
                                sb.append(i == 0 ? SEPARATOR2 : SEPARATOR);
                            } else {
                                sb.append(SEPARATOR2);
                            }
                        }
                        typeValue = item.getTypeValue()/100;
                    }
                }

                String history = sb.toString();

                // Only one trailing SEPARATOR is removed, so "A  B  C，" becomes "A  B  C". A
                // trailing SEPARATOR2 is kept.
                if (history.endsWith(SEPARATOR)) {
                    history = sb.delete(sb.length() - SEPARATOR.length(), sb.length()).toString();
                }

                if (tvConfigView != null) {
                    tvConfigView.setText(history);
                }

                // This final copy lets the anonymous listener capture the parsed request.
                final SkmrSearch.SkmrHouseListReq clickModel = model;
                holder.getContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(clickModel);
                        }
                        TrackEventUtils.trachEvent(holder.itemView.getContext(), "v1_search_history_item_click");
                    }
                });
            }
        } else if (type == 1) {
            // The clear row's right-hand view triggers onClearClick.
            View clearView = holder.getSubView(R.id.tv_search_hostory_right);
            if (clearView != null) {
                clearView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onClearClick();
                        }
                        TrackEventUtils.trachEvent(holder.itemView.getContext(), "v1_search_history_clear_click");
                    }
                });
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Any other view type falls back to the history layout.
        if (viewType == 0) {
            return R.layout.item_search_history;
        } else if (viewType == 1) {
            return R.layout.item_search_history_clear;
        }
        return R.layout.item_search_history;
    }

    public interface OnItemlickListener {
        void onItemClick(SkmrSearch.SkmrHouseListReq model);

        void onClearClick();
    }

    public void setOnItemClickListener(OnItemlickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(SearchUnitHistoryModel model) {
        // An entry becomes the clear row if it fails to parse or if its unit type value is -1.
        // Every other entry is a history row.
        int viewType = 1;
        try {
            SkmrSearch.SkmrHouseListReq skmrUnitListReq = SkmrSearch.SkmrHouseListReq.parseFrom(model.getPbSkmrUnitListReq());
            if (skmrUnitListReq.getUnitTypeValue() != -1) {
                viewType = 0;
            }
        } catch (Exception e) {
            // unparsable entries are shown as the clear row
        }
        return viewType;
    }
}
