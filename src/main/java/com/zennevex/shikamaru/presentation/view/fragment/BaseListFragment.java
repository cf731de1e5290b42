/*
 * Generic list screen that implements the list view contract for items of type T. onCreateView
 * inflates a shared layout with a title bar, a pull-to-refresh wrapper around a RecyclerView, a
 * progress bar and an empty placeholder. It can add an optional header, then binds the views with
 * ButterKnife. The injected CommonAdapter holds the items: renderListData and loadMoreData append,
 * and refreshListData replaces. The refresh control's refresh and load-more states are then
 * stopped or marked complete. loadView attaches the adapter and the title listener but is not
 * called by this class, so a subclass must call it after binding and injection. Most contract
 * methods catch and log any exception instead of rethrowing it.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.utils.RecycleViewUtils;
import com.zennevex.shikamaru.presentation.view.CommonListView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.custom.RefreshFooterView;
import com.zennevex.shikamaru.presentation.view.custom.RefreshHeadView;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.view.StatusBarUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class BaseListFragment<T> extends BaseFragment implements TitleBar.OnButtonClickListener, CommonListView<T> {
    /**
     * The header layout from getHeaderViewLayout is inflated into this container.
     */
    @BindView(R.id.fl_container)
    FrameLayout mContainerView;
    @BindView(R.id.rv_fra_common_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.pb_fra_common_loading)
    ProgressBar mPbLoadingView;
    @BindView(R.id.xrv_fra_common_refresh)
    XRefreshView mRefreshView;
    @BindView(R.id.tb_fra_common_title)
    TitleBar mTitleView;
    @BindView(R.id.fl_fra_common_empty)
    FrameLayout mFlEmptyView;
    @BindView(R.id.fl_header)
    FrameLayout mHeaderView;
    @BindView(R.id.fl_outside_header)
    FrameLayout mOutsideHeaderView;

    /**
     * Not injected by this class; a subclass's component must run the members injector before
     * loadView or the data methods use it.
     */
    @Inject
    CommonAdapter<T> commonAdapter;


    protected View fragmentView;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        fragmentView = inflater.inflate(R.layout.fragment_base_list, container, false);
        int layoutId = getHeaderViewLayout();
        // The default of 0 means no header; only a positive layout id is inflated.
        if (layoutId > 0) {
            // The two-argument inflate attaches the header straight into fl_container, before the
            // fields are bound.
            inflater.inflate(layoutId, (ViewGroup) fragmentView.findViewById(R.id.fl_container));//填充头View
        }

        // The Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hook that subclasses can override to change or skip the status bar styling.
        setStatusBar();
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar() {
        StatusBarUtils.setStatusBar(mActivity);
    }

    /**
     * 加载View
     */
    protected void loadView() {
        mTitleView.setOnButtonClickListener(this);
        // A one-column grid lays items out as a single vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 1));
        RecycleViewUtils.useRecycledViewPool(mRecyclerView);
        mRecyclerView.setAdapter(commonAdapter);
        mRefreshView.setPinnedTime(1000);
        mRefreshView.setMoveForHorizontal(true);
    }

    /**
     * 支持刷新和加载
     */
    protected void enableLoadAndPull() {
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setCustomHeaderView(new RefreshHeadView(mActivity));
        // The load-more footer belongs to the adapter, while the pull header belongs to the
        // refresh view.
        commonAdapter.setCustomLoadMoreView(new RefreshFooterView(mActivity));
    }

    /**
     * 关闭加载刷新
     */
    protected void disableLoadAnPull() {
        // Turns off pull-to-load, auto load-more and pull-to-refresh together.
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setCustomHeaderView(new RefreshHeadView(mActivity));
        mRefreshView.setAutoLoadMore(false);
        mRefreshView.setPullRefreshEnable(false);
    }


    @Override
    public void onLeftClick() {
        // The left title button closes the whole host activity, not just this fragment.
        mActivity.finish();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    public void onDestroyView() {
        try {
            // super runs before unbind, and an exception from either call is logged rather than
            // propagated.
            super.onDestroyView();
            unbinder.unbind();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void showLoading() {
        try {
            // The visibility checks make repeated show or hide calls no-ops; the same pattern
            // repeats in the list and empty-view methods.
            if (mPbLoadingView != null && mPbLoadingView.getVisibility() != View.VISIBLE)
                mPbLoadingView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mPbLoadingView != null && mPbLoadingView.getVisibility() == View.VISIBLE) {
                mPbLoadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void showList() {
        try {
            if (mRefreshView.getVisibility() != View.VISIBLE) {
                mRefreshView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }


    @Override
    public void hideList() {
        try {
            if (mRefreshView.getVisibility() == View.VISIBLE) {
                mRefreshView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void stopLoadMore(boolean stopLoadMore) {
        try {
            if (stopLoadMore) {
                if (!mRefreshView.hasLoadCompleted()) {
                    // false (默认为false)，显示 “查看更多”；
                    // true，显示 “已经到底了~”
                    mRefreshView.setLoadComplete(true);
                }
            } else {
                if (mRefreshView.hasLoadCompleted()) {
                    mRefreshView.setLoadComplete(false);
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void renderListData(List<T> data) {
        // Appends without touching the refresh state and, unlike the other callbacks, lets
        // exceptions propagate.
        commonAdapter.addData(data);
    }

    @Override
    public void refreshListData(List<T> data) {
        try {
            // Replaces every item, then ends the pull-refresh state.
            commonAdapter.setData(data);
            mRefreshView.stopRefresh();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void loadMoreData(List<T> data) {
        try {
            commonAdapter.addData(data);
            // Ends load-more after appending; loadError passes false instead of true.
            mRefreshView.stopLoadMore(true);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void noMoreData() {
        try {
            // Marks the end of the data without adding items.
            mRefreshView.setLoadComplete(true);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void loadError() {
        try {
            mRefreshView.stopLoadMore(false);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void refreshError() {
        try {
            mRefreshView.stopRefresh();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void showEmpty() {
        try {
            if (mFlEmptyView.getVisibility() != View.VISIBLE) {
                mFlEmptyView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void hideEmpty() {
        try {
            if (mFlEmptyView.getVisibility() == View.VISIBLE) {
                mFlEmptyView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Subclass hook: return a layout id greater than 0 to add a header inside fl_container.
     */
    protected int getHeaderViewLayout() {
        return 0;
    }

}
