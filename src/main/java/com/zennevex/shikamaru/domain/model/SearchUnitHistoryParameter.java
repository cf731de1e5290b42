/*
 * Carries two ints for a history query; an instance never set has 0 for both the unit type and the
 * entry cap.
 */
package com.zennevex.shikamaru.domain.model;

/**
 * 搜索历史查询参数: 房源类型与最大条数
 */
public class SearchUnitHistoryParameter {

    private int unitType;
    private int maxCount;

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
