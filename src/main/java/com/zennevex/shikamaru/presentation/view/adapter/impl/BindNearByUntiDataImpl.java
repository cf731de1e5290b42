/*
 * Builds the text for a nearby listing row from a NearListModel. The title joins the name, the
 * area and the room layout, and the price text is chosen by the listing's unit type. Every figure
 * goes through one number format with at most two decimals. The photo-type badge, picture and
 * click navigation are set after that. The picture falls back from the direct URL to the nested
 * picture URL, and a default drawable is shown when both are empty.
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
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 附近房源item
 */

public class BindNearByUntiDataImpl implements CommonAdapter.OnBindDataInterface<NearListModel> {

  @Override public void onBindData(final NearListModel model,
      CommonViewHolder holder, int type, CommonAdapter adapter) {
    TextView tvTitleView = (TextView) holder.getSubView(R.id.tv_item_deep_search_title);
    TextView tvPriceView = (TextView) holder.getSubView(R.id.tv_item_deep_search_price);
    TextView tvUnitPriceView = (TextView) holder.getSubView(R.id.tv_item_deep_search_unitprice);
    TextView tvTagsView = (TextView) holder.getSubView(R.id.tv_item_deep_search_tags);
    TextView tvPhototypeView = (TextView) holder.getSubView(R.id.tv_item_deep_search_phototype);
    ImageView ivPicView = (ImageView) holder.getSubView(R.id.iv_item_deep_search_pic);

    // "#.##" drops trailing zeros and keeps at most two decimals, so 89.50 prints as "89.5" and
    // 120.0 as "120".
    NumberFormat nf = new DecimalFormat("#.##");

    String title;
    SkmrSearch.RawLayout rawLayoutModel = model.getRawLayout();
    title = model.getName() + " ";
    // The area is appended only when it is positive; name "A" with area 89.5 gives "A 89.5平 ".
    if (model.getConstructionArea() > 0d) {
      title = title + nf.format(model.getConstructionArea()) + "平 ";
    }

    // The layout part is added only when at least one count is non-zero, and a null layout skips
    // it; section 3, hall 2 and toilet 1 give "3室2厅1卫 ".
    if (rawLayoutModel != null
        && rawLayoutModel.getHall() + rawLayoutModel.getSection() + rawLayoutModel.getToilet() > 0) {
      title = title
          + rawLayoutModel.getSection()
          + "室"
          + rawLayoutModel.getHall()
          + "厅"
          + rawLayoutModel.getToilet()
          + "卫 ";
    }

    String price = "";
    String unitprice = "";
    // 0: 售, 1: 租, 2: 售和租
    if (0 == model.getUnitType().getNumber()) {
      price = model.getPrice() > 0d ? "售" + nf.format(model.getPrice()) + "万" : "暂无售价";
      // Unit price is price divided by area, shown only when the area and the quotient are both
      // positive; price 250 over area 89.5 gives 2.7932..., printed as "2.79万/平".
      unitprice = model.getConstructionArea() > 0d
          && model.getPrice() / model.getConstructionArea() > 0d ?
          nf.format(model.getPrice() / model.getConstructionArea()) + "万/平" : "";
    } else if (1 == model.getUnitType().getNumber()) {
      price = model.getRentPrice() > 0d ? "租" + nf.format(model.getRentPrice()) + "元" : "暂无租价";
    } else if (2 == model.getUnitType().getNumber()) {
      // Type 2 joins the sale and rent parts, each ending in a space, and computes unit price the
      // same way as type 0. Any other type number leaves both price and unit price empty.
      price = model.getPrice() > 0d ? "售" + nf.format(model.getPrice()) + "万 " : "暂无售价 ";
      price = price + (model.getRentPrice() > 0d ? "租" + nf.format(model.getRentPrice()) + "元 "
          : "暂无租价 ");
      unitprice = model.getConstructionArea() > 0d
          && model.getPrice() / model.getConstructionArea() > 0d ?
          nf.format(model.getPrice() / model.getConstructionArea()) + "万/平 " : "";
    }

    tvTitleView.setText(title);
    tvPriceView.setText(price);
    tvUnitPriceView.setText(unitprice);
    tvTagsView.setText("");

    int photoType = model.getPhotoType().getNumber();
    // Types 1 and 2 show the same badge text. Every other value hides the view, so a recycled row
    // doesn't keep an old badge.
    if (photoType == 1) {
      tvPhototypeView.setVisibility(View.VISIBLE);
      tvPhototypeView.setText("实拍");
    } else if (photoType == 2) {
      tvPhototypeView.setVisibility(View.VISIBLE);
      tvPhototypeView.setText("实拍");
    } else {
      tvPhototypeView.setVisibility(View.GONE);
    }

    if (model.getConstructionArea() > 0d) {
      tvUnitPriceView.setText(unitprice);
    }

    // 设置图片
    String picUrl = "";
    if (!TextUtils.isEmpty(model.getPicUrl())) {
      picUrl = model.getPicUrl();
    } else {
      picUrl = model.getPic().getUrl();
    }

    // When both URLs are empty no load starts, and the image view gets its default picture back.
    if (!TextUtils.isEmpty(picUrl)) {
      ImageLoaderManager.getInstance().loadImageView(ivPicView.getContext(), picUrl, ivPicView);
    } else {
      ImageLoaderManager.getInstance().showDefaultImage(ivPicView, R.drawable.ic_unit_default);
    }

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
    return R.layout.item_nearby_unit;
  }
}
