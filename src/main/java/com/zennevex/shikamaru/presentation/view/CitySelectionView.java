/*
 * Contract with a single callback that hands the implementer a list of SkmrConfig.CityInfo
 * protobuf entries for the current city.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;

/**
 * ===============================================
 * describe： 选择城市模块
 * ===============================================
 */

public interface CitySelectionView {
    void setCurrentCity(List<SkmrConfig.CityInfo> data);
}
