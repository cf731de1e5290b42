/*
 * Binds a search filter panel whose rows are either titles or tappable options, and tracks which
 * option rows are selected by adapter position. Single-choice options (config type 1) keep one
 * position per option type in a sparse map, while other options share a plain list of positions.
 * Clicks update that state and ask the adapter to redraw the affected rows. getResetConfigList and
 * refreshPanel let a caller clear or restore the whole selection and learn which rows to redraw.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.ScreenConfigModel;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BindSearchScreenDataImpl
    implements CommonAdapter.OnMultiTypeBindDataInterface<ScreenConfigModel> {

  /**
   * Maps an option type to the adapter position of its single selected row; a missing key reads as
   * 0.
   */
  private SparseIntArray selectMap;

  /**
   * Adapter positions of selected rows for options that allow several choices.
   */
  private List<Integer> multiSelectMap;

  @Inject BindSearchScreenDataImpl() {
    selectMap = new SparseIntArray();
    multiSelectMap = new ArrayList<>();
  }

  /**
   * Collects every selected position before clearing both stores. For example, single {3→5} and
   * multi [7, 9] yield [5, 7, 9].
   */
  public List<Integer> getResetConfigList() {
    List<Integer> posList = new ArrayList<>();
    for (int i = 0; i < selectMap.size(); i++) {
      posList.add(selectMap.valueAt(i));
    }
    posList.addAll(multiSelectMap);
    selectMap.clear();
    multiSelectMap.clear();
    return posList;
  }

  /**
   * singleOptionList and singlePosList are paired by index, so singlePosList must be at least as
   * long. For example, options [3, 4], positions [2, 6] and multi [8] give the map {3→2, 4→6} and
   * return [2, 6, 8].
   */
  public List<Integer> refreshPanel(List<Integer> singleOptionList, List<Integer> singlePosList,
      List<Integer> multiPosList) {
    List<Integer> posList = new ArrayList<>();
    selectMap.clear();
    multiSelectMap.clear();
    for (int i = 0; i < singleOptionList.size(); i++) {
      selectMap.put(singleOptionList.get(i), singlePosList.get(i)); // redo select item at panel
    }
    multiSelectMap.addAll(multiPosList);
    posList.addAll(singlePosList);
    posList.addAll(multiPosList);
    return posList;
  }

  @Override public void onBindData(final ScreenConfigModel model, final CommonViewHolder holder,
      int viewType, final CommonAdapter adapter) {
    // View types other than 1 and 2 bind nothing.
    if (viewType == 1) {
      setTitleView(model, holder);
    } else if (viewType == 2) {
      setOptionView(model, holder, adapter);
    }
  }

  private void setOptionView(final ScreenConfigModel model, final CommonViewHolder holder,
      final CommonAdapter adapter) {
    TextView titleView = (TextView) holder.getSubView(R.id.tv_search_screen_panel_option);
    titleView.setText(model.getName());
    if (model.getConfigType() == 1) {
      // The row is selected only when its position is the one stored for its option type.
      titleView.setSelected(selectMap.get(model.getOptionType()) == holder.getAdapterPosition());
    } else {
      titleView.setSelected(multiSelectMap.contains(holder.getAdapterPosition()));
    }

    titleView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The position is read at click time because the holder may have been rebound since
        // setOptionView ran.
        int currentPos = holder.getAdapterPosition();
        int currentOptionType = model.getOptionType();

        if (model.getConfigType() == 1) {
          // Because get returns 0 for a missing key, only a stored positive position counts as an
          // existing choice here.
          if (selectMap.get(currentOptionType) > 0) {
            // Tapping the row that is already selected clears the choice for this option type.
            if (selectMap.get(currentOptionType) == currentPos) {
              selectMap.delete(currentOptionType);
              adapter.notifyItemChanged(currentPos);
            } else {
              int lastPos = selectMap.get(currentOptionType);
              selectMap.put(currentOptionType, currentPos);
              adapter.notifyItemChanged(currentPos);
              // The previously selected row is redrawn too, so it loses its selected state.
              adapter.notifyItemChanged(lastPos);
            }
          } else {
            selectMap.put(currentOptionType, currentPos);
            adapter.notifyItemChanged(holder.getAdapterPosition());
          }
        } else {
          if (multiSelectMap.contains(currentPos)) {
            // Boxing to Integer makes remove drop the matching value rather than the element at
            // index currentPos.
            multiSelectMap.remove((Integer) currentPos);
          } else {
            multiSelectMap.add(currentPos);
          }
          adapter.notifyItemChanged(currentPos);
        }
      }
    });
  }

  private void setTitleView(ScreenConfigModel model, CommonViewHolder holder) {
    TextView titleView = (TextView) holder.getSubView(R.id.tv_search_screen_panel_title);
    titleView.setText(model.getName());
  }

  @Override public int getItemLayoutId(int viewType) {
    // Any view type other than 2 falls back to the title layout.
    int resId = R.layout.item_search_screen_title;
    if (viewType == 1) {
      resId = R.layout.item_search_screen_title;
    } else if (viewType == 2) {
      resId = R.layout.item_search_screen_option;
    }
    return resId;
  }

  @Override public int getItemViewType(ScreenConfigModel model) {
    return model.getItemType();
  }
}
