/*
 * Generic list adapter for a refreshable RecyclerView that hands layout choice and binding to a
 * callback interface. The adapter owns the data list and notifies the view of changes.
 * onCreateViewHolder asks the callback for a layout by view type, and onBindViewHolder passes the
 * item, holder, type and adapter back to it. The multi-type callback also decides each item's view
 * type.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shared CommonAdapter for list.
 */

public class CommonAdapter<T> extends BaseRecyclerAdapter<CommonViewHolder> {

    protected List<T> mData = new ArrayList<>();
    private OnBindDataInterface<T> mOnBindDataInterface;
    private OnMultiTypeBindDataInterface<T> mOnMultiTypeBindDataInterface;

    @Inject
    public CommonAdapter() {
    }

    public int indexOfData(T t) {
        return mData.indexOf(t);
    }

    public T getData(int pos) {
        return mData.get(pos);
    }

    /**
     * Returns the live list, not a copy, so edits made through it skip change notifications.
     */
    public List<T> getDatas() {
        return mData;
    }

    public void setData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Matches by equals through indexOf and removes only the first equal item; null or absent
     * items are ignored.
     */
    public void removeData(T data) {
        if (data != null) {
            int index = mData.indexOf(data);
            if (index != -1) {
                mData.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    public void setOnBindDataInterface(OnBindDataInterface<T> bindDataInterface) {
        mOnBindDataInterface = bindDataInterface;
    }

    public void setOnMultiTypeBindDataInterface(OnMultiTypeBindDataInterface<T> multiTypeBindDataInterface) {
        mOnMultiTypeBindDataInterface = multiTypeBindDataInterface;
        // Also installed as the single-type callback, so layout lookup and binding go through the
        // same object.
        mOnBindDataInterface = multiTypeBindDataInterface;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Without a multi-type callback, every item has view type 0.
        return mOnMultiTypeBindDataInterface != null ? mOnMultiTypeBindDataInterface.getItemViewType(mData.get(position)) : 0;
    }

    @Override
    public CommonViewHolder getViewHolder(View view) {
        return new CommonViewHolder(view, false);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // A bind callback must be set before rows are created; otherwise this call throws a
        // NullPointerException.
        int layoutId = mOnBindDataInterface.getItemLayoutId(viewType);
        CommonViewHolder holder = CommonViewHolder.getViewHolder(parent, layoutId);
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, boolean isItem) {
        mOnBindDataInterface.onBindData(mData.get(position), holder, getItemViewType(position), this);

    }

    @Override
    public int getAdapterItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface OnBindDataInterface<T> {
        int getItemLayoutId(int viewType);

        void onBindData(T model, CommonViewHolder viewHolder, int type, CommonAdapter adapter);
    }

    public interface OnMultiTypeBindDataInterface<T> extends OnBindDataInterface<T> {
        int getItemViewType(T model);
    }
}
