/*
 * Binds a community card in a list whose card width is the available width split evenly across the
 * number of cards to show. The name, sub-name and extended name fill three text views, and empty
 * values show as blank. Two flow layouts get fresh tag adapters on each bind: one shows key/value
 * tags and one shows small square thumbnails. A tap records a tracking event and then opens the
 * community URL, both only when that URL is non-empty.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 附近小区item
 */

public class BindNearCommunityDataImpl
    implements CommonAdapter.OnBindDataInterface<SkmrSearch.CommunityBasic> {

  /**
   * Number of cards sharing showWidth; it must not be zero, because the width is divided by it.
   */
  private int showCount;//数量
  /**
   * Width in pixels shared among showCount cards.
   */
  private int showWidth;
  private int screenWidth;

  /**
   * The values are fixed at construction, so every bound card gets the same width.
   */
  public BindNearCommunityDataImpl(int showCount, int showWidth, int screenWidth) {
    this.showCount = showCount;
    this.showWidth = showWidth;
    this.screenWidth = screenWidth;
  }

  @Override
  public void onBindData(final SkmrSearch.CommunityBasic model, CommonViewHolder holder, int type,
      CommonAdapter adapter) {
    //根据展示数量和显示宽度来适配 item 的宽度
    int itemWidth = showWidth / showCount;
    // Integer division drops the remainder: 1080 over 3 gives 360 px, while 1000 over 3 gives 333
    // px. The holder's existing layout params are changed in place and then set back, which makes
    // the view lay out again with the new width.
    ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
    params.width = itemWidth;
    holder.itemView.setLayoutParams(params);

    TextView titleView = (TextView) holder.getSubView(R.id.tv_item_comm_title);
    TextView subTitleView = (TextView) holder.getSubView(R.id.tv_item_comm_subtitle);
    TagFlowLayout tagFlowLayout = (TagFlowLayout) holder.getSubView(R.id.ll_item_comm_tags);
    TagFlowLayout subPicFlowLayout = (TagFlowLayout) holder.getSubView(R.id.ll_item_comm_pics);
    TextView titleExtView = (TextView) holder.getSubView(R.id.tv_item_comm_ext);

    String title = model.getName();
    String subTitle = model.getSubName();
    String titleExt = model.getExtName();

    titleView.setText(TextUtils.isEmpty(title) ? "" : title);
    subTitleView.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);
    titleExtView.setText(TextUtils.isEmpty(titleExt) ? "" : titleExt);

    // A new adapter is built on each bind over this model's tag list, so a recycled card shows
    // only the current item's tags.
    tagFlowLayout.setAdapter(new TagAdapter<SkmrConfig.CommonStringMap>(model.getTagsList()) {
      @Override public View getView(FlowLayout parent, int position, SkmrConfig.CommonStringMap map) {
        View view = View.inflate(tagFlowLayout.getContext(), R.layout.item_house_community_tag,
            null);
        TextView tvCommunityTagTitle =
            (TextView) view.findViewById(R.id.tv_community_tag_title);
        TextView tvCommunityTagSubtitle =
            (TextView) view.findViewById(R.id.tv_community_tag_subtitle);
        // The map's value is shown as the tag title and its key as the subtitle.
        String tagTitle = map.getValue();
        String tagSubTitle = map.getKey();

        tvCommunityTagTitle
            .setText(TextUtils.isEmpty(tagTitle) ? "" : tagTitle);
        tvCommunityTagSubtitle
            .setText(TextUtils.isEmpty(tagSubTitle) ? "" : tagSubTitle);

        RelativeLayout.LayoutParams lpdot = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A 4 dp margin on both sides spaces neighbouring tags; dip2px converts it for the current
        // screen density.
        int tagRightPadding = DensityUtils.dip2px(tagFlowLayout.getContext(), 4);
        lpdot.setMargins(tagRightPadding, 0, tagRightPadding, 0);
        view.setLayoutParams(lpdot);

        return view;
      }
    });

    subPicFlowLayout.setAdapter(new TagAdapter<SkmrSearch.PicInfo>(model.getSubPicList()) {
      @Override public View getView(FlowLayout parent, int position, SkmrSearch.PicInfo picInfo) {
        ImageView itemView =
            (ImageView) View.inflate(subPicFlowLayout.getContext(), R.layout.item_house_community_subpic, null);

        // The same default drawable is passed for both drawable arguments of the loader call.
        int resImag = R.drawable.iv_default_head;
        ImageLoaderManager.getInstance()
            .loadImageViewLoding(subPicFlowLayout.getContext(), picInfo.getUrl(), itemView, resImag,
                resImag);
        // Each thumbnail becomes a 16 dp square with a 2 dp right margin. These params are set
        // here because the view is inflated with no parent.
        int commSubpicHeight = DensityUtils.dip2px(itemView.getContext(), 16);
        int commSubpicRightPadding = DensityUtils.dip2px(subPicFlowLayout.getContext(), 2);
        FrameLayout.LayoutParams lpdot = new FrameLayout.LayoutParams(commSubpicHeight,
            commSubpicHeight);
        lpdot.setMargins(0, 0, commSubpicRightPadding, 0);
        itemView.setLayoutParams(lpdot);

        return itemView;
      }
    });

    // A card with an empty URL neither logs a click nor navigates.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        String url = model.getUrl();
        if(!TextUtils.isEmpty(url)) {
          //统计点击量
          TrackEventUtils.trachEvent(holder.itemView.getContext(), "v1_home_comm_click");

          new Navigator().weexNavigator(holder.itemView.getContext(), url);
        }
      }
    });
  }

  @Override public int getItemLayoutId(int viewType) {
    return R.layout.item_near_community;
  }
}
