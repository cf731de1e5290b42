/*
 * Shows house search results for one search request and lets the user narrow them with location,
 * basic, more and sort filters. The request arrives serialized in the fragment arguments and is
 * kept in unitListReq. Filter callbacks rebuild that immutable request through its builder and
 * then call onChooseConfigChange, which starts a pull refresh whose listener passes the current
 * request to the injected SearchResultPresenter. The presenter answers through the
 * SearchResultView callbacks: filter data loads, list pages, empty and error states, and
 * refreshReq, which swaps in a new request and resyncs the filter selections. onCreate must run
 * before onViewCreated, because injection and argument parsing happen there.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.data.util.SearchHistoryUtils;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.ChooseConfigEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.RefreshHistoryEvent;
import com.zennevex.shikamaru.presentation.event.UpdateSubsFeedsEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.model.SearchUnitParam;
import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.presentation.model.ShareType;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.SearchResultPresenter;
import com.zennevex.shikamaru.presentation.utils.ButtonUtils;
import com.zennevex.shikamaru.presentation.utils.EmptyUtils;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.SearchResultView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearHouseDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.ConditionFilterView;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;
import com.zennevex.shikamaru.presentation.view.custom.FilterView;
import com.zennevex.shikamaru.presentation.view.custom.HouseHistoryView;
import com.zennevex.shikamaru.presentation.view.custom.LoginPanelWindow;
import com.zennevex.shikamaru.presentation.view.custom.RefreshFooterView;
import com.zennevex.shikamaru.presentation.view.custom.RefreshHeadView;
import com.zennevex.shikamaru.presentation.view.custom.SearchFilterHandler;
import com.zennevex.shikamaru.presentation.view.custom.SearchResultTitlebar;
import com.zennevex.shikamaru.presentation.view.dialog.FilterDialog;
import com.zennevex.shikamaru.presentation.view.dialog.SearchShareDialog;
import com.zennevex.shikamaru.presentation.view.sorter.ChooseConfigItemSorter;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.view.CommonDialog;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * @desc:  搜索筛选页面
 */

