/*
 * Binds CommonListView to SkmrSearch.HouseBasic, so every inherited list callback carries
 * HouseBasic lists, and adds a title setter.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

/**
 * ===============================================
 * describe： 历史浏览
 * ===============================================
 */

public interface HouseHistoryView extends CommonListView<SkmrSearch.HouseBasic> {

    void setTitle(String cityName);
}
