/*
 * City picker screen. On creation it registers on the event bus, injects its presenter and
 * adapter, and reads the starting city name from its arguments. Once the view exists it wires the
 * list and asks the presenter for cities, which arrive through setCurrentCity. Tapping a city
 * shows a progress dialog, fires a CitySelectEvent and schedules the activity to close after 10
 * seconds. A FinishSelectCityEvent cancels that timer and closes it at once. onDestroy unregisters
 * the listener, destroys the presenter, cancels pending closes and dismisses the dialog.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.CitySelectEvent;
import com.zennevex.shikamaru.presentation.event.EventListenerInterface;
import com.zennevex.shikamaru.presentation.event.FinishSelectCityEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.presenter.CitySelectionPresenter;
import com.zennevex.shikamaru.presentation.utils.DateUtils;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.CitySelectionView;
import com.zennevex.shikamaru.presentation.view.adapter.CitySelectionAdapter;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * 城市切换
 */
public class CitySelectionFragment extends BaseFragment implements
        CitySelectionView, TitleBar.OnButtonClickListener, EventListenerInterface {

    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String INITIAL_CITY_NAME = "initialCityName";

    @Inject
    CitySelectionPresenter citySelectionPresenter;
    @Inject
    CitySelectionAdapter citySelectionAdapter;

    @BindView(R.id.rv_city_list)
    RecyclerView mRvCitySelectView;
    @BindView(R.id.tb_city_titleBar)
    TitleBar mTbCitySelectiew;
    private Unbinder unbinder;
    protected String initialCityName;
    private SkmrConfig.CityInfo citySelectModel;

    private ProgressDialog mProgressDialog;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that constructs the
     * fragment; it only carries the delayed finish.
     */
    private Handler finishHandler = new Handler();

    /**
     * Storing the name in the arguments Bundle lets it survive fragment recreation.
     */
    public static CitySelectionFragment newInstance(String name) {
        CitySelectionFragment fragment = new CitySelectionFragment();
        Bundle args = new Bundle();
        args.putString(INITIAL_CITY_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventManager.addListener(this);
        // Injection must happen here because onViewCreated already uses the presenter and adapter.
        this.getComponent(UserComponent.class).inject(this);

        // Without arguments initialCityName stays null, and setCurrentCity then passes an empty
        // string.
        if (getArguments() != null) {
            initialCityName = getArguments().getString(INITIAL_CITY_NAME);
        }

        Logger.d("初始城市：" + initialCityName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentView = inflater.inflate(R.layout.fragment_city_selection, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.loadView();
        // setView precedes loadCityList so the presenter has this view in place when the list is
        // requested.
        citySelectionPresenter.setView(this);
        // The list is requested for every new view, also one restored from saved state.
        this.loadCityList();
    }

    private void loadCityList() {
        citySelectionPresenter.initialize();
    }

    private void loadView() {
        mTbCitySelectiew.setOnButtonClickListener(this);
        //初始化城市列表数据
        citySelectionAdapter.setOnItemClickListener(new CitySelectionAdapter.OnItemClickListener() {
            @Override
            public void onCityItemClicked(SkmrConfig.CityInfo citySelectModel) {
                // Stored in the field because postCitySelectEvent reads it from there.
                CitySelectionFragment.this.citySelectModel = citySelectModel;
                postCitySelectEvent();
                // 选点事件
                HashMap<String, String> map = new HashMap<>();
                map.put("city", citySelectModel.getName());
                TrackEventUtils.trachEvent(mActivity, "v1_home_city_select_click", map);
            }
        });
        mRvCitySelectView.setLayoutManager(new LinearLayoutManager(mActivity));
        RecycleViewUtils.useRecycledViewPool(mRvCitySelectView);
        mRvCitySelectView.setAdapter(citySelectionAdapter);

    }

    private void saveChangeCity() {
        // Reads the last stored day and writes today only when it differs, so repeated calls on
        // the same day change nothing.
        String lastDayStr = SPUtils.getPrefs(mActivity).getString("todayHasChangeCity", "19880101");
        Date lastDay = DateUtils.getDateFromFormat(DateUtils.year2day, lastDayStr);
        boolean isSameDay = DateUtils.isSameDay(new Date(), lastDay);
        if (!isSameDay) {
            // apply() saves asynchronously without blocking the UI thread.
            SPUtils.getPrefs(mActivity).edit().putString("todayHasChangeCity", DateUtils.year2day.format(new Date())).apply();
        }
    }


    @Override
    public void onLeftClick() {
        mActivity.finish();
    }

    @Override
    public void onRightClick() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        citySelectionPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        citySelectionPresenter.pause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventManager.removeListener(this);
        citySelectionPresenter.destroy();
        // A null token removes every pending callback, so the 10-second finish cannot fire after
        // destroy.
        finishHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void postCitySelectEvent() {
        // Does nothing until a city has been chosen.
        if (citySelectModel != null) {
            // mProgressDialog is created at most once per fragment, because showLoading only
            // builds it while the field is null.
            showLoading();
            CitySelectEvent citySelectEvent = new CitySelectEvent();
            citySelectEvent.setCityInfo(citySelectModel);
            EventManager.fire(citySelectEvent);
            // Fallback close after 10000 ms if no FinishSelectCityEvent arrives first. Each tap
            // schedules another one.
            finishHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CitySelectionFragment.this.finishPage();
                }
            }, 10000);
        }

    }

    /**
     * 城市初始化
     */
    @Override
    public void setCurrentCity(List<SkmrConfig.CityInfo> cityInfoList) {
        // A null initial name reaches the adapter as an empty string.
        citySelectionAdapter.setCitysCollection(cityInfoList, initialCityName == null ? "" : initialCityName);
        citySelectionAdapter.notifyDataSetChanged();
    }


    private void finishPage() {
        hideLoading();
        // Skips finish() when the activity is already finishing.
        if (!mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    @Subscribe
    public void finishPage(FinishSelectCityEvent finishSelectCityEvent) {
        finishHandler.removeCallbacksAndMessages(null);
        this.finishPage();
    }

    private void showLoading() {
        // Not shown while the activity is finishing.
        if (!mActivity.isFinishing() && mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(mActivity, "", "切换城市中...", true);
        }
    }

    private void hideLoading() {
        if (mProgressDialog != null && !mActivity.isFinishing()) {
            mProgressDialog.dismiss();
        }
    }
}
