/*
 * Drives a home search screen. A pull-to-zoom scroll view holds a banner carousel, a city title
 * bar, rent and sale entry buttons and panels for nearby communities and houses. A second, pinned
 * title bar fades in once the user scrolls past the header. When the view is created, the fragment
 * builds these views, attaches itself to the injected presenter and starts a permission-checked
 * location request. The presenter then calls back through the view interface to render banners,
 * nearby results, loading and GPS prompts, and delayed city dialogs. City choices are shared
 * through SearchUtils and SharedPreferences, and city-select and refresh events arrive through
 * EventManager.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.CitySelectEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.FinishSelectCityEvent;
import com.zennevex.shikamaru.presentation.event.RefreshHomeEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.manager.PermissionManager;
import com.zennevex.shikamaru.presentation.manager.UserInfoManager;
import com.zennevex.shikamaru.presentation.model.HomeBannerModel;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.presenter.HomeSearchPresenter;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.utils.SearchUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.HomeSearchView;
import com.zennevex.shikamaru.presentation.view.adapter.BannerLoopAdapter;
import com.zennevex.shikamaru.presentation.view.component.PullToZoom.PullToZoomBase;
import com.zennevex.shikamaru.presentation.view.component.PullToZoom.PullToZoomScrollViewEx;
import com.zennevex.shikamaru.presentation.view.component.PullToZoomScrollView;
import com.zennevex.shikamaru.presentation.view.custom.HomeSearchTitleBar;
import com.zennevex.shikamaru.presentation.view.custom.NearByEmptyView;
import com.zennevex.shikamaru.presentation.view.custom.NearCommunityView;
import com.zennevex.shikamaru.presentation.view.custom.NearHouseView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.view.CommonDialog;
import com.zennevex.shikamaru.view.StatusBarUtils;
import com.jude.rollviewpager.RollPagerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Needs location permission before requestGPS runs, so every location request goes through the
 * generated HomeSearchFragmentPermissionsDispatcher. The fragment is the presenter's view, the
 * title bars' search listener, the pull-zoom listener, the click handler for the rent, sale and
 * GPS-settings buttons, and an event listener.
 */
@RuntimePermissions
public class HomeSearchFragment extends BaseFragment implements HomeSearchView, EventListenerInterface, View.OnClickListener, PullToZoomBase.OnPullZoomListener, HomeSearchTitleBar.OnSearchListener {

    /**
     * Injected in onCreate from the UserComponent, and it must be set before onViewCreated calls
     * setView and initialize.
     */
    @Inject
    HomeSearchPresenter homeSearchPresenter;

    /**
     * Pinned title bar over the scroll view. It stays hidden until changeTitleBar finds the scroll
     * offset past the header, then fades in.
     */
    @BindView(R.id.hst_home_search_top_title)
    HomeSearchTitleBar mHstTopTitleView;
    @BindView(R.id.pb_home_search_nearby_loading)
    View mLoadingView;
    /**
     * The communities and houses containers come from the inflated content view in loadScrollView,
     * not from ButterKnife. They are null until that method runs, which is why the show and hide
     * helpers check for null.
     */
    private FrameLayout mFlNearByCommuView;
    private FrameLayout mFlNearByHouseView;

    private RollPagerView mRvpBannerView;
    /**
     * Title bar placed as the scroll view's header. It is a different instance from
     * mHstTopTitleView, so refreshCityName has to update both.
     */
    private HomeSearchTitleBar headView;
    @BindView(R.id.home_discover_pulltozoomscrollview)
    PullToZoomScrollView pullToZoomScrollview;

    private NearByEmptyView mNbeNearByEmptyView;
    @BindView(R.id.rl_home_search_open_gps)
    View mOpenGpsView;
    @BindView(R.id.tv_home_search_gps_settings)
    TextView mTvGpsSettingView;

