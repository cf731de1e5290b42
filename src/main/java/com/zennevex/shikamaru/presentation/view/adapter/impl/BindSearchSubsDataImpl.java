/*
 * Binds the saved-subscription list of the search screen: a model with type value -1 becomes a
 * header row, and every other model becomes a subscription row. Tapping a subscription opens its
 * search URL only when its city code matches the adCode given through setCityInfo. Otherwise a
 * dialog naming cityName asks the user to change city. The header's right link opens the
 * subscription manager for logged-in users, and both clicks record a tracking event.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.zennevex.shikamaru.view.CommonDialog;

import javax.inject.Inject;

public class BindSearchSubsDataImpl
    implements CommonAdapter.OnMultiTypeBindDataInterface<SkmrSubscribe.Subscription> {

  /**
   * Stays null until setCityInfo is called, and until then no subscription's city code can match
   * it.
   */
  private String adCode;

  private String cityName;

  /**
   * Created on first use by getNavigator and then shared by every click handler of this binder.
   */
  private Navigator navigator;

  @Inject BindSearchSubsDataImpl() {
  }

  private Navigator getNavigator() {
    if (navigator == null) {
      navigator = new Navigator();
    }
    return navigator;
  }

  @Override public void onBindData(final SkmrSubscribe.Subscription subscription,
      final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {

    if (type == 0) {
      TextView tvConfigView = (TextView) holder.getSubView(R.id.tv_item_search_history_config);
      if (tvConfigView != null) {
        tvConfigView.setText(subscription.getName());
      }

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          String code = subscription.getCityCode();
          // The comparison runs at click time, so a later setCityInfo call also affects rows that
          // are already bound.
          if (code.equals(adCode)) {
            String url = subscription.getUrl();
            // A matching city with an empty URL does nothing except record the event below.
            if (!TextUtils.isEmpty(url)) {
              getNavigator().navigatorSearchResultByTopicId(holder.itemView.getContext(), url);
            }
          } else {
            changeCity(holder.itemView.getContext());
          }

          TrackEventUtils.trachEvent(holder.itemView.getContext(), "v1_search_subs_item_click");
        }
      });
    } else if (type == 1) {
      TextView leftView = (TextView) holder.getSubView(R.id.tv_search_hostory_left);
      TextView rightView = (TextView) holder.getSubView(R.id.tv_search_hostory_right);
      if (leftView != null) {
        leftView.setText(leftView.getContext().getString(R.string.title_search_subs_title));
      }
      if (rightView != null) {
        rightView.setText(rightView.getContext().getString(R.string.title_search_subs_subtitle));
        rightView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // A user who is not logged in gets a short toast asking them to log in and retry,
            // instead of navigation.
            if (UserInfoManager.isLogin(v.getContext())) {
              getNavigator().navigateToSubsManager();
            } else {
              Toast.makeText(v.getContext(), "请登录后重试", Toast.LENGTH_SHORT).show();
            }
            TrackEventUtils.trachEvent(holder.itemView.getContext(), "v1_search_subs_more_click");
          }
        });
      }
    }
  }

  /**
   * Shows a single-button dialog whose content string is formatted with cityName. It only informs
   * the user and does not switch the city itself.
   */
  private void changeCity(Context context) {
    new CommonDialog(context).setDialogTitle(
        context.getString(R.string.home_search_change_city)).setDialogContent(
        context.getString(R.string.dialog_subs_content_changecity, cityName))
        .setDialogLeftBtnText(context.getString(R.string.title_know)).setSingleBtn(true)
        .setTitleBold(true).show();
  }

  @Override public int getItemLayoutId(int viewType) {
    // Unknown view types fall back to the subscription row layout.
    int resId = R.layout.item_search_history;
    if (viewType == 0) {
      resId = R.layout.item_search_history;
    } else if (viewType == 1) {
      resId = R.layout.item_search_history_clear;
    }
    return resId;
  }

  public void setCityInfo(String adCode, String cityName) {
    this.adCode = adCode;
    this.cityName = cityName;
  }

  @Override public int getItemViewType(SkmrSubscribe.Subscription model) {
    int type = 0;
    // Any exception while reading the type value leaves the row as a subscription row (type 0).
    try {
      if (model.getTypeValue() == -1) {
        type = 1;
      }
    } catch (Exception e) {

    }
    return type;
  }
}
