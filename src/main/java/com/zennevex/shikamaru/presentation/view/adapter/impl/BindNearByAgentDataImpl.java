/*
 * Binds a nearby agent row: an image, a title, a subtitle and an optional description. A tap on
 * the row's content view opens the model's URL through Navigator. The image URL comes from the
 * model's picture URL when that is set, and otherwise from its picture object.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.NearListModel;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;

public class BindNearByAgentDataImpl implements CommonAdapter.OnBindDataInterface<NearListModel> {
    @Override
    public void onBindData(final NearListModel model, final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        TextView tvTitle = (TextView) holder.getSubView(R.id.tv_item_nearby_agent_title);
        TextView tvSubTitle = (TextView) holder.getSubView(R.id.tv_item_nearby_agent_subtitle);
        TextView tvContent = (TextView) holder.getSubView(R.id.tv_item_nearby_agent_content);
        ImageView ivPic = (ImageView) holder.getSubView(R.id.iv_item_nearby_agent_pic);

        String imgUrl;

        // A non-empty picUrl takes precedence; only an empty or null one falls back to
        // getPic().getUrl().
        if (!TextUtils.isEmpty(model.getPicUrl())) {
            imgUrl = model.getPicUrl();
        } else {
            imgUrl = model.getPic().getUrl();
        }

        ImageLoaderManager.getInstance().loadImageView(ivPic.getContext(), imgUrl, ivPic);
        tvTitle.setText(model.getName());
        tvSubTitle.setText(model.getSubName());

        // When the description is empty, the view is hidden so it takes no space, rather than
        // showing blank text.
        if (!TextUtils.isEmpty(model.getDesc())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(model.getDesc());
        } else {
            tvContent.setVisibility(View.GONE);
        }

        // The handler is reattached on every bind, so a recycled row navigates with its current
        // model.
        holder.getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a URL ignore taps.
                if (!TextUtils.isEmpty(model.getUrl())) {
                    new Navigator().weexNavigator(holder.itemView.getContext(), model.getUrl());
                }

            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_nearby_agent;
    }
}
