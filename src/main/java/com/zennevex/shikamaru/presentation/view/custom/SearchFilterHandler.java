/*
 * Holds the options and selections for three drop-down filter panels on a search result page and
 * builds the panel for each tab. Index 0 is a three-level linkage picker, and indices 1 and 2 are
 * multi-choice panels. Callers load options and any starting selection through the chaining
 * setters. The base view then asks getFilterView for a panel and hasFilter for whether a tab
 * counts as filtered. When the user confirms in a panel, its callback replaces that tab's cache,
 * closes the panel and reports to the ConditionFilterListener, together with the tab view that
 * opened it.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.view.View;

import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.ChooseConfigItem;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handle {@link ConditionFilterListener} callback.
 */
public class SearchFilterHandler extends ConditionFilterView.ConditionFilterHandler {
  /**
   * Tracking event names indexed by filter index. getFilterView reads this only after a panel was
   * chosen, so only indices 0 to 2 ever reach it.
   */
  private static final String[] EVENTS = {
          "v1_search_result_filter_location_click",
          "v1_search_result_filter_type_click",
          "v1_search_result_filter_more_click",
  };

  private List<SelectableLinkageModel<ChooseConfigItem>> mLocationData = new ArrayList<>();
  /**
   * mLocationCache holds the user's current location choice. mLocationDefault is only used to
   * preselect the picker while that cache is empty.
   */
  private List<ChooseConfigItem> mLocationCache = new ArrayList<>();
  private List<ChooseConfigItem> mLocationDefault = new ArrayList<>();

  private List<ChooseConfigInfo> mBasicFilterData = new ArrayList<>();
  private Set<ChooseConfigItem> mBasicFilterCache = new HashSet<>();

  private List<ChooseConfigInfo> mMoreFilterData = new ArrayList<>();
  private Set<ChooseConfigItem> mMoreFilterCache = new HashSet<>();

  private ConditionFilterListener mFilterListener;
  /**
   * The tab last passed to getFilterView. Each panel callback hands this to the listener, so a
   * result is tied to the tab opened most recently.
   */
  private FilterView clickedView;

  private Level3LinkageView<ChooseConfigItem> mLocationView;
  private MultiFilterView mBasicFilterView;
  private MultiFilterView mMoreFilterView;

  /**
   * Creates all three panels up front, hidden, each wired to its own callback. The same instances
   * are reused every time a tab opens.
   */
  public SearchFilterHandler(ConditionFilterView conditionFilterView, ConditionFilterListener listener) {
    super(conditionFilterView);

    Context context = conditionFilterView.getContext();
    mLocationView = new Level3LinkageView<>(context);
    mLocationView.setLinkageCallback(new LinkageCallback()).setVisibility(View.GONE);

    mBasicFilterView = new MultiFilterView(context);
    mBasicFilterView.setFilterCallback(new BasicFilterCallback()).setVisibility(View.GONE);

    mMoreFilterView = new MultiFilterView(context);
    mMoreFilterView.setFilterCallback(new MoreFilterCallback()).setVisibility(View.GONE);

    mFilterListener = listener;
  }

  @Override
  public View getFilterView(int filterIndex, FilterView filterView) {
    View view = null;
    clickedView = filterView;

    switch (filterIndex) {
      case 0:
        // Copies into a new set so the defaults added below stay out of mLocationCache. For
        // example, with an empty cache and defaults [A], the picker preselects A while
        // hasFilter(0) still returns false.
        Set<ChooseConfigItem> filterSet = new HashSet<>(mLocationCache);
        if (filterSet.isEmpty()) {
          filterSet.addAll(mLocationDefault);
        }

        mLocationView.setLinkageData(mLocationData, filterSet);
        view = mLocationView;
        break;

      case 1:
        mBasicFilterView.setFilterData(mBasicFilterData, mBasicFilterCache);
        view = mBasicFilterView;
        break;

      case 2:
        mMoreFilterView.setFilterData(mMoreFilterData, mMoreFilterCache);
        view = mMoreFilterView;
        break;
    }

    // An index outside 0 to 2 leaves view null, so null is returned and no event is logged.
    if (view != null) {
      TrackEventUtils.trachEvent(filterView.getContext(), EVENTS[filterIndex]);
    }
    return view;
  }

  @Override
  public boolean hasFilter(int filterIndex) {
    boolean result = false;

    switch (filterIndex) {
      case 0:
        // More than two picked items always counts as a filter. With one or two items, it counts
        // only if none is named "不限": [city, "不限"] gives false, [city, district] gives true, and
        // an empty list gives false.
        result = mLocationCache.size() > 2;
        if (!result) {
          result = !mLocationCache.isEmpty();
          for (ChooseConfigItem item : mLocationCache) {
            if ("不限".equals(item.getName())) {
              result = false;
              break;
            }
          }
        }
        break;

      case 1:
        result = !mBasicFilterCache.isEmpty();
        break;

      case 2:
        result = !mMoreFilterCache.isEmpty();
        break;
    }

    return result;
  }

