/*
 * Binds the rows of a tag list and keeps track of one selected row. onBindData shows or hides a
 * row's tag and its separator depending on whether the tag is empty, and marks the tag selected
 * when the row's position equals selectedPos. setCurrentItem moves the selection and asks the
 * adapter given to the constructor to rebind the old row and the new one.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;

public class BindBannerTagDataImpl implements CommonAdapter.OnBindDataInterface<SuscribeBannerModel> {

    public static final int NONE = -1;
    /**
     * Starts at NONE, so no row is selected until setCurrentItem or setSelectedPos is called.
     */
    private int selectedPos = NONE;
    private CommonAdapter commonAdapter;

    public BindBannerTagDataImpl(CommonAdapter commonAdapter) {
        this.commonAdapter = commonAdapter;
    }

    @Override
    public void onBindData(SuscribeBannerModel model, CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        TextView tvTag = (TextView) holder.getSubView(R.id.tv_photo_tag);
        View vInterval = (View) holder.getSubView(R.id.v_interval);
        if (!TextUtils.isEmpty(model.tag)) {
            vInterval.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(model.tag);

        } else {
            vInterval.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
        }
        // A row whose tag is empty is never shown as selected, even at the selected position.
        if (selectedPos == holder.getAdapterPosition() && !TextUtils.isEmpty(model.tag)) {
            tvTag.setSelected(true);
        } else {
            tvTag.setSelected(false);
        }
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_tag;
    }

    /**
     * Both rows must be notified: the old one so it rebinds as unselected, the new one so it
     * rebinds as selected. For example, moving the selection from 2 to 5 rebinds row 2 off and row
     * 5 on.
     */
    public void setCurrentItem(int position) {
        int oldSelectedPos = getSelectedPos();
        commonAdapter.notifyItemChanged(oldSelectedPos);
        setSelectedPos(position);
        commonAdapter.notifyItemChanged(position);


    }
}
