/*
 * Base for tree-shaped selectable options: each node wraps a data item, a selected flag, a flag
 * for showing its children and a list of child nodes. Subclasses supply getName, and the setters
 * return this so a node can be built in one chain. Equality and hashing use only the wrapped data.
 */
package com.zennevex.shikamaru.presentation.model;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableLinkageModel<D> implements SelectableModel {

    private boolean mIsSelected;

    private D mData;

    /**
     * Never null, because nextData copies into this list rather than replacing it.
     */
    private List<SelectableLinkageModel<D>> mNextData = new ArrayList<>();

    private boolean mShowNext = false;

    public SelectableLinkageModel(boolean defaultV) {
        mIsSelected = defaultV;
    }

    public SelectableLinkageModel() {
        this(false);
    }

    @Override
    public SelectableLinkageModel<D> select(boolean selected) {
        mIsSelected = selected;
        return this;
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    public SelectableLinkageModel<D> showNext(boolean show) {
        mShowNext = show;
        return this;
    }

    public boolean isShowNext() {
        return mShowNext;
    }

    public D getData() {
        return mData;
    }

    public SelectableLinkageModel<D> setData(D data) {
        mData = data;
        return this;
    }

    /**
     * Clears and then copies, so passing null or an empty list leaves no children, and later
     * changes to the caller's list do not reach this node.
     */
    public SelectableLinkageModel<D> nextData(List<SelectableLinkageModel<D>> nextData) {
        mNextData.clear();
        if (nextData != null) {
            mNextData.addAll(nextData);
        }
        return this;
    }

    public boolean hasNext() {
        return !mNextData.isEmpty();
    }

    /**
     * Returns the live list, so any edit made through it changes this node's children directly.
     */
    public List<SelectableLinkageModel<D>> getNextData() {
        return mNextData;
    }

    public abstract String getName();

    @Override
    public int hashCode() {
        return mData.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SelectableLinkageModel)) {
            return false;
        }
        // Any SelectableLinkageModel passes the check, even one with another data type, so the
        // result rests only on mData.equals.
        SelectableLinkageModel<D> data = (SelectableLinkageModel<D>) obj;
        return mData.equals(data.getData());
    }
}
