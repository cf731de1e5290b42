/*
 * Shows a list of house items titled 热门好房 that supports pull-to-refresh and load-more, driven by
 * NearListPresenter. newInstance stores a NearListParam in the arguments, and onCreate injects
 * dependencies and reads the parameter back. onViewCreated hands the fragment and the parameter to
 * the presenter before it configures the list. Every later refresh or page load sends the same
 * parameter again, and the presenter is destroyed with the fragment.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.model.NearListParam;
import com.zennevex.shikamaru.presentation.presenter.NearListPresenter;
import com.zennevex.shikamaru.presentation.view.CommonListView;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearHouseDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import javax.inject.Inject;

/**
 * desc:展示的内容为房源的热门好房
 */

public class NearHouseFragment extends BaseListFragment<SkmrSearch.HouseBasic> implements CommonListView<SkmrSearch.HouseBasic> {

    private static final String PARAM_NEAR_LIST = "nearListParam";

    private NearListParam nearListParam;

    @Inject
    NearListPresenter nearListPresenter;

    /**
     * Serializing the parameter into the argument bundle lets Android restore it with the fragment
     * after recreation.
     */
    public static NearHouseFragment newInstance(NearListParam param) {
        NearHouseFragment fragment = new NearHouseFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAM_NEAR_LIST, param);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before onViewCreated uses nearListPresenter. When no arguments
        // were supplied, nearListParam stays null and is still handed to the presenter.
        getComponent(UserComponent.class).inject(this);
        if (getArguments() != null) {
            nearListParam = (NearListParam) getArguments().getSerializable(PARAM_NEAR_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is initialized before loadView attaches the refresh listener, so a pull or
        // load-more gesture cannot reach it before initialize has run.
        initPresenter();
        loadView();
    }

    private void initPresenter() {
        nearListPresenter.setView(this);
        nearListPresenter.initialize(nearListParam);
    }

    @Override
    protected void loadView() {
        super.loadView();
        super.enableLoadAndPull();
        mRefreshView.setXRefreshViewListener(new RefershListener());
        // The title and the item binder are set only when a parameter was supplied. With a null
        // parameter the adapter keeps whatever binder the base class set.
        if (nearListParam != null) {
            mTitleView.setTitleText("热门好房");
            commonAdapter.setOnBindDataInterface(new BindNearHouseDataImpl(""));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nearListPresenter.destroy();
    }

    /**
     * Routes XRefreshView gestures to the presenter: load-more goes to pullOnLoading and pull-down
     * goes to refresh, both with the fragment's current parameter.
     */
    private class RefershListener extends XRefreshView.SimpleXRefreshListener {
        @Override
        public void onLoadMore(boolean isSilence) {
            nearListPresenter.pullOnLoading(nearListParam);
        }

        @Override
        public void onRefresh(boolean isPullDown) {
            nearListPresenter.refresh(nearListParam);
        }
    }

}
