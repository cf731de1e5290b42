/*
 * Drives the three drop-down panels of a favorites filter bar, at indexes 0, 1 and 2, each backed
 * by a Level3LinkageView, an option list and a cached selection. Callers feed options and prior
 * selections through the chainable setters. When a tab is clicked, the container calls
 * getFilterView, which loads that tab's panel with copies of its options and selection. When the
 * user picks in a panel, its linkage callback replaces that tab's cache, closes the popup and
 * forwards the choice with the clicked tab to CollectionFilterCallback, while hasFilter reads the
 * caches so the container can highlight tabs holding a real selection.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.view.View;

import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.custom.ConditionFilterView.ConditionFilterHandler;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionFilterHandler extends ConditionFilterHandler {

    /**
     * Tracking event names indexed by tab, so their order must match the tab indexes 0, 1 and 2
     * used in getFilterView.
     */
    private static final String[] EVENTS = {
            "v1_favorite_filter_type_click",
            "v1_favorite_filter_comm_click",
            "v1_favorite_filter_house_click"
    };

    /**
     * Per tab, a Data list holds the selectable options and a Cache list holds the current
     * selection; reset clears only the caches.
     */
    private List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> mTypeData = new ArrayList<>();
    private List<SkmrFavorite.FilterInfo> mTypeCache = new ArrayList<>();
    private List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> mCommunityData = new ArrayList<>();
    private List<SkmrFavorite.FilterInfo> mCommunityCache = new ArrayList<>();
    private List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> mHouseStructData = new ArrayList<>();
    private List<SkmrFavorite.FilterInfo> mHouseStructCache = new ArrayList<>();

    /**
     * Last tab clicked, kept so the linkage callbacks can report which tab produced a selection.
     */
    private FilterView mClickedView;

    private Level3LinkageView<SkmrFavorite.FilterInfo> mTypeView;
    private Level3LinkageView<SkmrFavorite.FilterInfo> mCommunityView;
    private Level3LinkageView<SkmrFavorite.FilterInfo> mHouseStructView;

    private CollectionFilterCallback mCallback;

    /**
     * Create a new {@code CollectionFilterHandler} Object.
     *
     * @param container filter container
     * @param callback  receives the selected filter conditions
     */
    public CollectionFilterHandler(ConditionFilterView container, CollectionFilterCallback callback) {
        super(container);
        Context context = container.getContext();
        // Each panel gets its own callback class, so a choice in a panel always writes to the
        // matching cache.
        mTypeView = new Level3LinkageView<>(context);
        mTypeView.setLinkageCallback(new TypeLinkageCallback());
        mCommunityView = new Level3LinkageView<>(context);
        mCommunityView.setLinkageCallback(new CommunityLinkageCallback());
        mHouseStructView = new Level3LinkageView<>(context);
        mHouseStructView.setLinkageCallback(new HouseStructLinkageCallback());

        mCallback = callback;
    }

    /**
     * Replaces the options by copying, and a null list leaves them empty; every setter below uses
     * the same clear-and-copy pattern and returns this for chaining.
     */
    public CollectionFilterHandler setTypeData(List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> data) {
        mTypeData.clear();
        if (data != null) {
            mTypeData.addAll(data);
        }
        return this;
    }

    public CollectionFilterHandler setTypeSelection(List<SkmrFavorite.FilterInfo> data) {
        mTypeCache.clear();
        if (data != null) {
            mTypeCache.addAll(data);
        }
        return this;
    }

    public CollectionFilterHandler setCommunityData(List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> data) {
        mCommunityData.clear();
        if (data != null) {
            mCommunityData.addAll(data);
        }
        return this;
    }

    public CollectionFilterHandler setCommunitySelection(List<SkmrFavorite.FilterInfo> data) {
        mCommunityCache.clear();
        if (data != null) {
            mCommunityCache.addAll(data);
        }
        return this;
    }

    public CollectionFilterHandler setHouseStructData(List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> data) {
        mHouseStructData.clear();
        if (data != null) {
            mHouseStructData.addAll(data);
        }
        return this;
    }

    public CollectionFilterHandler setHouseStructSelection(List<SkmrFavorite.FilterInfo> data) {
        mHouseStructCache.clear();
        if (data != null) {
            mHouseStructCache.addAll(data);
        }
        return this;
    }

    @Override
    public boolean hasFilter(int index) {
        boolean has = false;
        List<SkmrFavorite.FilterInfo> cache = null;
        // Indexes other than 0 to 2 leave cache null and report no filter.
        switch (index) {
            case 0:
                cache = mTypeCache;
                break;
            case 1:
                cache = mCommunityCache;
                break;
            case 2:
                cache = mHouseStructCache;
                break;
            default:
                break;
        }

        if (cache != null) {
            has = !cache.isEmpty();

            int size = cache.size();
            // Only the first entry decides the special case: [不限, A] gives false while [A, 不限]
            // gives true, and any other non-empty selection gives true.
            for (int i = 0; i < size; i++) {
                if ("不限".equals(cache.get(i).getName()) && i == 0) {
                    return false;
                }
            }
        }

        return has;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getFilterView(int index, FilterView clickedView) {
        mClickedView = clickedView;
        Level3LinkageView<SkmrFavorite.FilterInfo> view = null;
        // The clicked tab's filter type becomes the panel's default level.
        int type = clickedView.getFilterType();
        // Fresh collections are built on each call, so the panel never holds the handler's own
        // lists, and the HashSet drops duplicate selections.
        Set<SkmrFavorite.FilterInfo> cacheDate = new HashSet<>();
        List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> requestData = new ArrayList<>();
        switch (index) {
            case 0:
                cacheDate.addAll(mTypeCache);
                requestData.addAll(mTypeData);
                view = mTypeView;
                break;
            case 1:
                cacheDate.addAll(mCommunityCache);
                requestData.addAll(mCommunityData);
                view = mCommunityView;
                break;
            case 2:
                cacheDate.addAll(mHouseStructCache);
                requestData.addAll(mHouseStructData);
                view = mHouseStructView;
                break;
            default:
                break;
        }

        // With nothing selected yet, the first option's data is preselected; with no options
        // either, the panel gets two empty collections.
        if (cacheDate.isEmpty()) {
            if (!requestData.isEmpty()) {
                cacheDate.add(requestData.get(0).getData());
            }
        }
        // For an index outside 0 to 2, view stays null, no event is tracked and null is returned.
        if (view != null) {
            view.setLinkageData(requestData, cacheDate)
                    .setDefaultLevel(type);

            TrackEventUtils.trachEvent(clickedView.getContext(), EVENTS[index]);
        }
        return view;
    }

    @Override
    public ConditionFilterHandler hideFilterView() {
        // All three panels are hidden whichever one is open.
        mTypeView.setVisibility(View.GONE);
        mCommunityView.setVisibility(View.GONE);
        mHouseStructView.setVisibility(View.GONE);
        return this;
    }

    @Override
    public ConditionFilterHandler reset() {
        // Clears selections only; the option lists stay, so a reopened panel again preselects its
        // first option.
        mTypeCache.clear();
        mCommunityCache.clear();
        mHouseStructCache.clear();
        return this;
    }

    private final class TypeLinkageCallback implements Level3LinkageView.LinkageCallback<SkmrFavorite.FilterInfo> {

        @Override
        public void callback(List<SkmrFavorite.FilterInfo> data) {
            // The cache is replaced before hideFilter, so the tab highlight refreshed on popup
            // dismissal reflects the new choice; the other two callbacks keep the same order.
            mTypeCache.clear();
            mTypeCache.addAll(data);

            hideFilter();

            if (mCallback != null) {
                mCallback.onTypeFilter(mClickedView, data);
            }
        }
    }

    private final class CommunityLinkageCallback implements Level3LinkageView.LinkageCallback<SkmrFavorite.FilterInfo> {

        @Override
        public void callback(List<SkmrFavorite.FilterInfo> data) {
            mCommunityCache.clear();
            mCommunityCache.addAll(data);

            hideFilter();

            if (mCallback != null) {
                mCallback.onCommunityFilter(mClickedView, data);
            }
        }
    }

    private final class HouseStructLinkageCallback implements Level3LinkageView.LinkageCallback<SkmrFavorite.FilterInfo> {

        @Override
        public void callback(List<SkmrFavorite.FilterInfo> data) {
            mHouseStructCache.clear();
            mHouseStructCache.addAll(data);

            hideFilter();

            if (mCallback != null) {
                mCallback.onHouseStructFilter(mClickedView, data);
            }
        }
    }

    /**
     * Implemented by the owner of the filter bar; each method receives the tab that opened the
     * panel and the chosen entries, which were just copied into that tab's cache.
     */
    public interface CollectionFilterCallback {

        void onTypeFilter(FilterView clickedView, List<SkmrFavorite.FilterInfo> data);

        void onCommunityFilter(FilterView clickedView, List<SkmrFavorite.FilterInfo> data);

        void onHouseStructFilter(FilterView clickedView, List<SkmrFavorite.FilterInfo> data);
    }
}