  /**
   * Each data setter replaces its list with a copy of the input, and a null input leaves it empty.
   * The setters return this so calls can be chained.
   */
  public SearchFilterHandler setLocationData(List<SelectableLinkageModel<ChooseConfigItem>> list) {
    mLocationData.clear();
    if (list != null) {
      mLocationData.addAll(list);
    }
    return this;
  }

  // Marks the filter tab as selected when the given selection is an actual filter.
  public SearchFilterHandler setLocationSelection(List<ChooseConfigItem> list) {
    // A null list only clears the selection; select is not called.
    mLocationCache.clear();
    if (list != null) {
      mLocationCache.addAll(list);

      if (hasFilter(0)) {
        select(0);
      }
    }
    return this;
  }

  public SearchFilterHandler setLocationDefault(List<ChooseConfigItem> list) {
    mLocationDefault.clear();
    if (list != null) {
      mLocationDefault.addAll(list);
    }
    return this;
  }

  public SearchFilterHandler setBasicFilterData(List<ChooseConfigInfo> data) {
    mBasicFilterData.clear();
    if (data != null) {
      mBasicFilterData.addAll(data);
    }
    return this;
  }

  /**
   * Works like setLocationSelection for the basic panel. Duplicate items collapse because the
   * cache is a set.
   */
  public SearchFilterHandler setBasicFilterSelection(List<ChooseConfigItem> selections) {
    mBasicFilterCache.clear();
    if (selections != null) {
      mBasicFilterCache.addAll(selections);

      if (hasFilter(1)) {
        select(1);
      }
    }
    return this;
  }

  public SearchFilterHandler setMoreFilterData(List<ChooseConfigInfo> data) {
    mMoreFilterData.clear();
    if (data != null) {
      mMoreFilterData.addAll(data);
    }
    return this;
  }

  public SearchFilterHandler setMoreFilterSelection(List<ChooseConfigItem> selections) {
    mMoreFilterCache.clear();
    if (selections != null) {
      mMoreFilterCache.addAll(selections);

      if (hasFilter(2)) {
        select(2);
      }
    }
    return this;
  }

  @Override
  public SearchFilterHandler hideFilterView() {
    mLocationView.setVisibility(View.GONE);
    mBasicFilterView.setVisibility(View.GONE);
    mMoreFilterView.setVisibility(View.GONE);
    return this;
  }

  @Override
  public SearchFilterHandler reset() {
    mLocationCache.clear();
    mBasicFilterCache.clear();
    mMoreFilterCache.clear();
    return this;
  }

  private class LinkageCallback implements Level3LinkageView.LinkageCallback<ChooseConfigItem> {
    @Override
    public void callback(List<ChooseConfigItem> selection) {
      Logger.d("区域位置=" + selection);
      // Replaces rather than merges: the panel's full selection becomes the new cache before the
      // panel closes and the listener is told. The listener receives the cache list itself, not a
      // copy.
      mLocationCache.clear();
      mLocationCache.addAll(selection);
      hideFilter();

      if (mFilterListener != null) {
        mFilterListener.onLocationFilter(clickedView, mLocationCache);
      }
    }
  }

  private class BasicFilterCallback implements MultiFilterView.FilterCallback {
    @Override
    public void callback(Set<ChooseConfigItem> selection) {
      Logger.d("户型报价=" + selection);
      mBasicFilterCache.clear();
      mBasicFilterCache.addAll(selection);
      hideFilter();

      if (mFilterListener != null) {
        mFilterListener.onBasicFilter(clickedView, mBasicFilterCache);
      }
    }
  }

  private class MoreFilterCallback implements MultiFilterView.FilterCallback {
    @Override
    public void callback(Set<ChooseConfigItem> selection) {
      mMoreFilterCache.clear();
      mMoreFilterCache.addAll(selection);
      hideFilter();

      if (mFilterListener != null) {
        mFilterListener.onMoreFilter(clickedView, mMoreFilterCache);
      }
    }
  }

  /**
   * Receives confirmed selections per panel along with the tab that opened it. It is only called
   * if a non-null listener was passed to the constructor.
   */
  public interface ConditionFilterListener {
    void onLocationFilter(FilterView filter, List<ChooseConfigItem> selection);
    void onBasicFilter(FilterView filter, Set<ChooseConfigItem> selection);
    void onMoreFilter(FilterView filter, Set<ChooseConfigItem> selection);
  }
}
