// Stand-in for the FlowLayout library (com.zhy.view.flowlayout): gives a TagFlowLayout one view per item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;

    /** The items are copied; null gives no items. */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /** The view of one item; its layout params (margins) are kept. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
