/*
 * Shows filter groups as a white, vertically scrolling list built in code. The constructor copies
 * the caller's selection into its own set, gives that set, a span count of 2 and the selection
 * callback to BindCommFilterDataImpl as the adapter's bind logic, and then loads the data into the
 * adapter.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindCommFilterDataImpl;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindSelectableFilterDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingleFilterView extends RecyclerView {

    public static final int FILTER_SPAN_COUNT = 2;

    private CommonAdapter<SkmrConfig.ChooseConfigInfo> mAdapter;

    public SingleFilterView(Context context, List<SkmrConfig.ChooseConfigInfo> data, Set<SkmrConfig.ChooseConfigItem> selection, BindSelectableFilterDataImpl.SelectionCallback callback) {
        super(context);

        setBackgroundResource(R.color.white);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        mAdapter = new CommonAdapter<>();

        // The adapter works on this copy, not on the caller's set, and a null selection gives an
        // empty set.
        Set<SkmrConfig.ChooseConfigItem> selected = new HashSet<>();
        if (selection != null) {
            selected.addAll(selection);
        }
        mAdapter.setOnBindDataInterface(new BindCommFilterDataImpl(FILTER_SPAN_COUNT, selected, callback));
        mAdapter.setData(data);

        setAdapter(mAdapter);
    }
}
