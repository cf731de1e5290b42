/*
 * Shows the user's favorited houses in a pull-to-refresh list with three filters: type, community
 * and house structure. MyCollectionPresenter pushes each filter's options through the render
 * methods. The user's picks come back through CollectionFilterCallback, and buildFilter folds them
 * into mFavoriteListReq, which every refresh, retry, reset and later resume sends back to the
 * presenter. Empty and error states swap views inside mFlEmptyView and hide or show the filter
 * bar. When opened with a target chat user id, tapping a house offers to send it to that chat;
 * without one, a long press offers to cancel the favorite.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.andview.refreshview.XRefreshView.SimpleXRefreshListener;
import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.activity.Send2PromptDialog;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.CancelFavoriteEvent;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.internal.di.modules.ToastModule;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.PermissionManager;
import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.presentation.presenter.MyCollectionPresenter;
import com.zennevex.shikamaru.presentation.utils.EmptyUtils;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.MyCollectionView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindClickNearHouseDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.CollectionFilterHandler;
import com.zennevex.shikamaru.presentation.view.custom.CollectionFilterHandler.CollectionFilterCallback;
import com.zennevex.shikamaru.presentation.view.custom.ConditionFilterView;
import com.zennevex.shikamaru.presentation.view.custom.EmptyLayout;
import com.zennevex.shikamaru.presentation.view.custom.FilterView;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.FilterInfo;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteListReq;
import com.zennevex.shikamaru.protobuf.SkmrFavorite.SkmrFavoriteListReq.Builder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSearch.HouseBasic;
import com.zennevex.shikamaru.protobuf.SkmrSearch.ShareInfo;
import com.zennevex.shikamaru.view.CommonDialog;
import com.zennevex.shikamaru.view.CommonDialog.OnDialogBtnClickListener;

import dagger.Lazy;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的收藏 :房源收藏
 */
