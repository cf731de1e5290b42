/*
 * Binds a row of distance choices: each Integer is shown with a distance unit text appended, and
 * the row whose adapter position equals selectedPosition is marked selected. Taps report the
 * tapped row's current position to the OnNumClickListener. Updating selectedPosition and
 * refreshing rows is left to the caller.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;

import javax.inject.Inject;

public class BindMapSelectNumsDataImpl implements CommonAdapter.OnBindDataInterface<Integer> {
    /**
     * The -5 default matches no adapter position, so no row is selected at first.
     */
    private int selectedPosition = -5;
    private int lastSeletedPosition = -5;

    private OnNumClickListener onNumClickListener;

    @Inject
    BindMapSelectNumsDataImpl() {
    }

    @Override
    public void onBindData(final Integer model, final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        TextView textView = (TextView) holder.getSubView(R.id.tv_map_select_text);
        // The number is joined directly to the unit string; for example, 3 becomes "3" followed by
        // that string.
        textView.setText(model + textView.getResources().getString(R.string.search_map_select_km));
        // Selection is applied on every bind, so rebinding after setSelectedPosition updates the
        // highlight.
        textView.setSelected(holder.getAdapterPosition() == selectedPosition);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNumClickListener != null) {
                    // The position is read at click time, so it stays correct if rows have moved
                    // since this bind.
                    onNumClickListener.numClick(holder.getAdapterPosition());
                }

            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_map_select_text;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getLastSeletedPosition() {
        return lastSeletedPosition;
    }

    public void setLastSeletedPosition(int lastSeletedPosition) {
        this.lastSeletedPosition = lastSeletedPosition;
    }

    public void setOnNumClickListener(OnNumClickListener onNumClickListener) {
        this.onNumClickListener = onNumClickListener;
    }

    public interface OnNumClickListener {
        void numClick(int position);
    }
}