    /**
     * Created in onCreate rather than injected, and used for every screen change the fragment
     * starts.
     */
    protected Navigator navigator;
    private BannerLoopAdapter bannerLoopAdapter;
    /**
     * Set once by showChangeCity and never reset here, so the change-city countdown and dialog
     * happen at most once per fragment instance.
     */
    private boolean isShowChangeCity =false;
    /**
     * Computed lazily on the first scroll whose city view has a non-zero height. A value of zero
     * means it is not yet known.
     */
    private int titlebarHeight;
    /**
     * Holds the subscriptions of the three-second countdowns. Clearing it in onDestroy disposes
     * any pending countdown, so its dialog never opens after the fragment is destroyed.
     */
    private final CompositeDisposable dialogDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before any use of homeSearchPresenter, which begins in
        // onViewCreated.
        this.getComponent(UserComponent.class).inject(this);
        navigator=new Navigator();
    }

    /**
     * Time in milliseconds of the last location refresh that onResume counts from. Zero means the
     * fragment has not been resumed yet.
     */
    private long time;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_search, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers for the @Subscribe handlers below. The listener is removed only in onDestroy.
        EventManager.addListener(this);
        setTranslucentStatusBar();
        // The title bar, scroll view, banner adapter and GPS button are set up before the
        // presenter is attached and initialized. The view callbacks the presenter may call use
        // bannerLoopAdapter, the nearby containers and the title bars.
        loadTitleView();
        loadScrollView();
        loadBannerView();
        loadGpsView();
        homeSearchPresenter.setView(this);
        homeSearchPresenter.initialize();
        //检测gps位置
        HomeSearchFragmentPermissionsDispatcher.requestGPSWithPermissionCheck(this);
    }


    private void setTranslucentStatusBar() {
        // The translucent status bar and its text color are applied only when StatusBarUtils
        // reports the chameleon status bar is in use.
        if(StatusBarUtils.isUseChameleonStatusbar()){
            StatusBarUtils.setTranslucentForImageViewInFragment(mActivity, null);
            StatusBarUtils.setStatusBarTextColor(mActivity);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try{
            // The dispatcher runs requestGPS if the permissions were granted. Whatever the
            // dispatcher does, the GPS-settings prompt is then shown whenever the first result is
            // not PERMISSION_GRANTED.
            HomeSearchFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {// 没允许访问
            homeSearchPresenter.showGpsSettingView();
        }
        }catch(Exception e){

        }


    }

    @Override
    public void navigatorBanner(HomeBannerModel model) {
        // Banners with an empty URL, such as the placeholder from renderBannerList, do nothing
        // when tapped.
        if(!TextUtils.isEmpty(model.getUrl())){
            //跳转到详情
            navigator.navigateToWebView(model.getUrl());
        }
    }

    @Override
    public void renderBannerList(List<HomeBannerModel> bannerModelList) {
        // With an empty list, a single placeholder banner with empty URL and picture is set, so
        // the carousel always has at least one page.
        if(bannerModelList.size()>0){
            bannerLoopAdapter.setBannerDatas(bannerModelList);
        }else{

            HomeBannerModel modelM=new HomeBannerModel();
            modelM.setUrl("");
            modelM.setTitle("标题1");
            modelM.setPicUrl("");

            List<HomeBannerModel>listM=new ArrayList<>();
            listM.add(modelM);
            bannerLoopAdapter.setBannerDatas(listM);
        }
        // One banner or none gets an Integer.MAX_VALUE play delay, which stops automatic paging in
        // practice. Two or more rotate every 3000 ms.
        if (bannerModelList.size() <= 1) {
            mRvpBannerView.setPlayDelay(Integer.MAX_VALUE);
        } else {
            mRvpBannerView.setPlayDelay(3000);
        }
    }


    @Override
    public void showOpenGps() {
        // The visibility is checked first so setVisibility is called only on a real change. The
        // other show and hide helpers below follow the same pattern.
        if(mOpenGpsView.getVisibility()!=View.VISIBLE){
            mOpenGpsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideOpenGps() {
        if(mOpenGpsView.getVisibility()==View.VISIBLE){
            mOpenGpsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderNearByList(SkmrSearch.SkmrNearInfoRsp skmrNearInfoRsp) {
        // A FinishSelectCityEvent is fired before anything is rendered, each time a nearby
        // response arrives.
        EventManager.fire(new FinishSelectCityEvent());
        SkmrSearch.CommonNearInfo commInfo = skmrNearInfoRsp.getCommonNearInfo();
        if(commInfo!=null){
            // The response's adcode becomes the selected city code, and its name replaces both
            // titles.
            SearchUtils.setCityCodeFromSelect(commInfo.getAdcode());
            refreshCityName(commInfo.getName());
            //保存最后定位地址位置
            String  address=commInfo.getAddress();
            String  cityCode=commInfo.getAdcode();
            double  lat=commInfo.getLat();
            double  lng=commInfo.getLng();
            String  cityNname=commInfo.getName();
            // The names match when either one contains the other, so "Shenzhen" and "Shenzhen
            // City" count as the same city. Only then is the adcode stored as the second located
            // city code. If either name is null, the check is skipped.
            if(cityNname!=null && SearchUtils.getCityNameFromLocation()!=null &&
                    (cityNname.contains(SearchUtils.getCityNameFromLocation())||SearchUtils.getCityNameFromLocation().contains(cityNname))){
                SearchUtils.setCityCodeFromLocationSecond(cityCode);//匹配后，再次保存定位成功的cityCode
            }


            // The last location is saved only when the address is non-empty. It goes as five
            // strings in this order: address, latitude, longitude, city code, city name. A
            // latitude of 22.5 becomes "22.5".
            if(!TextUtils.isEmpty(address)){
                homeSearchPresenter.setSaveCurrentLoc(new String[]{address,lat+"",lng+"",cityCode,cityNname});
            }
        }
        SkmrSearch.NearCommunityInfo commuInfo = skmrNearInfoRsp.getNearCommunityInfo();
        SkmrSearch.NearHouseInfo houseInfo = skmrNearInfoRsp.getNearHouseInfo();

        // Content is shown if either list has items, for example three communities and no houses.
        // In that case the empty view is hidden, the community panel is shown and the house panel
        // is hidden.
        if ((commuInfo != null && commuInfo.getCommunitiesCount()>0)||(houseInfo != null && houseInfo.getHousesCount() > 0)) {
            hideEmptyView();
            if(commuInfo!=null&&commuInfo.getCommunitiesCount()>0){
                // Each container holds at most one child. The panel is created on the first
                // response, and later responses call setData on child 0, which is cast to the
                // panel type.
                if(mFlNearByCommuView.getChildCount()<=0){
                    //empty noData
                    NearCommunityView nearCommunityView = new NearCommunityView(mActivity);
                    // Community panels get true as setData's second argument, and house panels
                    // below get false.
                    nearCommunityView.setData(commuInfo,true);
                    mFlNearByCommuView.addView(nearCommunityView);
                }else{
                    //noEmpty
                    NearCommunityView localCommView = (NearCommunityView) mFlNearByCommuView.getChildAt(0);
                    localCommView.setData(commuInfo,true);

                }
                showCommView();
            }else{
                //noData
                hideCommView();
            }
            if(houseInfo!=null&&houseInfo.getHousesCount()>0){
                if(mFlNearByHouseView.getChildCount()<=0){
                    //empty
                    NearHouseView nearHouseView = new NearHouseView(mActivity);
                    nearHouseView.setData(houseInfo,false);
                    mFlNearByHouseView.addView(nearHouseView);
                }else{
                    NearHouseView localHouseView = (NearHouseView) mFlNearByHouseView.getChildAt(0);
                    localHouseView.setData(houseInfo,false);
                }
                showHouseView();
            }else{
                hideHouseView();
            }
        } else {
            //empty data
            showEmptyView();
            hideCommView();
            hideHouseView();
        }
    }

    private void showHouseView() {
        if (mFlNearByHouseView != null && mFlNearByHouseView.getVisibility() != View.VISIBLE) {
            mFlNearByHouseView.setVisibility(View.VISIBLE);
        }
    }

    private void hideHouseView() {
        if (mFlNearByHouseView != null && mFlNearByHouseView.getVisibility() == View.VISIBLE) {
            mFlNearByHouseView.setVisibility(View.GONE);

        }
    }
    private void showCommView() {
        if (mFlNearByCommuView != null && mFlNearByCommuView.getVisibility() != View.VISIBLE) {
            mFlNearByCommuView.setVisibility(View.VISIBLE);
        }
    }

    private void hideCommView() {
        if (mFlNearByCommuView != null && mFlNearByCommuView.getVisibility() == View.VISIBLE) {
            mFlNearByCommuView.setVisibility(View.GONE);

        }
    }

    private void showEmptyView() {
        // The empty view is shown only while the house container has no child. Once a house panel
        // has been added, hiding the panels in the empty branch leaves no empty view visible.
        if (mFlNearByHouseView.getChildCount()<=0 && mNbeNearByEmptyView != null && mNbeNearByEmptyView.getVisibility() != View.VISIBLE) {
            mNbeNearByEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void hideEmptyView() {
        if (mNbeNearByEmptyView != null && mNbeNearByEmptyView.getVisibility() == View.VISIBLE) {
            mNbeNearByEmptyView.setVisibility(View.GONE);
        }
    }




    /**
     * Emits the remaining seconds from time down to 0, one per second, on the main thread.
     */
    private Observable<Integer> countdown(int time) {
        // interval(0, 1, SECONDS) emits 0, 1, 2, … starting at once. With time = 3 the map gives
        // 3, 2, 1, 0, and take(4) completes right after the 0, about three seconds after
        // subscribing. A negative time gives take with a negative count, which RxJava rejects.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) throws Exception {
                        return time - aLong.intValue();
                    }
                })
                .take(time + 1);
    }


    @Override
    public void showChangeCity(SkmrConfig.CityInfo cityInfo) {
        if(!isShowChangeCity){
            isShowChangeCity =true;

            // The city-change dialog opens in onComplete, after the three-second countdown. The
            // countdown values themselves are ignored.
            countdown(3)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            // The subscription is stored so onDestroy can cancel it before it
                            // completes.
                            dialogDisposables.add(disposable);
                        }
                    })
                    .subscribe(new DefaultObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            showChangeCityDialog(cityInfo);
                        }
                    });
        }
    }

    private void showChangeCityDialog(final SkmrConfig.CityInfo cityInfo) {
                // With no network the dialog is skipped, and the code takes the same path as the
                // cancel button.
                final boolean hasNet = PermissionManager.getInstance().hasNetWork(mActivity);
                if(hasNet){
                    new CommonDialog(mActivity)
                            .setDialogTitle("切换到" + cityInfo.getName())
                            .setDialogContent(mActivity.getResources().getString(R.string.home_search_change_city_content))
                            .setDialogLeftBtnText(mActivity.getResources().getString(R.string.title_canecl))
                            .setDialogRightBtnText(mActivity.getResources().getString(R.string.home_search_change_city))
                            .setOnDialogBtnClickListener(new CommonDialog.OnDialogBtnClickListener() {

                                @Override
                                public void onLeftClick(DialogInterface dialogInterface) {
                                    // Cancel restores the last selected city code saved under
                                    // "lastSelectCityCode", or "" if none was saved. It then asks
                                    // the presenter to locate again from that code.
                                    String lastCode = SPUtils.getPrefs(mActivity).getString("lastSelectCityCode", "");
                                    SearchUtils.setCityCodeFromSelect(lastCode);//选中button保留上次选择的城市code
                                    //location again
                                    homeSearchPresenter.getLastLocaton(lastCode);
                                }

                                @Override
                                public void onRightClick(DialogInterface dialogInterface) {
                                    //changeName
                                    refreshCityName(cityInfo.getName());
                                    //changeCity
                                    homeSearchPresenter.saveCurrentCityInCache(SearchUtils.getCityCodeFromLocation());
                                    SearchUtils.setCityCodeFromSelect(cityInfo.getAdcode());
                                    SPUtils.getPrefs(mActivity).edit().putString("lastSelectCityCode", cityInfo.getAdcode()).putString("lastSelectCityName", cityInfo.getName()).apply();
                                    //near by again
                                    homeSearchPresenter.getNearBy(cityInfo.getAdcode());
                                }
                            })
                            .show();
                }else{
                    //retry location
                    String lastCode = SPUtils.getPrefs(mActivity).getString("lastSelectCityCode", "");
                    SearchUtils.setCityCodeFromSelect(lastCode);//选中button保留上次选择的城市code
                    homeSearchPresenter.getLastLocaton(lastCode);
                }
    }

    @Override
    public void refreshCityName(String name) {
        // Both bars are updated so the city title is the same whether the header or the pinned bar
        // is on screen.
        headView.setCityTitle(name);//cityName
        mHstTopTitleView.setCityTitle(name);
    }

    @Override
    public void showEmptyGps() {
        showEmptyView();
    }


    @Override
    public void showCityTip() {
        // The flag is set before the countdown starts. If the fragment is destroyed during the
        // three seconds, the tip is still marked as shown and never appears.
        if(!UserInfoManager.isFirstShowCityTip(mActivity)){
            UserInfoManager.setFirstShowCityTip(mActivity,true);//首次展示
            countdown(3)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            dialogDisposables.add(disposable);
                        }
                    })
                    .subscribe(new DefaultObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            showCityTipDialog();
                        }
                    });

        }
    }


    private void showCityTipDialog() {
        new CommonDialog(mActivity)
                .setSingleBtn(true)
                .setDialogTitle(mActivity.getResources().getString(R.string.home_search_city_not_open))
                .setDialogContent(mActivity.getResources().getString(R.string.home_search_city_change))
                .setDialogLeftBtnText(mActivity.getResources().getString(R.string.title_know))
                .show();
    }


    @Override
    public void showLoading() {
        if(mLoadingView.getVisibility() != View.VISIBLE){
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if(mLoadingView.getVisibility() == View.VISIBLE){
            mLoadingView.setVisibility(View.GONE);
        }
    }



    // Make sure to unbind bindning good practice
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife views bound in onCreateView, after which the @BindView fields
        // must not be used.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending countdowns are cancelled, the presenter is destroyed and the event listener
        // is removed, so no more callbacks or events reach this fragment.
        dialogDisposables.clear();
        homeSearchPresenter.destroy();
        EventManager.removeListener(this);
    }



    private void loadTitleView() {
        mHstTopTitleView.setOnSearchListener(this);

        // Top padding is the status bar height, or 25 dp when DensityUtils reports 0. The bar's
        // content therefore sits below the status bar. Both sides get 16 dp.
        int statusBarValue = DensityUtils.getStatusBarHeight(mActivity);
        View rootView = mHstTopTitleView.getRootView();

        rootView.setPadding(DensityUtils.dip2px(mActivity, 16), statusBarValue == 0 ? DensityUtils.dip2px(mActivity, 25) : statusBarValue, DensityUtils.dip2px(mActivity, 16), 0);
    }
    /**
     * load scroll view
     */
    private void loadScrollView() {
        headView = new HomeSearchTitleBar(mActivity);
        headView.setOnSearchListener(this);
        // The banner carousel is the zoom view, so it grows when the user pulls down. The header
        // and the content view are built in code and handed to the pull-to-zoom container.
        mRvpBannerView = (RollPagerView)LayoutInflater.from(getContext()).inflate(R.layout.view_home_search_zoom, null, false);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_search_content, null, false);
        contentView.findViewById(R.id.btn_home_search_findrent).setOnClickListener(this);
        contentView.findViewById(R.id.btn_home_search_findsale).setOnClickListener(this);
        mFlNearByCommuView = (FrameLayout)contentView.findViewById(R.id.fl_home_search_nearby_communities);
        mFlNearByHouseView = (FrameLayout)contentView.findViewById(R.id.fl_home_search_nearby_house);
        mNbeNearByEmptyView = (NearByEmptyView)contentView.findViewById(R.id.nbe_home_search_nearby_empty);
        pullToZoomScrollview.setHeaderView(headView);
        pullToZoomScrollview.setZoomView(mRvpBannerView);
        pullToZoomScrollview.setScrollContentView(contentView);
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // The header area is as wide as the screen and half as tall. On a 1080 px wide display it
        // is 1080 × 540.
        pullToZoomScrollview.setHeaderViewSize(width,width/2);
        pullToZoomScrollview.setOnPullZoomListener(this);
        // Each scroll change passes the vertical offset to changeTitleBar, which shows or hides
        // the pinned bar.
        pullToZoomScrollview.setScrollViewListener(new PullToZoomScrollViewEx.ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                changeTitleBar(y);
            }
        });
    }


    private void changeTitleBar(int y) {
        if(titlebarHeight<=0){
            // The header's full height is derived from the city view's height divided by 0.65. For
            // example, a 65 px city view gives 100. While the city view still measures 0, the
            // result stays 0 and is recomputed on the next scroll.
            titlebarHeight = (int) (headView.getCityView().getHeight()/0.65);
        }

        float btn_h = getResources().getDimension(R.dimen.shikamaru_px_32_w750);
        int margin=(int)btn_h;
        // The threshold adds a margin taken from a dimension resource. With a height of 100 and a
        // margin of 32, the pinned bar appears at y ≥ 132 and gradient receives the offset and
        // height. Below that, the bar is hidden.
        if(y >=titlebarHeight+margin){
            if(mHstTopTitleView.getVisibility()!=View.VISIBLE){
                mHstTopTitleView.setVisibility(View.VISIBLE);
            }
            mHstTopTitleView.gradient(y,titlebarHeight);
        }else{
                    if(mHstTopTitleView.getVisibility()==View.VISIBLE){
                        mHstTopTitleView.setVisibility(View.GONE);
                    }
        }
    }



    /**
     * loadBannerView
     */
    private void loadBannerView() {
        // Null removes the page indicator from the carousel.
        mRvpBannerView .setHintView(null);
        bannerLoopAdapter = new BannerLoopAdapter(mRvpBannerView);
        mRvpBannerView.setAdapter(bannerLoopAdapter);
        bannerLoopAdapter.setOnItemClickListener(new BannerLoopAdapter.OnItemClickListener() {
            @Override
            public void onBannerItemClicked(HomeBannerModel userModel) {
                // Taps go through the presenter, which decides whether to call navigatorBanner.
                homeSearchPresenter.onBannerClick(userModel);
            }
        });

    }

    @Override
    public void onCityClick(String title) {
        //chooseCityPage
        navigator.navigateToCitySelector(title);
    }

    @Override
    public void onSearch() {
        navigator.navigatePreliminarySearch(0, "");
    }


    /**
     * loadGpsView
     */
    private void loadGpsView(){
        mTvGpsSettingView.setOnClickListener(this);

    }






    @Override
    public void onPullZooming(int newScrollValue) {

    }

    @Override
    public void onPullZoomEnd() {
        // Finishing a pull reloads everything through initialize, but only while the adapter's
        // real count is zero.
        if(bannerLoopAdapter!=null&&bannerLoopAdapter.getRealCount()==0){//pullRefresh
            homeSearchPresenter.initialize();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_home_search_findrent) {
            // Rent sets unit type 1 and sale sets unit type 0 before tracking and navigation,
            // because navigatorDeepSearch reads the type back from SearchUtils.
            SearchUtils.setUnitType(1);
            trachEvent("找租房");
            navigatorDeepSearch();
        } else if (id == R.id.btn_home_search_findsale) {
            SearchUtils.setUnitType(0);
            trachEvent("找二手房");
            navigatorDeepSearch();
        } else if (id == R.id.tv_home_search_gps_settings) {
            // Opens the permission settings. Its result comes back to onActivityResult.
            LocationManager.getInstance().navigatorPermissionSettings(this);
        }
    }
    private void trachEvent(String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", value);
        // Logs the "v1_home_find_house_click" event with the button label under the key "type".
        TrackEventUtils.trachEvent(mActivity,"v1_home_find_house_click", map);
    }


    private void navigatorDeepSearch() {
        SkmrSearch.SkmrHouseListReq.Builder listReq = SkmrSearch.SkmrHouseListReq.newBuilder();
        listReq.setUnitTypeValue(SearchUtils.getUnitType());
        // Coordinates are added to the request only for the same city and when both latitude and
        // longitude are strictly positive. Otherwise the request carries only the unit type.
        if(SearchUtils.isSameCity() &&SearchUtils.getLng()>0 &&SearchUtils.getLat()>0 ){
            listReq.setLat(SearchUtils.getLat());
            listReq.setLng(SearchUtils.getLng());
        }
        navigator.navigateDeepSearch(listReq.build());
    }



    @Subscribe
    public void onCitySelectEvent(CitySelectEvent event) {
        // City choices from elsewhere are passed straight to the presenter.
        homeSearchPresenter.onCitySelect(event.getCityInfo());
    }




    /**
     * Called by the generated dispatcher once either location permission is granted. It hides the
     * settings prompt and shows loading before it starts the location request.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION})
    public void requestGPS() {
        homeSearchPresenter.hideGpsSettingView();
        homeSearchPresenter.showLoadingView();
        // Only tries to turn GPS on when it is reported off, then asks the presenter for location
        // info either way.
        if(!LocationManager.getInstance().isOPenGPS(mActivity)){
            LocationManager.getInstance().openGPS(mActivity);
        }
        homeSearchPresenter.getLocationInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only records the time. On later resumes, if 300000 ms (five minutes) or
        // more have passed, the time is reset, the presenter is marked as first-in, and location
        // is requested again. A resume 200000 ms later does nothing.
        if (time != 0) {
            if (System.currentTimeMillis() - time >= 300000) {
                time = System.currentTimeMillis();
                homeSearchPresenter.setFirstIn(true);
                HomeSearchFragmentPermissionsDispatcher.requestGPSWithPermissionCheck(this);
            }
        }
        if (time == 0) {
            time = System.currentTimeMillis();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 re-runs the permission-checked location request. Other codes are
        // ignored, and super is not called.
        if (requestCode == 200) {
            HomeSearchFragmentPermissionsDispatcher.requestGPSWithPermissionCheck(this);
        }
    }

    @Subscribe
    public void onRefreshNearBy(RefreshHomeEvent event){
        // Passes the event's nearby request to the presenter to reload the nearby panels.
        homeSearchPresenter.refreshNearBy(event.getSkmrNearInfoReq());
    }


}