public class MyCollectionFragment extends BaseListFragment<SkmrSearch.HouseBasic> implements
        MyCollectionView, CollectionFilterCallback, View.OnClickListener {

    /**
     * Argument key for the chat user id; loadView reads it back and gets null when newInstance was
     * given none.
     */
    private final static String KEY_TARGET_CHAT_USER_ID = "KEY_TARGET_CHAT_USER_ID";

    @Inject MyCollectionPresenter mPresenter;
    @Inject Lazy<ToastModule.SingleToast> mToast;

    /**
     * Category headers by position: 0 type, 1 community, 2 house structure. The render methods
     * insert them and the matching on...Filter callback reads them. add(1) and add(2) need the
     * lower slots filled, so the type filter must be rendered before community, and community
     * before house structure.
     */
    private List<FilterInfo> mFilterType = new ArrayList<>();
    private ConditionFilterView mFilterView;
    /**
     * The request sent on each refresh. It starts as the protobuf default instance in onCreate;
     * buildFilter and onClick replace it with newly built messages rather than editing it.
     */
    private SkmrFavoriteListReq mFavoriteListReq;

    CollectionFilterHandler mFilterHandler;

    /**
     * Non-empty only when the screen is opened to pick a house for a chat; loadView uses it to
     * choose between the send-on-tap and cancel-on-long-press handlers.
     */
    private String targetChatUserId;
    /**
     * Stays false until the first onResume has passed.
     */
    private boolean firstIn = false;

    public static MyCollectionFragment newInstance(@Nullable String targetChatUserId) {
        MyCollectionFragment fragment = new MyCollectionFragment();
        Bundle args = new Bundle();
        // A null id leaves the key out, so the lookup in loadView returns null and
        // TextUtils.isEmpty treats it as no chat target.
        if (targetChatUserId != null) args.putString(KEY_TARGET_CHAT_USER_ID, targetChatUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent(UserComponent.class).inject(this);
        // Starts with no filters, so requests made before any filter is chosen ask for the
        // unfiltered list.
        mFavoriteListReq = SkmrFavoriteListReq.getDefaultInstance();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before loadView builds the filter handler and list listeners.
        mPresenter.setView(this);
        loadView();
    }

    @Override protected int getHeaderViewLayout() {
        return R.layout.layout_my_collection_header;
    }

    @Override public void renderFavoriteTypeFilter(FilterInfo typeFilter,
            List<SelectableLinkageModel<FilterInfo>> filters) {
        // The options go to the handler for the dropdown, the category header goes to slot 0, and
        // the header's name goes to the first child of the filter bar.
        mFilterHandler.setTypeData(filters);
        mFilterType.add(0, typeFilter);
        ((FilterView) mFilterView.getChildAt(0)).setFilter(typeFilter.getName());
    }

    @Override public void renderFavoriteCommunityFilter(FilterInfo communityFilter,
            List<SelectableLinkageModel<FilterInfo>> filters) {
        mFilterHandler.setCommunityData(filters);
        mFilterType.add(1, communityFilter);
        ((FilterView) mFilterView.getChildAt(1)).setFilter(communityFilter.getName());
    }

    @Override public void renderFavoriteHouseStructFilter(FilterInfo houseStructFilter,
            List<SelectableLinkageModel<FilterInfo>> filters) {
        mFilterHandler.setHouseStructData(filters);
        mFilterType.add(2, houseStructFilter);
        ((FilterView) mFilterView.getChildAt(2)).setFilter(houseStructFilter.getName());
    }

    @Override protected void loadView() {
        super.loadView();
        enableLoadAndPull();
        mTitleView.setTitleText(getString(R.string.title_my_house_collection));
        targetChatUserId = getArguments().getString(KEY_TARGET_CHAT_USER_ID);
        // With a chat target, a tap sends the house; otherwise a long press asks whether to cancel
        // the favorite.
        if (!TextUtils.isEmpty(targetChatUserId))
            commonAdapter.setOnBindDataInterface(new BindClickNearHouseDataImpl(new OnClickListener()));
        else commonAdapter.setOnBindDataInterface(new BindClickNearHouseDataImpl(new OnLongClickListener()));
        mRefreshView.setXRefreshViewListener(new MyCollectionRefreshListener());
        mFilterView = (ConditionFilterView) mContainerView.findViewById(R.id.cfv_my_collection_filter);
        // The handler drives mFilterView and reports selections to this fragment, and the filter
        // view in turn uses it as its handler.
        mFilterHandler = new CollectionFilterHandler(mFilterView, this);
        mFilterView.setConditionFilterHandler(mFilterHandler);
    }

    @Override public void showEmpty() {
        // Any exception from the view work is dropped, leaving whatever was already shown.
        try {
            super.showEmpty();
            mFlEmptyView.removeAllViews();
            // With a network connection, the empty page depends on whether a filter is active;
            // without one, a retry page is shown instead.
            boolean hasNetWork = PermissionManager.getInstance().hasNetWork(mActivity);
            if (hasNetWork) {
                boolean hasFilter = hasFilter();
                if (hasFilter) //筛选条件为空。
                    View.inflate(mFlEmptyView.getContext(), R.layout.layout_search_empty,
                            mFlEmptyView).findViewById(R.id.tv_filter_reset)
                            .setOnClickListener(this);
                else //无筛选条件为空
                    View.inflate(mFlEmptyView.getContext(),
                            R.layout.layout_my_collection_empty, mFlEmptyView);
                // Only the unfiltered empty page hides the filter bar; with a filter active the
                // bar stays visible, and the reset button is wired to onClick.
                if (!hasFilter) mFilterView.setVisibility(View.GONE);
            } else {
                EmptyLayout emptyLayout = new EmptyLayout(mActivity);
                emptyLayout.setData(EmptyUtils.getEmptyData(mActivity));
                mFlEmptyView.addView(emptyLayout);
                mFilterView.setVisibility(View.GONE);
                initEvent(emptyLayout);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Shows the retry page and hides the filter bar without calling the superclass's showEmpty.
     */
    @Override public void showError() {
        try {
            mFlEmptyView.removeAllViews();
            EmptyLayout emptyLayout = new EmptyLayout(mActivity);
            emptyLayout.setData(EmptyUtils.getEmptyData(mActivity));
            mFlEmptyView.addView(emptyLayout);
            mFilterView.setVisibility(View.GONE);
            initEvent(emptyLayout);
        } catch (Exception ignored) {}
    }

    private void initEvent(EmptyLayout emptyLayout) {
        emptyLayout.setOnRetryCallBack(new EmptyLayout.OnRetryCallBack() {
            @Override public void callBack() {
                // Retry resends the current request, so active filters are kept.
                mPresenter.refreshFavoriteData(mFavoriteListReq);
            }
        });
    }

    /**
     * True only if some category holds a data entry with a non-empty value; a category whose
     * entries all have empty values counts as unfiltered. For example, a request whose only filter
     * is a type category holding one entry with an empty value gives false.
     */
    private boolean hasFilter() {
        if (mFavoriteListReq.getFiltersCount() > 0) {
            List<FilterInfo> filterData = mFavoriteListReq.getFiltersList();
            for (FilterInfo typeInfo : filterData) {
                for (FilterInfo info : typeInfo.getDataList()) {
                    if (!TextUtils.isEmpty(info.getValue())) return true;
                }
            }
        }
        return false;
    }

    @Override public void hideEmpty() {
        super.hideEmpty();
        // Undoes the GONE set by showEmpty and showError.
        mFilterView.setVisibility(View.VISIBLE);
    }

    @Override public void onTypeFilter(FilterView clickedView,
            List<FilterInfo> selection) {
        // Slot 0 must already hold the type header; see mFilterType.
        buildFilter(clickedView, selection, mFilterType.get(0));
    }

    /**
     * Turns a selection into one filter category and swaps it into the request. The loop keeps the
     * first pick as the outer entry; for each later pick it clears that entry's nested data and
     * puts the pick there, so the last pick ends up nested under the first. For the selection [A,
     * B, C], the category becomes category{data:[A{data:[C]}]}; for [A] alone it becomes
     * category{data:[A with its own data]}.
     */
    private void buildFilter(FilterView clickedView, List<FilterInfo> selection,
            FilterInfo category) {
        FilterInfo.Builder dataBuilder = null;
        for (int i = 0, count = selection.size(); i < count; ++i) {
            FilterInfo data = selection.get(i);
            // A 不限 entry at position 0 resets the clicked view's label, and any other name becomes
            // the label. With several picks, the last one that is not 不限 wins, and a 不限 entry
            // later in the list changes nothing.
            if (i == 0 && "不限".equals(data.getName())) clickedView.resetFilter();
            else if (!"不限".equals(data.getName())) clickedView.setText(data.getName());
            if (dataBuilder == null) dataBuilder = data.toBuilder();
            else dataBuilder.clearData().addData(data);
        }
        Builder builder = mFavoriteListReq.toBuilder();
        List<FilterInfo> temp = new ArrayList<>();
        //将之前存在的条件保存下来。
        if (mFavoriteListReq.getFiltersCount() > 0) {
            // Filters of other categories are kept. The entry with this category's type is dropped
            // here and re-added below, so it moves to the end of the list.
            List<FilterInfo> filterData = mFavoriteListReq.getFiltersList();
            for (FilterInfo typeInfo : filterData) {
                if (typeInfo.getType() != category.getType()) temp.add(typeInfo);
            }
        }
        // An empty selection leaves dataBuilder null, so the category header is added as the
        // presenter rendered it.
        temp.add(dataBuilder != null ? category.toBuilder().clearData().addData(dataBuilder)
                .build() : category);
        builder.clearFilters().addAllFilters(temp);
        mFavoriteListReq = builder.build();
        // Every filter change sends the new request straight to the presenter.
        mPresenter.refreshFavoriteData(mFavoriteListReq);
    }

    @Override public void onCommunityFilter(FilterView clickedView,
            List<FilterInfo> selection) {
        buildFilter(clickedView, selection, mFilterType.get(1));
    }

    @Override public void onHouseStructFilter(FilterView clickedView,
            List<FilterInfo> selection) {
        buildFilter(clickedView, selection, mFilterType.get(2));
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_filter_reset:
                // Reset clears every filter from both the request and the filter bar, then
                // refetches.
                mFavoriteListReq = mFavoriteListReq.toBuilder().clearFilters().build();
                mFilterView.reset();
                mPresenter.refreshFavoriteData(mFavoriteListReq);
                break;
        }
    }

    @Override public void onCancelFavoriteSuccess(HouseBasic houseBasic) {
        commonAdapter.removeData(houseBasic);
        // Other listeners learn of the removal through the event bus.
        EventManager.fire(new CancelFavoriteEvent());
        int itemCount = commonAdapter.getAdapterItemCount();
        // Removing the last item switches to the empty page, which picks its layout from the
        // current filters.
        if (itemCount <= 0) {
            hideList();
            showEmpty();
        }
    }

    @Override public void onCancelFavoriteFailed(HouseBasic houseBasic, String errorMessage) {
        // A null message falls back to the unknown_error string; the Lazy toast is created on its
        // first get() and reused after that.
        String showText = errorMessage == null ? getString(R.string.unknown_error) : errorMessage;
        mToast.get().show(showText);
    }

    @Override public void onResume() {
        super.onResume();
        // Skip the first resume; later resumes reload the list
        if (!firstIn) firstIn = true;
        else mPresenter.refreshFavoriteData(mFavoriteListReq);
    }

    private final class MyCollectionRefreshListener extends SimpleXRefreshListener {

        @Override public void onRefresh(boolean isPullDown) {
            // Pull-down sends the current request with its filters; load more asks the presenter
            // for more without passing a request.
            mPresenter.refreshFavoriteData(mFavoriteListReq);
        }

        @Override public void onLoadMore(boolean isSilence) {
            mPresenter.loadFavoriteData();
        }
    }

    private final class OnLongClickListener implements
            BindClickNearHouseDataImpl.OnLongClickListener {

        @Override public boolean onLongClick(View v, final HouseBasic model,
                CommonViewHolder holder, int position, CommonAdapter adapter) {
            // Confirming with the right button logs a tracking event and asks the presenter to
            // cancel this favorite; the left button only closes the dialog.
            new CommonDialog(getActivity()).setDialogTitle(R.string.sure_for_delete)
                    .setTitleBold(true)
                    .setDialogContent(R.string.tip_for_house_delete)
                    .setDialogRightBtnText(R.string.dialog_cancel_subs_ok)
                    .setDialogLeftBtnText(R.string.title_canecl)
                    .setOnDialogBtnClickListener(new OnDialogBtnClickListener() {
                        @Override public void onLeftClick(DialogInterface dialog) { }

                        @Override public void onRightClick(DialogInterface dialog) {
                            TrackEventUtils.trachEvent(getActivity(), "v1_favorite_item_delete_click");
                            mPresenter.cancelFavorite(model);
                        }
                    }).show();
            // Returning true consumes the long press.
            return true;
        }
    }

    private final class OnClickListener implements
            BindClickNearHouseDataImpl.OnClickListener, Send2PromptDialog.PromptDialogCallback {

        /**
         * Fetched once per listener instance; loadView creates at most one such listener.
         */
        private IMDelegate delegate = IMDelegateImpl.getInstance();

        @Override public void onClick(View v, HouseBasic model, CommonViewHolder holder,
                int position, CommonAdapter adapter) {
            // The message is built only when the share info, title and URL are present, with the
            // share content as its description and the house picture URL as its image.
            ShareInfo shareInfo = model.getShareInfo();
            if (shareInfo == null) return;
            String title = shareInfo.getTitle();
            if (title == null) return;
            String url = shareInfo.getUrl();
            if (url == null) return;
            HouseUnitMessage share = HouseUnitMessage.obtain(title, url);
            share.setMessageDescription(shareInfo.getContent())
                    .setMessageImageUrl(model.getPicInfo().getUrl());
            // This listener itself is passed as the dialog's callback.
            delegate.showSend2PromptDialog(getActivity(), targetChatUserId,share, this);
        }

        @Override public void onCancel() {}

        @Override public void onConfirm(@NonNull UserInfo userInfo,
                @NonNull HouseUnitMessage message) {
            // The message goes to the user id from the confirmed UserInfo, and then the host
            // activity closes.
            delegate.sendMessage(getActivity(), message, userInfo.getUserId());
            getActivity().finish();
        }
    }
}
