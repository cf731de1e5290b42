/*
 * Binds a row of screen-filter indicator tabs and keeps exactly one stored selected position, so
 * tapping a tab highlights it and clears the previous one. The position is held in a
 * SparseIntArray under one fixed key and is shared by every row this instance binds. setItemSelect
 * only stores a position, so rows change only once the adapter rebinds them.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;

import javax.inject.Inject;

public class BindScreenIndicatorDataImpl implements CommonAdapter.OnBindDataInterface<ScreenConfigModel> {

    private OnIndicatorClickListener listener;
    private SparseIntArray selectMap;
    private int key;

    @Inject
    BindScreenIndicatorDataImpl() {
        // Starts with position 0 selected under key 1.
        selectMap = new SparseIntArray();
        key = 1;
        selectMap.put(key, 0);
    }

    @Override
    public void onBindData(final ScreenConfigModel model, final CommonViewHolder holder, int type, final CommonAdapter commonAdapter) {
        TextView indicatorView = (TextView) holder.getSubView(R.id.tv_search_screen_panel_option);
        indicatorView.setText(model.getName());
        // A row is selected when its current adapter position equals the stored one.
        indicatorView.setSelected(selectMap.get(key) == holder.getAdapterPosition());
        indicatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old position is read before the new one is stored, and then both rows are
                // notified so that rebinding re-evaluates their selected state. For example, if 0
                // is selected and position 3 is tapped, rows 0 and 3 rebind, and 0 turns off while
                // 3 turns on. Tapping the already selected row notifies that row twice.
                int lastPos = selectMap.get(key);
                selectMap.put(key, holder.getAdapterPosition());
                commonAdapter.notifyItemChanged(lastPos);
                commonAdapter.notifyItemChanged(holder.getAdapterPosition());

                if (listener != null) {
                    listener.onIndicatorClick(model);
                }
            }
        });
    }

    /**
     * Stores the position without notifying the adapter, so the caller must refresh the rows for
     * it to show.
     */
    public void setItemSelect(int pos) {
        selectMap.put(key, pos);
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_screen_indicator;
    }

    public interface OnIndicatorClickListener {
        void onIndicatorClick(ScreenConfigModel screenConfigModel);
    }

    public void setOnClickListener(OnIndicatorClickListener listener) {
        this.listener = listener;
    }
}
