/*
 * Drives the search screen. It takes a house type and an optional title from its arguments, wires
 * the history, subscription and search-tip lists to injected adapters, and hands itself to
 * SearchPresenter as the view. Title-bar actions and history-row clicks are forwarded to the
 * presenter. The SearchView methods fill the lists and toggle the history, result, loading and
 * empty views. Injection and event registration happen in onCreate, view binding in onCreateView
 * and presenter setup in onViewCreated. Teardown is split between onDestroyView, which unbinds the
 * views, and onDestroy, which releases the presenter and the listener.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.domain.model.SearchUnitHistoryModel;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.CancelSubscriptionEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.RefreshHistoryEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.model.SearchKeywordModel;
import com.zennevex.shikamaru.presentation.model.SearchUnitParam;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.SearchPresenter;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.view.SearchView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchHistoryImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchResultDataImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSearchSubsDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.SearchTitleBar;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 输入关键字
 */
public class SearchFragment extends BaseFragment implements SearchTitleBar.OnSearchListener
    , SearchView, BindSearchHistoryImpl.OnItemlickListener
    , SearchTitleBar.OnUnitTypeChangeListener, EventListenerInterface {
  /**
   * Argument key for the house type. The title is stored under the literal "param1", and onCreate
   * reads it back with the same literal.
   */
  private static final String PARAM_HOUSE_TYPE = "paramHouseType";
  private static final String PARAM_FROM_DEEP = "paramFromDeep";

  @Inject
  SearchPresenter searchPresenter;
  @Inject
  CommonAdapter<SkmrSearch.SearchTip> preliminarySearchResultAdapter;
  @Inject
  CommonAdapter<SearchUnitHistoryModel> searchHistoryAdapter;
  @Inject
  CommonAdapter<SkmrSubscribe.Subscription> subscriptionAdapter;
  @Inject
  BindSearchHistoryImpl bindSearchHistoryImpl;
  @Inject
  BindSearchSubsDataImpl bindSubscriptionImpl;

  @BindView(R.id.stb_preliminary_search)
  SearchTitleBar mStvTitleView;
  @BindView(R.id.ll_preliminary_search_history)
  View mLlHistoryGroupView;
  @BindView(R.id.rv_preliminary_search_subs)
  RecyclerView mRvSubsView;
  @BindView(R.id.rv_preliminary_search_history)
  RecyclerView mRvHistoryView;
  @BindView(R.id.rv_preliminary_search_result)
  RecyclerView mRvResultView;
  @BindView(R.id.pb_preliminary_search_loading)
  ProgressBar mPbLoadingView;
  @BindView(R.id.tv_preliminary_search_empty)
  TextView mTvEmptyView;

  private Unbinder unbinder;
  private int houseType;
  private String title;

  public SearchFragment() {
  }

  /**
   * Puts the values into the fragment's arguments bundle, which the framework keeps when it
   * recreates the fragment; onCreate reads them back.
   */
  public static SearchFragment newInstance(int houseType, String title) {
    SearchFragment fragment = new SearchFragment();
    Bundle args = new Bundle();
    args.putInt(PARAM_HOUSE_TYPE, houseType);
    args.putString("param1", title);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs first, so the presenter, adapters and binders exist before any later
    // lifecycle step uses them. The listener added here is removed in onDestroy, so the event
    // handlers below can run only between those two points.
    this.getComponent(UserComponent.class).inject(this);
    EventManager.addListener(this);
    if (getArguments() != null) {
      // With no arguments, houseType stays 0 and title stays null. A bundle without the house-type
      // key also yields 0.
      houseType = getArguments().getInt(PARAM_HOUSE_TYPE, 0);
      title = getArguments().getString("param1");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container
      , Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_preliminary_search, container, false);
    // Keeps the Unbinder so onDestroyView can clear the bound view fields.
    unbinder = ButterKnife.bind(this, fragmentView);
    return fragmentView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Adapters and listeners are wired first. That way the lists are ready before the presenter
    // gets this view and is asked for history, the house type and the ad code.
    loadView();
    searchPresenter.setView(mActivity, this);
    searchPresenter.initializeSearchHistory();
    searchPresenter.setHouseTypeView(houseType);

    searchPresenter.getAdCode();

    initTitle();
  }

  private void initTitle() {
    // A null or empty title leaves the search box unchanged.
    if (!TextUtils.isEmpty(title)) {
      mStvTitleView.setEditText(title);
    }
  }

  private void loadView() {
    mStvTitleView.setOnSearchListener(this);
    mStvTitleView.setOnUnitTypeChangeListener(this);
    // Each list gets its own manager from getLinearLayoutManager, because one LayoutManager
    // instance can be attached to only one RecyclerView.
    mRvHistoryView.setLayoutManager(getLinearLayoutManager());
    RecycleViewUtils.useRecycledViewPool(mRvHistoryView);
    mRvHistoryView.setAdapter(searchHistoryAdapter);
    // History rows are bound by bindSearchHistoryImpl, which also reports row clicks back to
    // onItemClick here.
    searchHistoryAdapter.setOnMultiTypeBindDataInterface(bindSearchHistoryImpl);
    bindSearchHistoryImpl.setOnItemClickListener(this);

    mRvSubsView.setLayoutManager(getLinearLayoutManager());
    mRvSubsView.setAdapter(subscriptionAdapter);
    subscriptionAdapter.setOnMultiTypeBindDataInterface(bindSubscriptionImpl);

    mRvResultView.setLayoutManager(getLinearLayoutManager());
    // A pool of its own: history rows and tip rows both have view type 0 but not the same layout,
    // so a shared pool would show a tip in a history row.
    RecycleViewUtils.useRecycledViewPool(mRvResultView);
    mRvResultView.setAdapter(preliminarySearchResultAdapter);
    // Tip rows use a new BindSearchResultDataImpl through the single-type bind interface, unlike
    // the two multi-type lists above.
    preliminarySearchResultAdapter.setOnBindDataInterface(new BindSearchResultDataImpl());
  }

  private LinearLayoutManager getLinearLayoutManager() {
    // Every list using this manager has vertical scrolling turned off, so none of them scrolls on
    // its own.
    return new LinearLayoutManager(mActivity) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
  }

  @Override
  public void onItemClick(SkmrSearch.SkmrHouseListReq model) {
    // Each history click builds a new SearchUnitParam and Navigator and passes the clicked request
    // to navigateDeepSearch.
    SearchUnitParam searchUnitParam = new SearchUnitParam("0", "0", "1");
    Navigator navigator = new Navigator();
    navigator.navigateDeepSearch(model, searchUnitParam);
  }

  /**
   * 切换房源类型
   */
  @Override
  public void onChange(int type) {
    // Whenever the title bar reports a unit type change, the history is reloaded through the
    // presenter.
    searchPresenter.initializeSearchHistory();
  }

  @Override
  public void onClearClick() {
    searchPresenter.clearHistoryView();
  }

  @Override
  public void onCancel() {
    mActivity.finish();
  }

  //点击搜索
  @Override
  public void onSearch(int houseType, String text) {
    // The houseType passed in by the title bar goes into the keyword model, not the field set in
    // onCreate.
    SearchKeywordModel searchTipModel = new SearchKeywordModel();
    searchTipModel.setKeyword(text);
    searchTipModel.setType(houseType);
    searchPresenter.initializeSearchResult(searchTipModel);
  }

  @Override
  public void onTextClear() {
    searchPresenter.showViewBlank();
  }

  @Override
  public void renderSearchList(List<SkmrSearch.SearchTip> searchModels) {
    preliminarySearchResultAdapter.setData(searchModels);
  }

  @Override
  public void renderSearchHistoryList(List<SearchUnitHistoryModel> historyModel) {
    // A null list leaves the adapter's current rows in place; renderSubscriptionList behaves the
    // same way.
    if (historyModel != null) {
      searchHistoryAdapter.setData(historyModel);
    }
  }

  @Override
  public void renderSubscriptionList(List<SkmrSubscribe.Subscription> subscriptions) {
    if (subscriptions != null) {
      subscriptionAdapter.setData(subscriptions);
    }
  }

  @Override
  public void showHistory() {
    // Visibility changes only when it differs, so repeated show or hide calls do nothing. The hide
    // methods use GONE, so a hidden view takes no layout space.
    if (mLlHistoryGroupView.getVisibility() != View.VISIBLE) {
      mLlHistoryGroupView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideHistory() {
    if (mLlHistoryGroupView.getVisibility() == View.VISIBLE) {
      mLlHistoryGroupView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showResult() {
    if (mRvResultView.getVisibility() != View.VISIBLE) {
      mRvResultView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideResult() {
    if (mRvResultView.getVisibility() == View.VISIBLE) {
      mRvResultView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showRetry() {

  }

  @Override
  public void setHouseType(int houseType) {
    mStvTitleView.setHouseTypeView(houseType);
  }

  @Override
  public void showLoading() {
    if (mPbLoadingView.getVisibility() != View.VISIBLE) {
      mPbLoadingView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideLoading() {
    if (mPbLoadingView.getVisibility() == View.VISIBLE) {
      mPbLoadingView.setVisibility(View.GONE);
    }
  }

  @Override
  public void setCityInfo(String adCode, String cityName) {
    // Passes the city to the subscription binder, and only when that injected field is set.
    if (bindSubscriptionImpl != null) {
      bindSubscriptionImpl.setCityInfo(adCode, cityName);
    }
  }

  @Override
  public void showEmpty() {
    if (mTvEmptyView.getVisibility() != View.VISIBLE) {
      mTvEmptyView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideEmpty() {
    if (mTvEmptyView.getVisibility() == View.VISIBLE) {
      mTvEmptyView.setVisibility(View.GONE);
    }
  }

  @Override
  public void setEmtpyText(String text, int dataType) {
    // type 1: empty search result, offer a clickable retry
    if (dataType == 1) {
      // Only the suffix appended next is made clickable and coloured. Both spans run from
      // text.length() to builder.length(): for a 10-character text they start at index 10 and end
      // after the appended characters, leaving the original text plain.
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      builder.append(" \u91cd\u8bd5");
      //ForegroundColorSpan色彩的跨度。
      //第一个参数可以用Integer来设置颜色，也可以直接通过Color.color。
      // 举例：ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
      ForegroundColorSpan whiteSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_F95E69));
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          // Tapping the suffix calls the title bar's searchData.
          mStvTitleView.searchData();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          // Draws the clickable part in the paint's link colour.
          ds.setColor(ds.linkColor);
          //去除链接的下划线
          ds.setUnderlineText(false);
        }
      };
      // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the span.
      builder.setSpan(clickableSpan, text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(whiteSpan, text.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      mTvEmptyView.setText(builder);
      // LinkMovementMethod delivers touches on the TextView to the ClickableSpan; without it the
      // suffix would not react to taps.
      mTvEmptyView.setMovementMethod(LinkMovementMethod.getInstance());
    } else {
      // Any other dataType shows the text as given, with no spans.
      mTvEmptyView.setText(text);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // The presenter's resume and pause follow the fragment's own resume and pause.
    searchPresenter.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    searchPresenter.pause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the ButterKnife view fields. A new view gets fresh bindings in onCreateView.
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the presenter and stops event delivery, undoing the registration made in onCreate.
    searchPresenter.destroy();
    EventManager.removeListener(this);
  }

  @Subscribe
  public void onRefreshHistory(RefreshHistoryEvent event) {
    // Every RefreshHistoryEvent reloads the history through the presenter.
    searchPresenter.initializeSearchHistory();
  }

  @Subscribe
  public void cancelSubsCription(CancelSubscriptionEvent event) {
    SkmrSubscribe.Subscription subscriptionTopic = event.model;
    // A null model, or one that contains (by equals) does not find in the adapter's list, is
    // ignored. Otherwise it is removed from the list getDatas returns, and the whole list is
    // redrawn.
    if (subscriptionTopic != null && subscriptionAdapter.getDatas().contains(subscriptionTopic)) {
      subscriptionAdapter.getDatas().remove(subscriptionTopic);
      subscriptionAdapter.notifyDataSetChanged();
    }
  }
}
