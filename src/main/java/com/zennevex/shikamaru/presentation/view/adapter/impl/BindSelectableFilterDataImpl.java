/*
 * Binds tappable filter chips and mirrors each chip's selected state into a caller-owned set of
 * config items. A tap toggles the model first. Then, depending on the choose type, it may enforce
 * a single selection across the adapter's data and report it through the optional callback.
 * setChooseType can be called at any time, because the handler reads the current value at click
 * time.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.SelectableFilterItemModel;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;
import java.util.Set;

public class BindSelectableFilterDataImpl
    implements CommonAdapter.OnBindDataInterface<SelectableFilterItemModel> {

  /**
   * Shared with the caller and changed in place, so the caller sees additions and removals without
   * any callback.
   */
  private Set<SkmrConfig.ChooseConfigItem> mSelection;
  /**
   * May be null; only the default and single-choose modes call it.
   */
  private SelectionCallback mCallback;
  private SkmrConfig.ChooseConfigType mChooseType;

  public BindSelectableFilterDataImpl(Set<SkmrConfig.ChooseConfigItem> selection) {
    this(selection, null);
  }

  public BindSelectableFilterDataImpl(Set<SkmrConfig.ChooseConfigItem> selection,
      SelectionCallback callback) {
    mChooseType = SkmrConfig.ChooseConfigType.CHOOSE_CONFIG_TYPE_DEFAULT;
    mSelection = selection;
    mCallback = callback;
  }

  public void setChooseType(SkmrConfig.ChooseConfigType type) {
    mChooseType = type;
  }

  @Override public void onBindData(final SelectableFilterItemModel pModel,
      final CommonViewHolder pViewHolder, int pType, final CommonAdapter adapter) {

    TextView textView = (TextView) pViewHolder.getSubView(R.id.tv_filter);
    textView.setText(pModel.getData().getName());

    pViewHolder.itemView.setSelected(pModel.isSelected());

    pViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The toggle happens first, so the set and the view below reflect the new state.
        pModel.select(!pModel.isSelected());
        v.setSelected(pModel.isSelected());
        if (pModel.isSelected()) {
          mSelection.add(pModel.getData());
        } else {
          mSelection.remove(pModel.getData());
        }

        switch (mChooseType) {
          case CHOOSE_CONFIG_TYPE_DEFAULT:
          case CHOOSE_CONFIG_TYPE_SINGLE_CHOOSE:
            // Deselecting in single mode changes no other chip, but the callback still fires with
            // the now-unselected model.
            if (pModel.isSelected()) {
              List<SelectableFilterItemModel> datas = adapter.getDatas();
              // Keep only the tapped item selected
              for (SelectableFilterItemModel data : datas) {
                data.select(data.equals(pModel));
                if (!data.equals(pModel)) {
                  mSelection.remove(data.getData());
                }
              }
              // The whole list is redrawn because any number of other chips may have lost their
              // selection.
              adapter.notifyDataSetChanged();
            }
            if (mCallback != null) {
              mCallback.onSingleSelected(pModel);
            }
            break;
          // Other choose types keep independent toggles and skip the callback.
          default:
            break;
        }
      }
    });
  }

  public interface SelectionCallback {
    void onSingleSelected(SelectableFilterItemModel model);
  }

  @Override public int getItemLayoutId(int pViewType) {
    return R.layout.item_seletable2;
  }
}
