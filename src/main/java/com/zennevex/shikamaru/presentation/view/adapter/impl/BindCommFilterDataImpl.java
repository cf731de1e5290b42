/*
 * Binds one filter group per row of an outer list: a title plus a nested grid RecyclerView of
 * selectable choices. The caller's selection set is shared with a single
 * BindSelectableFilterDataImpl, which binds every nested grid. On each bind the group's items are
 * wrapped in SelectableFilterItemModel objects, marked selected when the shared set contains them.
 * The nested adapter and grid setup are created only the first time a row view is bound and are
 * reused when the view is recycled.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.model.SelectableFilterItemModel;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.presentation.view.custom.SpacesItemDecoration;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BindCommFilterDataImpl implements CommonAdapter.OnBindDataInterface<SkmrConfig.ChooseConfigInfo> {

    /**
     * One binder instance serves every nested grid, so any per-group state on it, such as the
     * choose type, is whatever was set at the most recent bind.
     */
    private BindSelectableFilterDataImpl mBinder;
    /**
     * The same set object is given to the nested binder, so this class reads the current selection
     * from it on every bind.
     */
    private Set<SkmrConfig.ChooseConfigItem> mSelection;
    private int mSpanCount;

    public BindCommFilterDataImpl(int spanCount, Set<SkmrConfig.ChooseConfigItem> selection) {
        this(spanCount, selection, null);
    }

    public BindCommFilterDataImpl(int spanCount, Set<SkmrConfig.ChooseConfigItem> selection, BindSelectableFilterDataImpl.SelectionCallback selectionCallback) {
        mSpanCount = spanCount;
        mSelection = selection;
        mBinder = new BindSelectableFilterDataImpl(mSelection, selectionCallback);
    }

    @Override
    public void onBindData(SkmrConfig.ChooseConfigInfo model, CommonViewHolder holder, int type, CommonAdapter commonAdapter) {

        TextView tvTitle = (TextView) holder.getSubView(R.id.tv_filter_title);
        tvTitle.setText(model.getName());

        RecyclerView recyclerView = (RecyclerView) holder.getSubView(R.id.rv_filter_selectable);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();

        // With no title, the grid gets a 16dp top margin instead, so it does not sit directly
        // against the row above.
        if (TextUtils.isEmpty(model.getName())) {

            tvTitle.setVisibility(View.GONE);
            layoutParams.topMargin = DensityUtils.dip2px(recyclerView.getContext(), 16);

        } else {

            tvTitle.setVisibility(View.VISIBLE);
            layoutParams.topMargin = 0;

        }


        // Only the last outer row gets a 16dp bottom margin; for example, with 4 groups, the row
        // at layout position 3 gets it.
        if (holder.getLayoutPosition() == commonAdapter.getItemCount() - 1) {
            layoutParams.bottomMargin = DensityUtils.dip2px(recyclerView.getContext(), 16);
        } else {
            layoutParams.bottomMargin = 0;
        }


        CommonAdapter<SelectableFilterItemModel> adapter;

        // Setup runs only while the nested list has no adapter. A recycled row view keeps its
        // adapter, so the 5dp spacing decoration is added only once and does not stack.
        if (recyclerView.getAdapter() == null) {
            adapter = new CommonAdapter<>();
            adapter.setOnBindDataInterface(mBinder);
            recyclerView.setAdapter(adapter);

            RecyclerView.LayoutManager layout = recyclerView.getLayoutManager();
            if (layout instanceof GridLayoutManager) {
                ((GridLayoutManager) layout).setSpanCount(mSpanCount);
            }

            // Nested scrolling is turned off so that the inner grid does not scroll apart from the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtils.dip2px(recyclerView.getContext(), 5)));

        } else {
            adapter = (CommonAdapter<SelectableFilterItemModel>) recyclerView.getAdapter();
        }

        // This must run before setData below so that the nested rows bind with this group's choose
        // type.
        mBinder.setChooseType(model.getType());

        List<SelectableFilterItemModel> dataArray = new ArrayList<>();
        List<SkmrConfig.ChooseConfigItem> items = model.getItemsList();

        if (items != null) {

            for (SkmrConfig.ChooseConfigItem item : items) {

                // Membership uses the item's equals, so an equal item in the set counts as
                // selected even if it is a different object.
                boolean selection = mSelection.contains(item);

                dataArray.add(new SelectableFilterItemModel().setData(item).setValue(model.getValue()).select(selection));

            }
        }


        // Replaces the nested adapter's rows on every bind, so a recycled grid never shows another
        // group's choices.
        adapter.setData(dataArray);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_filter;
    }
}
