/*
 * Shows one of three nearby lists, chosen by the type in a NearListParam that newInstance stores
 * in the fragment arguments. onCreate injects dependencies and reads the param back. onViewCreated
 * starts NearListPresenter with it and then sets up the list: pull-to-refresh and load-more on, a
 * title, and the row binder for the type. Both refresh gestures call the presenter with the same
 * param, so every page request uses the values given at creation.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.model.NearListModel;
import com.zennevex.shikamaru.presentation.model.NearListParam;
import com.zennevex.shikamaru.presentation.presenter.NearListPresenter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearByAgentDataImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearByCommDataImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearByUntiDataImpl;

import javax.inject.Inject;

public class NearByListFragment extends BaseListFragment<NearListModel> {

    private static final String PARAM_NEAR_LIST = "nearListParam";

    @Inject
    NearListPresenter nearListPresenter;

    private NearListParam nearListParam;

    public static NearByListFragment newInstance(NearListParam param) {
        NearByListFragment fragment = new NearByListFragment();
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments so that onCreate can read it back, including
        // after the system recreates the fragment.
        args.putSerializable(PARAM_NEAR_LIST, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        // With no arguments, nearListParam stays null; it is still passed to the presenter, and
        // loadView then sets neither a title nor a binder.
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

        // Types 1 and 2 pick the first two titles and binders; any other value, such as 0 or 3,
        // falls through to the third.
        if (nearListParam != null) {
            int type = nearListParam.getType();
            mTitleView.setTitleText(type == 1 ? "附近经纪人" : type == 2 ? "热门小区" : "热门好房");
            commonAdapter.setOnBindDataInterface(type == 1 ? new BindNearByAgentDataImpl() :
                    type == 2 ? new BindNearByCommDataImpl() : new BindNearByUntiDataImpl());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        nearListPresenter.destroy();
    }

    private class RefershListener extends XRefreshView.SimpleXRefreshListener {
        @Override
        public void onLoadMore(boolean isSilence) {
            // Load-more and refresh both pass the same param object, so paging state must be kept
            // by the presenter.
            nearListPresenter.pullOnLoading(nearListParam);
        }

        @Override
        public void onRefresh(boolean isPullDown) {
            nearListPresenter.refresh(nearListParam);
        }
    }
}
