/*
 * Binds a nearby-list entry into a simple row. The name becomes the title, the sub and extended
 * names fill the price and unit-price views, and the tags text is cleared. The picture URL comes
 * from the model's direct URL, or from its nested picture object when that is empty, and goes to
 * the shared image loader. Tapping the row opens the model's URL through a new Navigator, but only
 * when that URL is non-empty.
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

/**
 * 附近小区item
 */

public class BindNearByCommDataImpl implements CommonAdapter.OnBindDataInterface<NearListModel> {
  @Override public void onBindData(final NearListModel model,
      CommonViewHolder holder, int type, CommonAdapter adapter) {
    TextView tvTitleView = (TextView) holder.getSubView(R.id.tv_item_deep_search_title);
    TextView tvPriceView = (TextView) holder.getSubView(R.id.tv_item_deep_search_price);
    TextView tvExtrcView = (TextView) holder.getSubView(R.id.tv_item_deep_search_unitprice);
    TextView tvTagsView = (TextView) holder.getSubView(R.id.tv_item_deep_search_tags);
    ImageView ivPhotoTypeView = (ImageView) holder.getSubView(R.id.iv_item_deep_search_phototype);
    ImageView ivPicView = (ImageView) holder.getSubView(R.id.iv_item_deep_search_pic);

    String title = model.getName();
    String picUrl = "";
    String tags = "";
    // The direct URL is used whenever it has any characters; only an empty or null one falls back
    // to the nested picture's URL.
    if(!TextUtils.isEmpty(model.getPicUrl())){
      picUrl = model.getPicUrl();
    } else {
      picUrl = model.getPic().getUrl();
    }
    tvTitleView.setText(title);
    tvTagsView.setText(tags);
    tvPriceView.setText(model.getSubName());
    tvExtrcView.setText(model.getExtName());

    ImageLoaderManager.getInstance().loadImageView(ivPicView.getContext(), picUrl, ivPicView);

    // The listener is set again on each bind, so a recycled row opens the entry it now shows
    // rather than an earlier one.
    holder.getContentView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (!TextUtils.isEmpty(model.getUrl())) {
          Navigator navigator = new Navigator();
          navigator.weexNavigator(holder.itemView.getContext(), model.getUrl());
        }
      }
    });
  }

  @Override public int getItemLayoutId(int viewType) {
    return R.layout.item_nearby_comm;
  }
}
