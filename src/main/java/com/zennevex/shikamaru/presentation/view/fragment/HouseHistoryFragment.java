package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.manager.PermissionManager;
import com.zennevex.shikamaru.presentation.model.LocalInfoPageType;
import com.zennevex.shikamaru.presentation.presenter.HouseHistoryPresenter;
import com.zennevex.shikamaru.presentation.utils.EmptyUtils;
import com.zennevex.shikamaru.presentation.view.HouseHistoryView;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindNearHouseDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import javax.inject.Inject;

/**
 * 小区历史放盘: the houses a community has put on the market, under one date row per month, paged
 * with refresh and load more. Opened by CommonActivity for the link
 * {@code shikamaru://communities/history-units?id=..&type=..}; the presenter reads id and type
 * from that link.
 */
public class HouseHistoryFragment extends BaseListFragment<SkmrSearch.HouseBasic>
        implements HouseHistoryView {

    private static final String KEY_URL = GlobalConstants.PARAM2;

    @Inject
    HouseHistoryPresenter houseHistoryPresenter;

    private String url;

    /**
     * @param url the whole history link, as the Navigator passes it to CommonActivity in "param2"
     */
    public static HouseHistoryFragment newInstance(String url) {
        HouseHistoryFragment fragment = new HouseHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before onViewCreated, which uses the presenter and the adapter.
        getComponent(UserComponent.class).inject(this);
        if (getArguments() != null) {
            url = getArguments().getString(KEY_URL);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list gets its binder and listener before the first page can arrive.
        loadView();
        houseHistoryPresenter.setView(this);
        // Without a link the request goes out with no id, fails and shows the empty view.
        if (!TextUtils.isEmpty(url)) {
            houseHistoryPresenter.setParameter(url);
        }
        houseHistoryPresenter.initialize();
    }

    @Override
    protected void loadView() {
        super.loadView();
        enableLoadAndPull();
        mTitleView.setTitleText(getString(R.string.coll_house_history_title));
        // Multi-type, so the presenter's month rows (tip "-3") get the date layout.
        commonAdapter.setOnMultiTypeBindDataInterface(
                new BindNearHouseDataImpl("v1_3_historyListView_cell_click"));
        mRefreshView.setXRefreshViewListener(new RefreshListener());
    }

    /**
     * The title the server gives with each page; an empty one keeps the current title.
     */
    @Override
    public void setTitle(String cityName) {
        if (mTitleView != null && !TextUtils.isEmpty(cityName)) {
            mTitleView.setTitleText(cityName);
        }
    }

    /**
     * With network an empty answer says there is no house on record; without network (every
     * failure also ends here) the net error page offers a retry that refreshes.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        if (mFlEmptyView == null) return;
        mFlEmptyView.removeAllViews();
        EmptyLayout emptyLayout = new EmptyLayout(mActivity);
        if (PermissionManager.getInstance().hasNetWork(mActivity)) {
            LocalInfoPageType data = new LocalInfoPageType();
            data.resId = R.drawable.ic_near_by_empty;
            data.title = getString(R.string.coll_house_history_empty);
            data.icon = "none";
            data.type = 0;
            emptyLayout.setData(data);
        } else {
            emptyLayout.setData(EmptyUtils.getEmptyData(mActivity));
            emptyLayout.setOnRetryCallBack(new EmptyLayout.OnRetryCallBack() {
                @Override
                public void callBack() {
                    houseHistoryPresenter.refresh();
                }
            });
        }
        mFlEmptyView.addView(emptyLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        houseHistoryPresenter.destroy();
    }

    private final class RefreshListener extends XRefreshView.SimpleXRefreshListener {
        @Override
        public void onRefresh(boolean isPullDown) {
            houseHistoryPresenter.refresh();
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            houseHistoryPresenter.pullOnLoading();
        }
    }
}
