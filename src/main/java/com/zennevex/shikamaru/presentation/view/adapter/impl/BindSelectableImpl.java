/*
 * Base binder for selectable rows: onBindData sets the row's selected state from the model, then
 * hands the rest of the binding to the subclass's bindData. It always uses one fixed item layout.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.SelectableModel;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;

public abstract class BindSelectableImpl<M extends SelectableModel>
    implements CommonAdapter.OnBindDataInterface<M> {

  @Override public void onBindData(M pModel, CommonViewHolder pViewHolder, int pType,
      CommonAdapter commonAdapter) {
    pViewHolder.itemView.setSelected(pModel.isSelected());
    bindData(pModel, pViewHolder, pType, commonAdapter);
  }

  @Override public int getItemLayoutId(int pViewType) {
    return R.layout.item_seletable;
  }

  /**
   * Runs after the row's selected state is set, so a subclass can still change it or style
   * sub-views around it.
   */
  protected abstract void bindData(M pModel, CommonViewHolder pViewHolder, int pType,
      CommonAdapter commonAdapter);
}
