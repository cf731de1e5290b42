/*
 * Binds subscription feed cards, each pairing a house summary with the subscription topic it came
 * from. The house part fills status, cover image, photo-type marker, four text lines, an optional
 * tip and a tag line with shaded backgrounds, and it opens the house URL on tap. The topic part
 * shows a head photo, name and description, and routes its own tap by URL scheme. The click event
 * name comes from the constructor through getClickEvent, which subclasses can override.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.List;

public class BindSubsFeedsDataImpl
    implements CommonAdapter.OnBindDataInterface<SkmrSubscribe.SubscriptionFeed> {

  /**
   * Created once per binder and shared by all card and header click handlers.
   */
  private Navigator navigator;
  private String clickEvent = "";

  public BindSubsFeedsDataImpl(String clickEvent) {
    this.clickEvent = clickEvent;
    navigator = new Navigator();
  }

  @Override public void onBindData(final SkmrSubscribe.SubscriptionFeed feed,
      final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
    final SkmrSearch.HouseBasic model = feed.getHouses();
    // Houses named "-1" are placeholders and are not bound
    if (!model.getName().equals("-1")) {

      ImageView ivImgView = (ImageView) holder.getSubView(R.id.iv_item_near_house_img);
      TextView tvTypeView = (TextView) holder.getSubView(R.id.tv_item_near_house_type);
      TextView tvStateView = (TextView) holder.getSubView(R.id.tv_item_near_house_state);
      TextView tvTagView = (TextView) holder.getSubView(R.id.tv_item_near_house_tag);
      TextView tvTitleView = (TextView) holder.getSubView(R.id.tv_item_near_house_title);
      TextView tvSubTitleView = (TextView) holder.getSubView(R.id.tv_item_near_house_subtitle);
      TextView tvContentView = (TextView) holder.getSubView(R.id.tv_item_near_house_content);
      TextView tvContent2View = (TextView) holder.getSubView(R.id.tv_item_near_house_content2);
      TextView tvTagsView = (TextView) holder.getSubView(R.id.tv_item_near_house_tags);

      // The status label is hidden for DEALING and shown for every other status.
      tvStateView.setVisibility(model.getStatus() != SkmrSearch.HouseStatus.DEALING ? View.VISIBLE : View.GONE);

      boolean isDealing = model.getStatus() == SkmrSearch.HouseStatus.DEALING;
      tvStateView.setSelected(isDealing);
      Context context = holder.itemView.getContext();
      // Statuses other than the three checked below leave the label text empty.
      String state = "";
      if (isDealing){
        state = context.getString(R.string.dealt);
      }else if (model.getStatus() == SkmrSearch.HouseStatus.DEALING_FINSHED){
        state = context.getString(R.string.dealed);
      }else if (model.getStatus() == SkmrSearch.HouseStatus.DEALING_CLOSE){
        state = context.getString(R.string.stop_deal);
      }
      tvStateView.setText(state);

      SkmrSearch.PicInfo picInfo = model.getPicInfo();
      if (picInfo != null) {
        SkmrSearch.PhotoType photoType = picInfo.getPhotoType();
        if (photoType != null) {
          int num = photoType.getNumber();
          // A photo type number of 0 or less hides the type marker.
          tvTypeView.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        }
        // No image request is made for an empty URL; the default image is put back.
        if (!TextUtils.isEmpty(picInfo.getUrl())) {
          ImageLoaderManager.getInstance()
              .loadImageView(ivImgView.getContext(), picInfo.getUrl(), ivImgView);
        } else {
          ImageLoaderManager.getInstance().showDefaultImage(ivImgView, R.drawable.ic_unit_default);
        }
      }

      String name = model.getName();
      String subName = model.getSubName();
      String extName = model.getExtName();
      String subExtName = model.getSubExtName();
      String tip = model.getTip();
      // TextUtils.isEmpty also covers null, so each text view receives an empty string rather than
      // null.
      name = TextUtils.isEmpty(name) ? "" : name;
      tvTitleView.setText(name);
      subName = TextUtils.isEmpty(subName) ? "" : subName;
      tvSubTitleView.setText(subName);
      extName = TextUtils.isEmpty(extName) ? "" : extName;
      tvContentView.setText(extName);
      subExtName = TextUtils.isEmpty(subExtName) ? "" : subExtName;
      tvContent2View.setText(subExtName);
      // Visibility is set in both branches because a reused holder may still show a tip from a
      // previous feed.
      if (!TextUtils.isEmpty(tip)) {
        tvTagView.setText(tip);
        tvTagView.setVisibility(View.VISIBLE);
      } else {
        tvTagView.setVisibility(View.GONE);
      }

      holder.getContentView().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Without a URL the tap neither tracks the event nor navigates.
          if (!TextUtils.isEmpty(model.getUrl())) {
            TrackEventUtils.trachEvent(holder.itemView.getContext(), getClickEvent());
            navigator.weexNavigator(holder.itemView.getContext(), model.getUrl());
          }

        }
      });

      List<String> tags = model.getTagsList();
      // All tags are joined into one spannable text in a single view rather than in separate
      // views.
      tvTagsView.setText(createBackgroundSpan(tvTagsView.getContext(), tags));

      final SkmrSubscribe.SubscriptionTopic topic = feed.getTopic();
      if (topic != null) {
        ImageView headPhotoView = (ImageView) holder.getSubView(R.id.civ_sub_house_head_photo);
        TextView headNameView = (TextView) holder.getSubView(R.id.tv_sub_house_head_name);
        TextView headDescView = (TextView) holder.getSubView(R.id.tv_sub_house_head_desc);
        String photoUrl = topic.getPhoto();
        if (!TextUtils.isEmpty(photoUrl)) {
          // The same default head image serves as both the loading placeholder and the error
          // image.
          int errorDraw = R.drawable.iv_default_head;
          ImageLoaderManager.getInstance()
              .loadImageViewLoding(headPhotoView.getContext(), photoUrl, headPhotoView, errorDraw,
                  errorDraw);
        }
        String headName = topic.getName();
        String headDesc = topic.getDesc();
        headNameView.setText(headName);
        headDescView.setText(headDesc);

        final View headView = holder.getSubView(R.id.rl_subs_house_head);
        headView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            String headUrl = topic.getUrl();
            if (!TextUtils.isEmpty(headUrl)) {
              // Links starting with "http" go to chatUrlAnalysis; any other non-empty value is
              // opened by weexNavigator.
              if (headUrl.startsWith("http")) {
                navigator.chatUrlAnalysis(headUrl);
              } else {
                navigator.weexNavigator(headView.getContext(), headUrl);
              }
            }
          }
        });
      }
    }
  }

  /**
   * Gives each tag its own background span covering only its characters, then appends a space
   * outside the span. For example, ["A", "BC"] yields "A BC " with spans over [0,1) and [2,4). A
   * null list yields empty text.
   */
  private Spannable createBackgroundSpan(Context context, List<String> tag) {
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    if (tag != null) {
      for (String s : tag) {
        BackgroundColorSpan colorSpan =
            new BackgroundColorSpan(ContextCompat.getColor(context, R.color.color_FFF2F2F2));
        int start = stringBuilder.length();
        stringBuilder.append(s);
        int end = stringBuilder.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge, such as the separator
        // space, out of the shaded range.
        stringBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(" ");
      }
    }
    return stringBuilder;
  }

  @Override public int getItemLayoutId(int viewType) {
    return R.layout.item_subs_house;
  }

  /**
   * Protected so a subclass can supply a different tracking event name than the constructor value.
   */
  protected String getClickEvent() {
    return clickEvent;
  }
}
