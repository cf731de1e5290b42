/*
 * Binds one row of a house list, and the model's tip string decides the row kind: "-1" is a
 * footer, "-2" a header, "-3" a date line, and anything else a regular listing. getItemViewType
 * turns the tip into view type 1, 2, 3 or 0, and getItemLayoutId turns that type into a layout.
 * The adapter inflates that layout, and onBindData then looks up the views it holds. Regular rows
 * show the status, picture, names, a main tag and span-styled tags, and log the constructor's
 * click event before they navigate.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.utils.UIUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

/**
 * 房源item
 */

public class BindNearHouseDataImpl
    implements CommonAdapter.OnMultiTypeBindDataInterface<SkmrSearch.HouseBasic> {

  /**
   * Tracking event name logged on each tap of a regular row that has a URL.
   */
  private String clickEvent = "";
  /**
   * Shows the divider by default; it is read on every bind of a regular row.
   */
  private boolean showDivider = true;

  public BindNearHouseDataImpl(String clickEvent) {
    this.clickEvent = clickEvent;
  }

  @Override
  public void onBindData(final SkmrSearch.HouseBasic model, CommonViewHolder holder,
      int viewType, CommonAdapter adapter) {
    // These tip checks must match getItemViewType, because the holder already carries the layout
    // chosen from it; a mismatch would look up views that layout lacks. The footer layout takes no
    // data, so its branch is empty.
    if (model.getTip().equals("-1")) {
      // FooterView

    } else if (model.getTip().equals("-2")) {
      // HeaderView
      TextView titleView = (TextView) holder.getSubView(R.id.tv_search_header_title);
      TextView contentView = (TextView) holder.getSubView(R.id.tv_search_header_content);
      titleView.setText(model.getName());
      contentView.setText(model.getSubName());

      // Header taps use navigate(url), not the Weex route that listing rows take, and do nothing
      // when the URL is empty.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          String url = model.getUrl();
          if(!TextUtils.isEmpty(url)) {
            Navigator navigator = new Navigator();
            navigator.navigate(url);
          }
        }
      });

    } else if (model.getTip().equals("-3")) {
      // DateView
      TextView dateView = (TextView) holder.getSubView(R.id.tv_search_date);
      dateView.setText(model.getName() + "放盘房源");

    } else {
      //常规页
      ImageView ivImgView = (ImageView) holder.getSubView(R.id.iv_item_near_house_img);
      TextView tvTypeView = (TextView) holder.getSubView(R.id.tv_item_near_house_type);
      TextView tvStateView = (TextView) holder.getSubView(R.id.tv_item_near_house_state);
      TextView tvTagView = (TextView) holder.getSubView(R.id.tv_item_near_house_tag);
      TextView tvTitleView = (TextView) holder.getSubView(R.id.tv_item_near_house_title);
      TextView tvSubTitleView = (TextView) holder.getSubView(R.id.tv_item_near_house_subtitle);
      TextView tvContentView = (TextView) holder.getSubView(R.id.tv_item_near_house_content);
      TextView tvContent2View = (TextView) holder.getSubView(R.id.tv_item_near_house_content2);
      TextView tvTagsView = (TextView) holder.getSubView(R.id.tv_item_near_house_tags);

      // The status view is visible for every status except DEALING, and it is marked selected only
      // for DEALING.
      tvStateView.setVisibility(model.getStatus() != SkmrSearch.HouseStatus.DEALING ? View.VISIBLE : View.GONE);
      boolean isDealing = model.getStatus() == SkmrSearch.HouseStatus.DEALING;
      tvStateView.setSelected(isDealing);

      Context context = holder.itemView.getContext();
      String state = "";
      // Statuses outside the four checked here leave the text empty, and DEALING and
      // DEALING_FINSHED set the same string.
      if(isDealing) {
        //已成交
        state = context.getString(R.string.dealt);
      } else if(model.getStatus() == SkmrSearch.HouseStatus.DEALING_FINSHED) {
        //交易完成
        state = context.getString(R.string.dealt);
      } else if(model.getStatus() == SkmrSearch.HouseStatus.DEALING_CLOSE) {
        //停止交易
        state = context.getString(R.string.stop_deal);
      } else if(model.getStatus() == SkmrSearch.HouseStatus.DEALING_EXPIRED) {
        //已过期
        state = context.getString(R.string.expired);
      }
      tvStateView.setText(state);

      SkmrSearch.PicInfo picInfo = model.getPicInfo();
      // The badge is updated only when the picture info and its type are present. Otherwise the
      // recycled row's badge stays. An empty URL puts the default image back.
      if (picInfo != null) {
        SkmrSearch.PhotoType type = picInfo.getPhotoType();
        if(type != null) {
          // Any positive photo type number shows the type badge, and zero hides it.
          tvTypeView.setVisibility(type.getNumber() > 0 ? View.VISIBLE : View.GONE);
        }
        if (!TextUtils.isEmpty(picInfo.getUrl())) {
          ImageLoaderManager.getInstance()
              .loadImageView(ivImgView.getContext(), picInfo.getUrl(), ivImgView);
        } else {
          ImageLoaderManager.getInstance().showDefaultImage(ivImgView, R.drawable.ic_unit_default);
        }
      }

      String title1 = model.getName();
      String subTitle1 = model.getSubName();
      String content1 = model.getExtName();
      String content2 = model.getSubExtName();
      // For a regular row the tip is a display label, not a row kind, and it becomes the main tag
      // when it is non-empty.
      String tagText = model.getTip();

      tvTitleView.setText(TextUtils.isEmpty(title1) ? "" : title1);
      tvSubTitleView.setText(TextUtils.isEmpty(subTitle1) ? "" : subTitle1);
      tvContentView.setText(TextUtils.isEmpty(content1) ? "" : content1);
      tvContent2View.setText(TextUtils.isEmpty(content2) ? "" : content2);

      //主标签
      if(!TextUtils.isEmpty(tagText)) {
        tvTagView.setText(tagText);
        tvTagView.setVisibility(View.VISIBLE);
      } else {
        tvTagView.setVisibility(View.GONE);
      }

      // The event name is read through the protected getClickEvent, which a subclass can override.
      // It is logged before navigation, and only when the URL is non-empty.
      holder.getContentView().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (!TextUtils.isEmpty(model.getUrl())) {
            // 上传LOG 埋点
            TrackEventUtils.trachEvent(holder.itemView.getContext(), getClickEvent());

            Navigator navigator = new Navigator();
            navigator.weexNavigator(holder.itemView.getContext(), model.getUrl());
          }
        }
      });

      // UIUtils.createBackgroundSpan turns the whole tag list into one styled text for a single
      // view.
      List<String> tagsList = model.getTagsList();
      tvTagsView
          .setText(UIUtils.createBackgroundSpan(tvTagsView.getContext(), tagsList));

      // INVISIBLE rather than GONE keeps the divider's space, so the row height stays the same
      // when the divider is hidden.
      holder.getSubView(R.id.v_divider).setVisibility(isShowDivider() ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override public int getItemLayoutId(int viewType) {
    // Any view type not listed falls back to the regular listing layout.
    int layoutId = R.layout.item_near_house;
    switch (viewType) {
      case 0:
        layoutId = R.layout.item_near_house;
        break;
      case 1:
        layoutId = R.layout.item_search_footer;
        break;
      case 2:
        layoutId = R.layout.item_search_header;
        break;
      case 3:
        layoutId = R.layout.item_search_date;
        break;
    }
    return layoutId;
  }

  /**
   * A null item, or any tip other than the three markers, gives type 0, the regular listing.
   */
  @Override public int getItemViewType(SkmrSearch.HouseBasic item) {
    if(item != null && item.getTip().equals("-1")) {
      return 1;
    } else if(item != null && item.getTip().equals("-2")) {
      return 2;
    } else if(item != null && item.getTip().equals("-3")) {
      return 3;
    }
    return 0;
  }

  protected String getClickEvent() {
    return clickEvent;
  }

  public boolean isShowDivider() {
    return showDivider;
  }

  /**
   * Applies to rows bound after the call; rows already on screen keep their divider until they are
   * bound again.
   */
  public void setShowDivider(boolean showDivider) {
    this.showDivider = showDivider;
  }
}
