/*
 * Selectable filter entry that pairs a config choose item with an integer value and a selected
 * flag, and its setters return this so they can be chained. Equality and hashing depend only on
 * the wrapped item, so two entries with the same item but a different value or selection count as
 * the same key in sets and maps.
 */
package com.zennevex.shikamaru.presentation.model;

import com.zennevex.shikamaru.protobuf.SkmrConfig;

public class SelectableFilterItemModel implements SelectableModel {

    private boolean mIsSelected;

    private SkmrConfig.ChooseConfigItem mData;

    private int mValue;

    @Override
    public SelectableFilterItemModel select(boolean selected) {
        mIsSelected = selected;
        return this;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public SkmrConfig.ChooseConfigItem getData() {
        return mData;
    }

    public SelectableFilterItemModel setData(SkmrConfig.ChooseConfigItem data) {
        mData = data;
        return this;
    }

    public int getValue() {
        return mValue;
    }

    public SelectableFilterItemModel setValue(int value) {
        mValue = value;
        return this;
    }

    /**
     * Throws if setData was never called, because mData is then null.
     */
    @Override
    public int hashCode() {
        return mData.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SelectableFilterItemModel)) {
            return false;
        }
        SelectableFilterItemModel data = (SelectableFilterItemModel) obj;
        return mData.equals(data.getData());
    }
}