public class SearchResultFragment extends BaseFragment implements SearchResultTitlebar.OnScreenListener
    , SearchResultView, EventListenerInterface, SearchFilterHandler.ConditionFilterListener {

  /**
   * Argument key for the serialized request; the companion SearchUnitParam is stored under the
   * literal key "searchUnitParam".
   */
  public final static String PARAM_SEARCH_TIP = "paramSearchTip";
  /**
   * Created in onCreate and used by onSearch to open the preliminary search screen.
   */
  protected Navigator navigator;

  /**
   * Shown by showError and by the EmptyUtils check in onViewCreated; its retry callback re-sends
   * the current request.
   */
  @BindView(R.id.el_empty)
  EmptyLayout emptyLayout;
  @BindView(R.id.rl_container)
  View containerView;
  /**
   * Empty-results block; showEmpty fills its title text and history view once for community
   * searches.
   */
  @BindView(R.id.ll_search_empty)
  View mEmptyContainer;
  @BindView(R.id.hhv_history)
  HouseHistoryView mHhvHistoryView;
  @BindView(R.id.ll_search_share)
  View mLlShareView;
  @BindView(R.id.cfv_deep_search_title)
  ConditionFilterView mFilterContainer;
  @BindView(R.id.tb_deep_search_title)
  SearchResultTitlebar mTbSearchTitleView;
  @BindView(R.id.rv_deep_search_list)
  RecyclerView mRvSearchListView;
  @BindView(R.id.xrv_deep_search_refresh)
  XRefreshView mRefreshView;
  /**
   * Reset button whose visibility handleFilterView copies from the filter bar, but only when the
   * result list is empty.
   */
  @BindView(R.id.tv_filter_reset)
  View mFilterResetView;
  /**
   * Community header for the empty state, filled by setEmptyHeader and shown by showEmpty while
   * isCommunity is true.
   */
  @BindView(R.id.rl_search_empty_header)
  View headerView;
  /**
   * Sorter entry, visible only while the list has rows.
   */
  @BindView(R.id.ll_search_sorter)
  View mSorterView;

  /**
   * Injected in onCreate through UserComponent, so it is null before onCreate.
   */
  @Inject
  SearchResultPresenter searchResultPresenter;
  /**
   * Shared list adapter; the presenter's pages, the footer sentinel and the community header row
   * all live in its data list.
   */
  @Inject
  CommonAdapter<SkmrSearch.HouseBasic> searchUnitAdapter;

  /**
   * Current search request and the single source of truth for filter state; it is replaced whole
   * on every change because the message is immutable.
   */
  private SkmrSearch.SkmrHouseListReq unitListReq;
  /**
   * Coordinates of the request this fragment was opened with; clearLocationCache writes them back
   * whenever location filters are cleared.
   */
  private double lng,lat;
  /**
   * Distance options from dispatchDistanceConfig; parseLocationFilter maps a request distance back
   * to its display key through this list.
   */
  private List<SkmrConfig.CommonIntMap> distanceConfig;
  private Unbinder unbinder;
  private String title;
  /**
   * Sort option groups from onSorterDataLoadFinish, handed to FilterDialog together with
   * mSorterCache.
   */
  private List<SkmrConfig.ChooseConfigInfo> mSorterData = new ArrayList<>();
  /**
   * Currently chosen sort items; SortFilterCallback keeps exactly one item here after a selection.
   */
  private Set<SkmrConfig.ChooseConfigItem> mSorterCache = new HashSet<>();
  private Dialog mSorterDialog;

  private SearchUnitParam searchUnitParam ;
  /**
   * Created only in the non-empty branch of onViewCreated; the data-load and refreshReq callbacks
   * dereference it.
   */
  private SearchFilterHandler filterHandler;
  /**
   * Device location from dispatchLocation, used only when a nearby distance is chosen; both stay 0
   * until a valid location arrives.
   */
  private double currentLat, currentLng;
  /**
   * Set from the no_subscribe flag; handleFilterView checks it on every refresh so later results
   * cannot show the subscribe button again.
   */
  private boolean hideSubs;
  private boolean noHistory;
  private boolean noShare;
  /**
   * True between showHeaderView and hideHeaderView; showEmpty uses it to decide whether to show
   * the community header.
   */
  private boolean isCommunity;
  /**
   * Makes the community empty-state text and history fill happen once; nothing in this class sets
   * it back to false.
   */
  private boolean setCommunity;


  /**
   * Both arguments are stored as Serializable and read back in onCreate, so a recreated fragment
   * rebuilds the same request.
   */
  public static SearchResultFragment newInstance(SkmrSearch.SkmrHouseListReq searchTipModel, SearchUnitParam searchUnitParam) {
    SearchResultFragment fragment = new SearchResultFragment();
    Bundle args = new Bundle();
    args.putSerializable(PARAM_SEARCH_TIP, searchTipModel);
    args.putSerializable("searchUnitParam", searchUnitParam);
    fragment.setArguments(args);
    return fragment;
  }

  public SearchResultFragment() {
    lng = 0;
    lat = 0;
    currentLat = 0;
    currentLng = 0;
    hideSubs = false;
    noHistory = false;
    noShare = false;
    isCommunity = false;
    setCommunity = false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getComponent(UserComponent.class).inject(this);
    this.navigator = new Navigator();
    EventManager.addListener(this);
    if(getArguments() != null){
      unitListReq = (SkmrSearch.SkmrHouseListReq)getArguments().getSerializable(PARAM_SEARCH_TIP);
      searchUnitParam = (SearchUnitParam) getArguments().getSerializable("searchUnitParam");
      if(unitListReq!=null){
        lng = unitListReq.getLng();
        lat = unitListReq.getLat();
      }
    }
    distanceConfig = new ArrayList<>();
  }

  /**
   * A flag counts only when its string equals "1"; null, empty or any other value keeps the
   * default. This must run before the presenter setters in onViewCreated, since noHistory and
   * noShare are passed on there.
   */
  private void dealWithSearchParam() {
    if (searchUnitParam != null) {
      String no_edit = searchUnitParam.no_edit;
      String no_subscribe = searchUnitParam.no_subscribe;
      String no_history = searchUnitParam.no_history;
      String no_share = searchUnitParam.no_share;
      if (!TextUtils.isEmpty(no_edit) && "1".equals(no_edit)) {
        this.mTbSearchTitleView.showNoEditView(true);
      }
      if (!TextUtils.isEmpty(no_subscribe) && "1".equals(no_subscribe)) {
        hideSubs = true;
        this.mTbSearchTitleView.showSubsView(false);
      }
      if (!TextUtils.isEmpty(no_history) && "1".equals(no_history)) {
        noHistory = true;
      }
      if (!TextUtils.isEmpty(no_share) && "1".equals(no_share)) {
        noShare = true;
      }
    }
  }

  /**
   * Binds the annotated views to this layout; the Unbinder is released in onDestroyView.
   */
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_deep_search, container, false);
    this.unbinder = ButterKnife.bind(this, fragmentView);
    return fragmentView;
  }

  /**
   * initEvent runs before the empty check so the retry callback exists even when the empty layout
   * is shown. If EmptyUtils reports the empty state, the list and filters are hidden and the
   * presenter is never initialized, which also leaves filterHandler null. Otherwise the flags are
   * read, the list is set up, and the presenter is wired before initialize, so its first callbacks
   * find their views ready.
   */
  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initEvent();
    if (EmptyUtils.showEmpty(mActivity, emptyLayout)) {
      containerView.setVisibility(View.GONE);
      mFilterContainer.setVisibility(View.GONE);
    } else {
      dealWithSearchParam();
      this.loadView();
      searchResultPresenter.setFilterView(this);
      searchResultPresenter.setView(this);
      searchResultPresenter.setNoHistory(noHistory);
      searchResultPresenter.setNoShare(noShare);
      // A request with a non-empty topic id is treated as a result page; unitListReq is
      // dereferenced here, so the arguments must have supplied it.
      boolean isResultPage = !TextUtils.isEmpty(unitListReq.getTopicId());
      searchResultPresenter.initialize(unitListReq, isResultPage);
      filterHandler = new SearchFilterHandler(mFilterContainer, this);
      mFilterContainer.setConditionFilterHandler(filterHandler);
    }
  }

  private void initEvent() {
    mTbSearchTitleView.setOnScreenListener(this);
    emptyLayout.setOnRetryCallBack(new EmptyLayout.OnRetryCallBack() {
      @Override
      public void callBack() {
        searchResultPresenter.refresh(unitListReq);
      }
    });
  }

  /**
   * One-column grid with a shared view pool. Item clicks are bound through BindNearHouseDataImpl
   * with its click event name. Pull refresh pins for 1000 ms, tolerates horizontal moves and
   * allows load more. RefershListener turns both gestures into presenter calls with the current
   * request.
   */
  private void loadView() {
    this.mRvSearchListView.setLayoutManager(new GridLayoutManager(mActivity, 1));
    RecycleViewUtils.useRecycledViewPool(mRvSearchListView);
    this.mRvSearchListView.setAdapter(searchUnitAdapter);
    BindNearHouseDataImpl bindSearchUnitImpl = new BindNearHouseDataImpl("v1_search_result_item_click");
    searchUnitAdapter.setOnMultiTypeBindDataInterface(bindSearchUnitImpl);

    mRefreshView.setCustomHeaderView(new RefreshHeadView(mActivity));
    mRefreshView.setPinnedTime(1000);
    mRefreshView.setMoveForHorizontal(true);
    mRefreshView.setPullLoadEnable(true);
    searchUnitAdapter.setCustomLoadMoreView(new RefreshFooterView(mActivity));
    mRefreshView.setXRefreshViewListener(new RefershListener());
  }


  /**
   * Share opens only when the presenter has a share type. The sorter closes any dialog still
   * showing before it creates a new one, so at most one sorter dialog is open. Reset goes through
   * clearAllFilters.
   */
  @OnClick({R.id.ll_search_share, R.id.tv_filter_reset, R.id.ll_search_sorter})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_search_share:
        ShareType shareType = searchResultPresenter.getShareType();
        if (shareType != null){
          SearchShareDialog shareDialog = new SearchShareDialog(mActivity, searchResultPresenter.getActionSheetListTypes());
          shareDialog.setShareDataModel(shareType);
          shareDialog.show();
          TrackEventUtils.trachEvent(mActivity, "v2_search_result_share_click");
        }
        break;
      case R.id.ll_search_sorter:
        TrackEventUtils.trachEvent(mActivity, "v1_search_result_sort_click");
        if (mSorterDialog != null && mSorterDialog.isShowing()) mSorterDialog.dismiss();
        mSorterDialog = new FilterDialog(getActivity(), mSorterData, mSorterCache, new SortFilterCallback());
        mSorterDialog.show();
        break;
      case R.id.tv_filter_reset:
        clearAllFilters();
        break;
      default:
        break;
    }
  }

  /**
   * A logged-out user gets the login panel instead of a subscription request.
   */
  private void subsSearchCondition() {
    TrackEventUtils.trachEvent(mActivity, "v1_search_result_subs_click");
    if (UserInfoManager.isLogin(mActivity)){
      searchResultPresenter.createSubscription();
    }else {
      LoginPanelWindow loginPanelWindow = new LoginPanelWindow(mActivity);
      loginPanelWindow.show();
    }
  }

  /**
   * For a community search with no other filter, the request is replaced by a fresh one holding
   * only the unit type, plus SearchUtils coordinates when it is the same city and both are
   * positive; the title is cleared too. In every other case the search is kept and location, basic
   * and more filters are stripped, while sort items stay. The filter bar is then reset and a
   * refresh is started directly.
   */
  private void clearAllFilters(){
    if (isComm() && !hasFilter()) {
      setTitle("");
      SkmrSearch.SkmrHouseListReq.Builder listReq = SkmrSearch.SkmrHouseListReq.newBuilder();
      listReq.setUnitTypeValue(SearchUtils.getUnitType());
      if(SearchUtils.isSameCity() && SearchUtils.getLng()>0 && SearchUtils.getLat()>0){
        listReq.setLat(SearchUtils.getLat());
        listReq.setLng(SearchUtils.getLng());
      }
      unitListReq = listReq.build();
    } else {
      // isComm and hasFilter read the field, not this builder, so clearLocationCache's community
      // branch stays off here, just as the enclosing branch requires.
      unitListReq = clearLocationCache(unitListReq.toBuilder())
          .clearBasicConfigItems()
          .clearChooseConfigItems().build();
    }
    mFilterContainer.reset();
    onChooseConfigChange(new ChooseConfigEvent());
    TrackEventUtils.trachEvent(mActivity, "v2_seatch_result_clear_condition_click");
  }

  @Override
  public void onCancel() {
    mActivity.finish();
  }

  @Override
  public void onSearch() {
    navigator.navigatePreliminarySearch(SearchUtils.getUnitType(),title);
  }

  @Override
  public void onSubs() {
    subsSearchCondition();
  }

  /**
   * The toast is skipped when the titlebar id counts as a fast double click, but the feed update
   * event is fired either way.
   */
  @Override
  public void subsSuccess() {
    if(!ButtonUtils.isFastDoubleClick(mTbSearchTitleView.getId())){
      Toast.makeText(mActivity, getString(R.string.toast_subs_success), Toast.LENGTH_SHORT).show();
    }
    EventManager.fire(new UpdateSubsFeedsEvent());
  }

  @Override
  public void subsFailed(String msg) {
    if(!ButtonUtils.isFastDoubleClick(mTbSearchTitleView.getId())){
      CommonDialog dialog = new CommonDialog(mActivity);
          dialog.setDialogTitle(getString(R.string.dialog_subs_title_failed))
              .setDialogContent(msg)
              .setDialogLeftBtnText(getString(R.string.title_know))
              .setSingleBtn(true)
              .setTitleBold(true)
              .show();
    }
  }

  /**
   * Sort selection is single choice: the cache is emptied and refilled with the picked item, and
   * the request's sort list is replaced by it. For example, picking item B while A was stored
   * leaves only B in both places, then a refresh starts.
   */
  private class SortFilterCallback implements FilterDialog.SelectionCallback {

    @Override public void onSingleSelected(SkmrConfig.ChooseConfigItem item) {
      mSorterCache.clear();
      mSorterCache.add(item);
      if (mSorterDialog != null && mSorterDialog.isShowing()) mSorterDialog.dismiss();
      unitListReq = clearCachedFilter().addAllSortConfigItems(mSorterCache).build();
      onChooseConfigChange(new ChooseConfigEvent());
    }

    private SkmrSearch.SkmrHouseListReq.Builder clearCachedFilter() {
      return unitListReq.toBuilder().clearSortConfigItems();
    }
  }

  @Override
  public void onLocationFilter(FilterView clickedView, List<SkmrConfig.ChooseConfigItem> selection) {
    SkmrSearch.SkmrHouseListReq.Builder builder = clearLocationCache(unitListReq.toBuilder());
    String nearBy = getString(R.string.near_by);
    String officialArea = getString(R.string.official_area);
    String subway = getString(R.string.subway);
    // With fewer than two entries, or a null entry, the method returns before building, and
    // unitListReq stays unchanged.
    if (selection.size() < 2) return;
    SkmrConfig.ChooseConfigItem data1 = selection.get(0);
    SkmrConfig.ChooseConfigItem data2 = selection.get(1);

    if (data1 == null || data2 == null) return;
    builder.clearLat().clearLng();
    // A "不限" second level resets the filter view to its unselected state; otherwise its name
    // becomes the label, which a third-level name may replace below.
    if ("不限".equals(data2.getName())) {
      clickedView.resetFilter();
      clickedView.setSelected(false);
    } else {
      clickedView.setText(data2.getName());
    }

    // Nearby: a digit-only value becomes the distance, and any nonzero distance adds the current
    // device location. For example, value "3000" gives distance 3000 at currentLat/currentLng,
    // while "0" gives distance 0 and no coordinates.
    if (nearBy.equals(data1.getName())){
      int distance = 0;
      if (TextUtils.isDigitsOnly(data2.getValue())){
        distance = Integer.parseInt(data2.getValue());
      }
      if (distance != 0) {
        builder.setLat(currentLat).setLng(currentLng);
      }
      builder.setDistance(distance);
    } else {
      SkmrConfig.ChooseConfigItem data3 = null;
      if (selection.size() >= 3){
        data3 = selection.get(2);
      }
      if (data3 != null  && !"不限".equals(data3.getName())){
        clickedView.setText(data3.getName());
      }
      // Official area: the second level supplies the area name and code, and the third level's
      // value is added as the one sub-area.
      if (officialArea.equals(data1.getName())){
        SkmrConfig.AreaInfo.Builder areaBuilder = SkmrConfig.AreaInfo.newBuilder()
            .setAreaName(data2.getName())
            .setAreaCode(data2.getValue());
        if (data3 != null){
          areaBuilder.addSubAreas(data3.getValue());
        }
        builder.setAreaInfo(areaBuilder.build());
      } else if (subway.equals(data1.getName())){
        SkmrConfig.SubwayInfo.Builder subwayBuilder = SkmrConfig.SubwayInfo.newBuilder()
            .setName(data2.getName());
        if (data3 != null){
          subwayBuilder.addStation(data3.getValue());
        }
        builder.setSubwayInfo(subwayBuilder);
      } else return;
    }
    unitListReq = builder.build();
    onChooseConfigChange(new ChooseConfigEvent());
  }

  /**
   * Strips every location field and puts back the opening coordinates. For a community search with
   * no filters it also drops the search tips and clears the title, so the request becomes a plain
   * search. A null builder is returned as is.
   */
  private SkmrSearch.SkmrHouseListReq.Builder
  clearLocationCache(SkmrSearch.SkmrHouseListReq.Builder builder) {
    if (null != builder) {
      builder.clearLng().clearLat().clearDistance().clearSubwayInfo()
          .clearAreaInfo().setLng(lng).setLat(lat);
      if(isComm() && !hasFilter()) {
        builder.clearSearchTips();
        builder.setUnitTypeValue(builder.getUnitTypeValue());
        setTitle("");
      }
    }
    return builder;
  }

  @Override
  public void onBasicFilter(FilterView clickedView, Set<SkmrConfig.ChooseConfigItem> selection) {
    List<SkmrConfig.ChooseConfigItem> data = new ArrayList<>(selection);
    Collections.sort(data, new ChooseConfigItemSorter());
    boolean hasDistance = unitListReq.getDistance() <= 0 ? false : true;
    if (hasDistance){
      unitListReq = unitListReq.toBuilder().clearBasicConfigItems().addAllBasicConfigItems(data).build();
    } else {
      unitListReq = unitListReq.toBuilder().clearLng().clearLat().clearBasicConfigItems().addAllBasicConfigItems(data).build();
    }
    clickedView.setSelected(selection.isEmpty() ? false : true);
    onChooseConfigChange(new ChooseConfigEvent());
  }

  @Override
  public void onMoreFilter(FilterView clickedView, Set<SkmrConfig.ChooseConfigItem> selection) {
    List<SkmrConfig.ChooseConfigItem> data = new ArrayList<>(selection);
    Collections.sort(data, new ChooseConfigItemSorter());
    boolean hasDistance = unitListReq.getDistance() <= 0 ? false : true;//之前是否有周边搜索
    if(hasDistance){//周边搜索状态
      unitListReq = unitListReq.toBuilder().clearChooseConfigItems().addAllChooseConfigItems(data).build();
    } else {//非周边状态
      unitListReq = unitListReq.toBuilder().clearLat().clearLng().clearChooseConfigItems().addAllChooseConfigItems(data).build();
    }

    clickedView.setSelected(selection.isEmpty() ? false : true);
    onChooseConfigChange(new ChooseConfigEvent());
  }

  @Override
  public void onLocationDataLoadFinish(List<SelectableLinkageModel<SkmrConfig.ChooseConfigItem>> data) {
    filterHandler.setLocationData(data)
        .setLocationSelection(handleLocationFilterCache(data))
        .setLocationDefault(initLocationDefault());
  }

  private List<SkmrConfig.ChooseConfigItem>
  handleLocationFilterCache(List<SelectableLinkageModel<SkmrConfig.ChooseConfigItem>> data) {
    FilterView filterView = (FilterView) mFilterContainer.getChildAt(0);
    List<SkmrConfig.ChooseConfigItem> mLocationCache = new ArrayList<>();
    if (null == unitListReq) return mLocationCache;
    String distanceCache = String.valueOf(unitListReq.getDistance());

    SkmrConfig.AreaInfo areaInfo = unitListReq.getAreaInfo();
    SkmrConfig.SubwayInfo subwayInfo = unitListReq.getSubwayInfo();

    for (SelectableLinkageModel<SkmrConfig.ChooseConfigItem> model: data) {
      List<SelectableLinkageModel<SkmrConfig.ChooseConfigItem>> nextData = model.getNextData();
      boolean isSelected = false;
      for (SelectableLinkageModel<SkmrConfig.ChooseConfigItem> next : nextData) {
        if (null != subwayInfo && getString(R.string.subway).equals(model.getData().getName())
            && next.getData().getValue().equals(subwayInfo.getName())) {
          //地铁
          isSelected = true;
          if (!"不限".equals(next.getName())) {
            filterView.setText(next.getName());
          }
          mLocationCache.add(next.getData());
          // A match with no stored station, or no third level, keeps isSelected true but skips the
          // station lookup; the scan of the other lines continues.
          if (subwayInfo.getStationCount() <= 0 || !next.hasNext()) continue;
          List<SelectableLinkageModel<SkmrConfig.ChooseConfigItem>> subways = next.getNextData();
          for (SelectableLinkageModel<SkmrConfig.ChooseConfigItem> subway : subways) {
            // Only the first stored station is compared, and its value string, not an item name,
            // becomes the label.
            String station = subwayInfo.getStation(0);//站点只能设置一个
            if (subway.getData().getValue().equals(station)) {
              if (!"不限".equals(station)) {
                filterView.setText(station);
              }
              mLocationCache.add(subway.getData());
              break;
            }
          }
        } else if (null != areaInfo && getString(R.string.official_area).equals(model.getData().getName())
            && next.getData().getValue().equals(areaInfo.getAreaCode())) {
          //行政区
          isSelected = true;
          if (!"不限".equals(next.getName())) {
            filterView.setText(next.getName());
          }
          mLocationCache.add(next.getData());
          if (areaInfo.getSubAreasCount() <= 0 || !next.hasNext()) continue;
          List<SelectableLinkageModel<SkmrConfig.ChooseConfigItem>> subareas = next.getNextData();
          for (SelectableLinkageModel<SkmrConfig.ChooseConfigItem> subarea : subareas) {
            String area = areaInfo.getSubAreas(0);//板块只能设置一个
            if (subarea.getData().getValue().equals(area)) {
              if (!"不限".equals(area)) {
                filterView.setText(area);
              }
              mLocationCache.add(subarea.getData());
              break;
            }
          }
        } else if (getString(R.string.near_by).equals(model.getData().getName())
            && next.getData().getValue().equals(distanceCache)) {
          //周边
          if (!String.valueOf(0).equals(distanceCache)) {
            isSelected = true;
            filterView.setText(next.getName());
            mLocationCache.add(next.getData());
            break;
          }
          filterView.resetFilter();
        }
      }
      if (isSelected) {
        mLocationCache.add(model.getData());
        break;
      }
    }
    if (mLocationCache.isEmpty()) {
      mLocationCache.add(SkmrConfig.ChooseConfigItem.newBuilder()
          .setName(getString(R.string.near_by))
          .setValue(getString(R.string.near_by)).build());
      mLocationCache.add(SkmrConfig.ChooseConfigItem.newBuilder()
          .setName("不限")
          .setValue(String.valueOf(0)).build());
    }
    return mLocationCache;
  }

  /**
   * The default category is nearby when SearchUtils reports the same city and official area
   * otherwise, paired with a "不限" item whose value is "0".
   */
  private List<SkmrConfig.ChooseConfigItem> initLocationDefault() {
    List<SkmrConfig.ChooseConfigItem> dest = new ArrayList<>();
    String nearBy = getString(SearchUtils.isSameCity() ? R.string.near_by : R.string.official_area);
    dest.add(SkmrConfig.ChooseConfigItem.newBuilder().setName(nearBy).setValue(nearBy).build());
    dest.add(SkmrConfig.ChooseConfigItem.newBuilder().setName("不限").setValue(String.valueOf(0)).build());
    return dest;
  }

  @Override
  public void onBasicFilterDataLoadFinish(List<SkmrConfig.ChooseConfigInfo> data) {
    filterHandler.setBasicFilterData(data)
        .setBasicFilterSelection(handleBasicFilterCache());
  }

  /**
   * Copies the request's basic items so the handler can mark them selected.
   */
  private List<SkmrConfig.ChooseConfigItem> handleBasicFilterCache() {
    List<SkmrConfig.ChooseConfigItem> data = new ArrayList<>();
    if (null != unitListReq) {
      List<SkmrConfig.ChooseConfigItem> cache = unitListReq.getBasicConfigItemsList();
      if (null != cache) data.addAll(cache);
    }
    return data;
  }

  @Override
  public void onMoreFilterDataLoadFinish(List<SkmrConfig.ChooseConfigInfo> data) {
    filterHandler.setMoreFilterData(data)
        .setMoreFilterSelection(handleMoreFilterCache(data));
  }

  /**
   * Copies the request's choose-config items; an empty request list gives an empty selection.
   */
  private List<SkmrConfig.ChooseConfigItem>
  handleMoreFilterCache(List<SkmrConfig.ChooseConfigInfo> data) {
    List<SkmrConfig.ChooseConfigItem> dest = new ArrayList<>();
    if (null != unitListReq) {
      List<SkmrConfig.ChooseConfigItem> cache = unitListReq.getChooseConfigItemsList();
      if (null != cache && !cache.isEmpty()) dest.addAll(cache);
    }
    return dest;
  }

  @Override
  public void onSorterDataLoadFinish(List<SkmrConfig.ChooseConfigInfo> data) {
    mSorterData.clear();
    mSorterData.addAll(data);
    handleSorterFilterCache();
  }

  /**
   * The chosen sort item comes from the request. If the request has none, the first item of the
   * first option group is preselected so the dialog opens with a choice. An empty first group
   * leaves the set empty.
   */
  private void handleSorterFilterCache() {
    mSorterCache.clear();
    if (null != unitListReq) {
      List<SkmrConfig.ChooseConfigItem> cache = unitListReq.getSortConfigItemsList();
      if (null != cache) mSorterCache.addAll(cache);
    }
    if (mSorterCache.isEmpty() && !mSorterData.isEmpty()) {
      List<SkmrConfig.ChooseConfigItem> data = mSorterData.get(0).getItemsList();
      if (!data.isEmpty()) {
        mSorterCache.add(data.get(0));
      }
    }
  }

  @Override
  public String[] getLocationAreaFilters() {
    return getContext().getResources().getStringArray(R.array.location_area_filters);
  }

  /**
   * Replaces the results with the empty/error layout; the filter bar stays visible only for a
   * community search.
   */
  @Override
  public void showError() {
    emptyLayout.setVisibility(View.VISIBLE);
    emptyLayout.setData(EmptyUtils.getEmptyData(mActivity));
    containerView.setVisibility(View.GONE);
    if(!isComm()) mFilterContainer.setVisibility(View.GONE);
  }

  @Override
  public void hideError() {
    emptyLayout.setVisibility(View.GONE);
    containerView.setVisibility(View.VISIBLE);
    mFilterContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Visibility is changed only when it differs, and the same holds in hideList.
   */
  @Override
  public void showList() {
    if (mRefreshView.getVisibility() != View.VISIBLE)
      mRefreshView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideList() {
    if (mRefreshView.getVisibility() == View.VISIBLE)
      mRefreshView.setVisibility(View.GONE);
  }

  @Override
  public void stopLoadMore(boolean flag) {
    if (flag) {
      if (!mRefreshView.hasLoadCompleted())
        mRefreshView.setLoadComplete(true);
    } else {
      if (mRefreshView.hasLoadCompleted())
        mRefreshView.setLoadComplete(false);
    }
  }

  @Override
  public void showEmpty() {
    if(searchUnitAdapter.getDatas().size()>0)return;
    mEmptyContainer.setVisibility(View.VISIBLE);
    if(isCommunity){
      headerView.setVisibility(View.VISIBLE);
    }
    if(!hasFilter() && isCommunity && !setCommunity){
      setCommunity = true;
      TextView textView=(TextView)mEmptyContainer.findViewById(R.id.tv_search_empty_title);
      String type;
      if(unitListReq!=null && unitListReq.getUnitType()== SkmrSearch.UnitType.UNIT_TYPE_RENT){
        type="在租";
      }else{
        type="在售";
      }
      textView.setText("该小区已无"+type+"房源");
      SkmrSearch.HistoryInfo historyInfo = searchResultPresenter.getHistoryInfo();
      if (historyInfo != null && historyInfo.getListCount() > 0){
        mHhvHistoryView.setVisibility(View.VISIBLE);
        mHhvHistoryView.setData(historyInfo, false);
      } else {
        mHhvHistoryView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void hideEmpty() {
    headerView.setVisibility(View.GONE);
    mEmptyContainer.setVisibility(View.GONE);
  }

  @Override
  public void showShare() {
    mLlShareView.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideShare() {
    mLlShareView.setVisibility(View.GONE);
  }


  @Override
  public void renderSearchList(List<SkmrSearch.HouseBasic> list) {
    searchUnitAdapter.setData(list);
    refreshUI(list);
  }

  @Override
  public void renderSearchConfigList(List<SkmrSearch.HouseBasic> list) {
    searchUnitAdapter.setData(list);
    refreshUI(list);
  }

  @Override
  public void refreshListData(List<SkmrSearch.HouseBasic> list) {
    searchUnitAdapter.setData(list);
    mRefreshView.stopRefresh();
    refreshUI(list);
  }

  @Override
  public void loadMoreData(List<SkmrSearch.HouseBasic> list) {
    // Appends the page, and refreshUI then looks at all listed rows when deciding filter and sorter
    // visibility.
    searchUnitAdapter.addData(list);
    mRefreshView.stopLoadMore(true);
    refreshUI(searchUnitAdapter.getDatas());
  }

  /**
   * Filter and sorter visibility are always worked out from the full row list that is passed in.
   */
  private void refreshUI(List<SkmrSearch.HouseBasic> list) {
    handleFilterView(list);
    handleSorterView(list);
  }

  /**
   * Unless hideSubs is set, the subscribe button appears when a filter or search key exists. With
   * rows, the filter bar is shown. With no rows, a normal search hides the bar unless a filter is
   * set, a community search always shows it, and the reset button copies the bar. For example, an
   * empty non-community result without filters hides both.
   */
  private void handleFilterView(List<SkmrSearch.HouseBasic> list) {
    boolean hasFilter = hasFilter();
    if(hideSubs){
      mTbSearchTitleView.showSubsView(false);
    }else{
      boolean showSubs = hasFilter || hasSearchKey();
      mTbSearchTitleView.showSubsView(showSubs);
    }
    if (!list.isEmpty()) mFilterContainer.setVisibility(View.VISIBLE);
    else {
      if(!isComm()) {
        mFilterContainer.setVisibility(hasFilter ? View.VISIBLE : View.GONE);
      } else{
        mFilterContainer.setVisibility(View.VISIBLE);
      }
      mFilterResetView.setVisibility(mFilterContainer.getVisibility());
    }
  }

  /**
   * Both helpers read the field, so they reflect whatever request was stored last.
   */
  private boolean hasSearchKey() {
    return SearchHistoryUtils.hasSearchKey(unitListReq);
  }

  private boolean hasFilter() {
    return SearchHistoryUtils.hasFilter(unitListReq);
  }

  /**
   * A null list is treated like an empty one and hides the sorter.
   */
  private void handleSorterView(List<SkmrSearch.HouseBasic> list) {
    mSorterView.setVisibility((null != list && !list.isEmpty()) ? View.VISIBLE : View.GONE);
  }

  @Override
  public void loadError() {
    mRefreshView.stopLoadMore(false);
  }

  @Override
  public void refreshError() {
    mRefreshView.stopRefresh();
  }

  @Override
  public void showSearchToast() {
    if(!ButtonUtils.isFastDoubleClick(2)) {
      Toast.makeText(mActivity, "无搜索结果", Toast.LENGTH_SHORT).show();
      showEmpty();
    }
  }

  @Override
  public void showConfigToast() {
    if(!ButtonUtils.isFastDoubleClick(3)) {
      Toast.makeText(mActivity, "无筛选结果", Toast.LENGTH_SHORT).show();
      showEmpty();
    }
  }

  @Override
  public void showSizeToast(String msg) {
    Toast.makeText(mActivity,msg,Toast.LENGTH_SHORT).show();
  }


  @Override
  public void noMoreData(int currentPageSize) {
    mRefreshView.setLoadComplete(true);
  }

  @Override
  public void setTitle(String name) {
    title = name;
    mTbSearchTitleView.setSearchTitle(name);
  }

  @Override
  public void dispatchLocation(String[] location) {
    if (null != location && location.length > 3) {
      try {
        currentLat = Double.parseDouble(location[1]);
        currentLng = Double.parseDouble(location[2]);
      } catch (NumberFormatException e) {

      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    this.searchResultPresenter.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    this.searchResultPresenter.pause();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventManager.fire(new RefreshHistoryEvent());
    EventManager.removeListener(this);
    this.searchResultPresenter.destroy();
  }

  /**
   * Both gestures send the request as it is at that moment, so filter changes made earlier take
   * effect on the next refresh or page.
   */
  private class RefershListener extends XRefreshView.SimpleXRefreshListener {
    @Override
    public void onLoadMore(boolean isSilence) {
      searchResultPresenter.pullOnLoading(unitListReq);
    }

    @Override
    public void onRefresh(boolean isPullDown) {
      searchResultPresenter.refresh(unitListReq);
    }
  }

  @Subscribe
  public void onChooseConfigChange(ChooseConfigEvent event) {
    try {
      if (mRefreshView.hasLoadCompleted()) {
        mRefreshView.setLoadComplete(false);
      }
      mRefreshView.startRefresh();
    }catch(Exception e){
      Logger.d("search", e.toString());
    }
  }

  @Override
  public void refreshReq(SkmrSearch.SkmrHouseListReq unitListReq) {
    this.unitListReq = unitListReq;
    refreshFilterView(unitListReq);
  }

  private void refreshFilterView(SkmrSearch.SkmrHouseListReq unitListReq) {
    filterHandler.setLocationSelection(parseLocationFilter(unitListReq))
        .setBasicFilterSelection(parseBasicFilter(unitListReq))
        .setMoreFilterSelection(parseMoreFilter(unitListReq));
  }

  /**
   * Builds category-first paths. A distance found in distanceConfig gives nearby plus that entry's
   * key with its value as text; for example, entry (K, 1000) and distance 1000 give [nearby,
   * K/"1000"]. A distance not in the list adds nothing. Area gives official area, area, then the
   * first sub-area or "不限"; subway gives subway, line, then the first station or "不限". Each set
   * part is appended in that order.
   */
  private List<SkmrConfig.ChooseConfigItem> parseLocationFilter(SkmrSearch.SkmrHouseListReq unitListReq) {
    List<SkmrConfig.ChooseConfigItem> data = new ArrayList<>();
    if (unitListReq.getDistance() != 0) {
      SkmrConfig.CommonIntMap distance = null;
      for (SkmrConfig.CommonIntMap map : distanceConfig) {
        if (map.getValue() == unitListReq.getDistance()) {
          distance = map;
          break;
        }
      }
      if (null != distance) {
        String nearby = getString(R.string.near_by);
        SkmrConfig.ChooseConfigItem chooseConfigItem = SkmrConfig.ChooseConfigItem.newBuilder().setName(nearby).setValue(nearby).build();
        data.add(chooseConfigItem);
        SkmrConfig.ChooseConfigItem distanceItem = SkmrConfig.ChooseConfigItem.newBuilder().setName(distance.getKey()).setValue(String.valueOf(distance.getValue())).build();
        data.add(distanceItem);
      }
    }
    if (unitListReq.hasAreaInfo()) {
      SkmrConfig.AreaInfo areaInfo = unitListReq.getAreaInfo();
      String subAreas = areaInfo.getSubAreasCount() > 0 ? areaInfo.getSubAreas(0) : "不限";
      SkmrConfig.ChooseConfigItem subarea = SkmrConfig.ChooseConfigItem.newBuilder().setName(subAreas).setValue(subAreas).build();
      SkmrConfig.ChooseConfigItem area = SkmrConfig.ChooseConfigItem.newBuilder().setName(areaInfo.getAreaName()).setValue(areaInfo.getAreaCode()).build();
      String officialArea = getString(R.string.official_area);
      SkmrConfig.ChooseConfigItem officalAreaItem = SkmrConfig.ChooseConfigItem.newBuilder().setName(officialArea).setValue(officialArea).build();
      data.add(officalAreaItem);
      data.add(area);
      data.add(subarea);
    }
    if (unitListReq.hasSubwayInfo()) {
      SkmrConfig.SubwayInfo subwayInfo = unitListReq.getSubwayInfo();
      String station = subwayInfo.getStationCount()>0 ? subwayInfo.getStation(0) : "不限";
      SkmrConfig.ChooseConfigItem station1 = SkmrConfig.ChooseConfigItem.newBuilder().setName(station).setValue(station).build();
      SkmrConfig.ChooseConfigItem subway = SkmrConfig.ChooseConfigItem.newBuilder().setName(subwayInfo.getName()).setValue(subwayInfo.getName()).build();
      String subwayName = getString(R.string.subway);
      SkmrConfig.ChooseConfigItem subwayItem = SkmrConfig.ChooseConfigItem.newBuilder().setName(subwayName).setValue(subwayName).build();
      data.add(subwayItem);
      data.add(subway);
      data.add(station1);
    }
    return data;
  }

  /**
   * Copies the basic items; an empty request list gives an empty selection, as in parseMoreFilter.
   */
  private List<SkmrConfig.ChooseConfigItem> parseBasicFilter(SkmrSearch.SkmrHouseListReq unitListReq) {
    List<SkmrConfig.ChooseConfigItem> data = new ArrayList<>();
    if (unitListReq.getBasicConfigItemsCount() > 0) {
      List<SkmrConfig.ChooseConfigItem> itemList = unitListReq.getBasicConfigItemsList();
      data.addAll(itemList);
    }
    return data;
  }

  private List<SkmrConfig.ChooseConfigItem> parseMoreFilter(SkmrSearch.SkmrHouseListReq unitListReq) {
    List<SkmrConfig.ChooseConfigItem> data = new ArrayList<>();
    if (unitListReq.getChooseConfigItemsCount() > 0) {
      List<SkmrConfig.ChooseConfigItem> itemList = unitListReq.getChooseConfigItemsList();
      data.addAll(itemList);
    }
    return data;
  }

  /**
   * Lazily built footer sentinel with tip "-1"; the same instance is reused, and protobuf value
   * equality lets contains and remove find it.
   */
  SkmrSearch.HouseBasic houseBasic;
  private SkmrSearch.HouseBasic getFooterItem(){
    if(houseBasic == null){
      SkmrSearch.HouseBasic.Builder houseBasicBuilder = SkmrSearch.HouseBasic.newBuilder();
      houseBasicBuilder.setTip("-1");
      houseBasic = houseBasicBuilder.build();
    }
    return houseBasic;
  }

  @Override
  public void showFooterView() {
    try{
      if (!searchUnitAdapter.getDatas().contains(getFooterItem())) {
        searchUnitAdapter.getDatas().add(getFooterItem());
      }
    }catch (Exception e){

    }
  }

  @Override
  public void hideFooterView() {
    try {
      if (searchUnitAdapter.getDatas().contains(getFooterItem())) {
        searchUnitAdapter.getDatas().remove(getFooterItem());
      }
    }catch (Exception e){

    }
  }

  @Override
  public void showHeaderView(final SkmrSearch.CommunityBasic basic) {
    SkmrSearch.HouseBasic.Builder builder = SkmrSearch.HouseBasic.newBuilder();
    builder.setName(basic.getName());
    builder.setSubName(basic.getSubName());
    builder.setUrl(basic.getUrl());
    builder.setTip("-2");
    try {
      if (searchUnitAdapter.getDatas().size() > 0 && !searchUnitAdapter.getData(0).getTip().equals("-2")) {
        searchUnitAdapter.getDatas().add(0, builder.build());
      }
      setEmptyHeader(basic);
    } catch (Exception e) {

    }
    isCommunity=true;
  }
  /**
   * Clicking the header opens the community URL and records the click, but only when the URL is
   * non-empty.
   */
  private void setEmptyHeader(final  SkmrSearch.CommunityBasic basic) {
    TextView titleView=(TextView)headerView.findViewById(R.id.tv_search_header_title);
    TextView contentView=(TextView)headerView.findViewById(R.id.tv_search_header_content);
    titleView.setText(basic.getName());
    contentView.setText(basic.getSubName());
    headerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String url=basic.getUrl();
        if(!TextUtils.isEmpty(url)){
          new Navigator().navigate(url);
          TrackEventUtils.trachEvent(mActivity, "v2_seatch_result_community_header_click");
        }
      }
    });
  }


  @Override
  public void hideHeaderView() {
    try {
      if (searchUnitAdapter.getDatas().size() > 0 && searchUnitAdapter.getData(0).getTip().equals("-2")) {
        searchUnitAdapter.getDatas().remove(0);
      }
    } catch (Exception e) {

    }
    isCommunity=false;
  }

  @Override
  public void dispatchDistanceConfig(List<SkmrConfig.CommonIntMap> configs) {
    distanceConfig.clear();
    distanceConfig.addAll(configs);
  }

  /**
   * A search counts as a community search when its tip map holds "community_id" under "key"; a
   * null request counts as not one.
   */
  private boolean isComm() {
    boolean isCom = false;
    if (null != unitListReq) {
      String key = (String) unitListReq.getSearchTips().getTipMap().get("key");
      isCom = "community_id".equals(key);
    }
    return isCom;
  }
}
