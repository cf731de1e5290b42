/*
 * Binds one tagged group of gallery pictures: the tag title plus a nested RecyclerView whose rows
 * are bound by BindUnitGalleryPicImpl with the same shared list and labels. The inner adapter is
 * created the first time a row view is bound and is reused when that view is recycled, with only
 * its data swapped.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.zennevex.shikamaru.presentation.model.UnitGalleryModel;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;

public class BindUnitGalleryTagImpl implements CommonAdapter.OnBindDataInterface<UnitGalleryModel<SkmrSearch.PicDetailInfo>> {
    private final ArrayList<SuscribeBannerModel> mData;
    private String[] photoTypes;
    public BindUnitGalleryTagImpl(ArrayList<SuscribeBannerModel> data, String[] photoTypes) {
        mData = data;
        this.photoTypes = photoTypes;
    }

    @Override
    public void onBindData(UnitGalleryModel<SkmrSearch.PicDetailInfo> model, CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        int margin = holder.itemView.getResources().getDimensionPixelOffset(R.dimen.shikamaru_px_20_w750);
        ViewGroup.MarginLayoutParams lp= (ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams();
        // Only the last row gets a bottom margin: with 5 rows, positions 0 to 3 get 0 and position
        // 4 gets the px_20 dimension.
        lp.bottomMargin = holder.getLayoutPosition() != commonAdapter.getItemCount()-1 ? 0 : margin;

        TextView tagView = (TextView) holder.getSubView(R.id.tv_gallery_tag);
        tagView.setText(model.getTitle());

        RecyclerView picListView = (RecyclerView) holder.getSubView(R.id.rv_gallery_pic_list);
        // A recycled row already carries the adapter from an earlier bind, so a new one is built
        // only when none is set.
        CommonAdapter<UnitGalleryModel.UnitGalleryItem<SkmrSearch.PicDetailInfo>> adapter = (CommonAdapter<UnitGalleryModel.UnitGalleryItem<SkmrSearch.PicDetailInfo>>) picListView.getAdapter();
        if (adapter == null) {
            adapter = new CommonAdapter<>();
            adapter.setOnBindDataInterface(new BindUnitGalleryPicImpl(mData, photoTypes));
            picListView.setAdapter(adapter);
        }
        // The whole item list is replaced, so notifyDataSetChanged redraws every inner row.
        adapter.setData(model.getItem());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_unit_gallery_tag;
    }
}
