/*
 * Inspects a house-list search request to tell whether it carries a keyword and whether any filter
 * is set. Each method reads only fields of the request and returns a boolean.
 */
package com.zennevex.shikamaru.data.util;

import android.text.TextUtils;

import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

public class SearchHistoryUtils {

    //有搜索关键词
    public static boolean hasSearchKey(SkmrSearch.SkmrHouseListReq unitListReq) {
        try {
            if (!TextUtils.isEmpty(unitListReq.getSearchTips().getTipMap().get("name"))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    //有过滤条件
    public static boolean hasFilter(SkmrSearch.SkmrHouseListReq unitListReq) {
        // The checks are combined with |=, so every check runs. The result is true if any one of
        // them holds.
        boolean hasFilter = false;
        //距离
        hasFilter |= unitListReq.getDistance() > 0;
        //区域
        SkmrConfig.AreaInfo areaInfo = unitListReq.getAreaInfo();
        // An area code of "0" counts as no area selected, the same as an empty code.
        hasFilter |= (!TextUtils.isEmpty(areaInfo.getAreaCode()) && !String.valueOf(0).equals(areaInfo.getAreaCode()));
        //地铁
        SkmrConfig.SubwayInfo subwayInfo = unitListReq.getSubwayInfo();
        hasFilter |= (!TextUtils.isEmpty(subwayInfo.getName()));
        // Any basic or chosen config item counts as a filter, whatever its content.
        hasFilter |= unitListReq.getBasicConfigItemsCount() > 0;
        //其他
        hasFilter |= unitListReq.getChooseConfigItemsCount() > 0;

        return hasFilter;
    }
}
