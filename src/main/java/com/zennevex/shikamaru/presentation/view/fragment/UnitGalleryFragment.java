/*
 * Shows one house's pictures as a list, with one tab per picture group, and keeps the tabs and the
 * list in step. newInstance stores the house id and the title in arguments. onCreate injects the
 * presenter and the adapter, and onViewCreated hands this view to the presenter and wires the
 * listeners. The presenter later reads getHouseId and calls back with dispatchGalleryData, which
 * builds one tab and one section per group and flattens every picture into mData for the tag
 * binder. Tapping a tab scrolls the list, and dragging the list selects a tab; a tab tag tells the
 * two apart so they don't trigger each other.
 */
package com.zennevex.shikamaru.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltarix.supertablayout.SuperTabLayout;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.internal.di.components.UserComponent;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.zennevex.shikamaru.presentation.model.UnitGalleryModel;
import com.zennevex.shikamaru.presentation.presenter.UnitGalleryPresenter;
import com.zennevex.shikamaru.presentation.view.UnitGalleryView;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindUnitGalleryTagImpl;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UnitGalleryFragment extends BaseFragment implements UnitGalleryView,
        TitleBar.OnButtonClickListener,
        SuperTabLayout.OnTabSelectedListener {

    private static final String KEY_HOUSE_ID = "house_id";
    private static final String KEY_TITLE = "title";

    private Unbinder bind;
    @Inject UnitGalleryPresenter mPresenter;

    @BindView(R.id.tb_gallery_title) TitleBar mTitleBar;
    @BindView(R.id.stl_gallery_tab) SuperTabLayout mTabLayout;
    @BindView(R.id.rv_gallery_list) RecyclerView mGalleryListView;
    @BindView(R.id.clp_progress) ContentLoadingProgressBar mProgressBar;

    @Inject CommonAdapter<UnitGalleryModel<SkmrSearch.PicDetailInfo>> mAdapter;
    /**
     * Flat list of every picture from all groups, in arrival order, shared with the binder created
     * in initEvent. It is cleared and refilled in place, so the binder always sees the current
     * data through the same reference.
     */
    private final ArrayList<SuscribeBannerModel> mData = new ArrayList<>();

    /**
     * Kept in a field so onDestroyView can remove the same instance it added.
     */
    private OnScrollListener scrollListener;

    public static UnitGalleryFragment newInstance(String houseId, String title) {
        UnitGalleryFragment unitGalleryFragment = new UnitGalleryFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_HOUSE_ID, houseId);
        arguments.putString(KEY_TITLE, title);
        unitGalleryFragment.setArguments(arguments);
        return unitGalleryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen here, before onViewCreated uses mPresenter and mAdapter.
        UserComponent userComponent = getComponent(UserComponent.class);
        userComponent.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_unit_gallery, container, false);
        bind = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The presenter gets its view only after the widgets are bound, so its callbacks can touch
        // them.
        mPresenter.setView(this);

        initEvent();

        // set title
        mTitleBar.setTitleText(getArguments().getString(KEY_TITLE, getString(R.string.title_house_gallery)));
    }

    private void initEvent() {
        // title bar and tab listeners
        mTitleBar.setOnButtonClickListener(this);
        mTabLayout.addOnTabSelectedListener(this);

        String[] photoType = getResources().getStringArray(R.array.photo_type);
        // The same label array is read again in dispatchGalleryData to fill each picture's
        // photoType.
        mAdapter.setOnBindDataInterface(new BindUnitGalleryTagImpl(mData, photoType));

        mGalleryListView.setAdapter(mAdapter);

        scrollListener = new OnScrollListener();
        mGalleryListView.addOnScrollListener(scrollListener);
    }

    @Override
    public void showLoading() {
        // The bound fields are null after onDestroyView unbinds, so a loading call that arrives
        // then is ignored.
        if (null != mProgressBar) {
            mProgressBar.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (null != mProgressBar) {
            mProgressBar.hide();
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before unbind, because unbind nulls these fields.
        if (mTabLayout != null) {
            mTabLayout.removeOnTabSelectedListener(this);
        }
        if (mGalleryListView != null) {
            mGalleryListView.removeOnScrollListener(scrollListener);
        }
        // unbind nulls all four view fields; a second call would throw.
        bind.unbind();
        super.onDestroyView();
    }

    @Override
    public String getHouseId() {
        return getArguments().getString(KEY_HOUSE_ID);
    }

    @Override
    public void dispatchGalleryData(List<SkmrSearch.PicList> data) {
        try {
            // Cleared first so a repeated dispatch doesn't keep the pictures from an earlier one.
            mData.clear();

            // dispatch view
            List<UnitGalleryModel<SkmrSearch.PicDetailInfo>> outData = new ArrayList<>();
            // With null data, the tab visibility is left as it is and the adapter gets an empty
            // list.
            if (null != data) {
                mTabLayout.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                String[] photoType = getResources().getStringArray(R.array.photo_type);
                // Counts pictures across all groups: groups of 3 and 2 pictures get positions 0–2
                // and then 3–4.
                int position = 0;
                for (int idx = 0; idx < data.size(); ++idx) {
                    SkmrSearch.PicList picList = data.get(idx);
                    // Only the first tab is added as selected.
                    mTabLayout.addTab(mTabLayout.newTab().setText(picList.getTag()), idx == 0);

                    UnitGalleryModel<SkmrSearch.PicDetailInfo> xDetailInfoUnitGalleryModel
                            = new UnitGalleryModel<SkmrSearch.PicDetailInfo>().setTitle(picList.getTag());
                    List<UnitGalleryModel.UnitGalleryItem<SkmrSearch.PicDetailInfo>> item = new ArrayList<>();
                    if (picList.getPicInfoCount() > 0) {
                        List<SkmrSearch.PicDetailInfo> picInfoList = picList.getPicInfoList();
                        for (SkmrSearch.PicDetailInfo detailInfo : picInfoList) {
                            SuscribeBannerModel model = new SuscribeBannerModel();

                            String showTag = detailInfo.getShowTag();
                            // A picture without its own tag falls back to its group's tag.
                            if (TextUtils.isEmpty(showTag)) {
                                showTag = picList.getTag();
                            }
                            model.tag = showTag;
                            model.device = detailInfo.getDevice();
                            int photoTypeValue = detailInfo.getPhotoTypeValue();
                            // Indexes 0 and out-of-range values are skipped. With 5 labels, a
                            // value of 3 gives the label at index 3, while 0 or 5 leaves photoType
                            // unassigned.
                            if (photoTypeValue > 0 && photoTypeValue < photoType.length) {
                                model.photoType = photoType[photoTypeValue];
                            }
                            model.agentName = detailInfo.getAgentName();
                            model.location = detailInfo.getLocation();
                            model.time = detailInfo.getTime();
                            model.src = detailInfo.getUrl();
                            model.agentUrl = detailInfo.getAgentUrl();
                            mData.add(model);

                            UnitGalleryModel.UnitGalleryItem<SkmrSearch.PicDetailInfo> itemChild
                                    = new UnitGalleryModel.UnitGalleryItem<SkmrSearch.PicDetailInfo>()
                                    .setData(detailInfo).setPosition(position);
                            item.add(itemChild);
                            ++position;
                        }
                    }

                    outData.add(xDetailInfoUnitGalleryModel.setItem(item));
                }

            }
            // This call sits inside the try, so an exception while mapping skips the adapter
            // update and is only logged.
            mAdapter.addData(outData);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {

    }

    @Override
    public void onLeftClick() {
        getActivity().finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onTabSelected(SuperTabLayout.Tab tab) {
        // A null tag means the user picked this tab. The tab index is used directly as the list
        // position, one section per group. If that row is already visible the list scrolls
        // smoothly; otherwise it jumps there.
        if (null == tab.getTag()) {
            int position = tab.getPosition();
            LinearLayoutManager layoutManager = (LinearLayoutManager) mGalleryListView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (position >= first && position <= last) {
                mGalleryListView.smoothScrollToPosition(position);
            } else {
                mGalleryListView.scrollToPosition(position);
            }
        }else {
            // A set tag means scroll() selected this tab. The tag is cleared and no scroll
            // happens, so the list isn't pulled back.
            tab.setTag(null);
        }
    }

    @Override
    public void onTabUnselected(SuperTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(SuperTabLayout.Tab tab) {
    }

    /**
     * Selects the tab that matches the first visible row while the user drags the list.
     */
    private class OnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        private void scroll(LinearLayoutManager layoutManager) {
            int position = layoutManager.findFirstVisibleItemPosition();
            // Positions outside the tab range are ignored, which also covers -1 for an empty list.
            if (position >= 0 && position < mTabLayout.getTabCount()) {
                // Acts only when the selection would change, so it doesn't reselect on every
                // scroll event.
                if (mTabLayout.getSelectedTabPosition() != position) {
                    mTabLayout.setScrollPosition(position, 0, true);
                    SuperTabLayout.Tab tab = mTabLayout.getTabAt(position);
                    if (null != tab) {
                        // tag marks a selection caused by scrolling, so onTabSelected does not scroll back
                        tab.setTag(position);
                        tab.select();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // State 1 is RecyclerView.SCROLL_STATE_DRAGGING. Only a finger drag updates the tabs,
            // so scrolls started by tab taps don't feed back into the tab selection.
            if (recyclerView.getScrollState() == 1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                scroll(layoutManager);
            }
        }
    }

}
