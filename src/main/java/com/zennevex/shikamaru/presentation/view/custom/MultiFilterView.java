/*
 * Shows a list of filter groups built from ChooseConfigInfo data and keeps the chosen
 * ChooseConfigItem entries in one shared set. The constructor attaches a CommonAdapter to the
 * mData list and gives the same mSelection set to BindCommFilterDataImpl, so both fields are only
 * ever changed in place. setFilterData refills them and refreshes the list. The reset button
 * empties the selection, and the confirm button passes the live set to the FilterCallback
 * registered through setFilterCallback.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindCommFilterDataImpl;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultiFilterView extends LinearLayout {
    private List<SkmrConfig.ChooseConfigInfo> mData;
    /**
     * The binder receives this exact instance in the constructor, so it is cleared and refilled
     * but never reassigned.
     */
    private Set<SkmrConfig.ChooseConfigItem> mSelection = new HashSet<>();

    private CommonAdapter<SkmrConfig.ChooseConfigInfo> mAdapter;

    public static final int FILTER_SPAN_COUNT = 3;

    @BindView(R.id.rv_filter)
    RecyclerView mRecyclerView;

    private FilterCallback mCallback;

    public interface FilterCallback {
        void callback(Set<SkmrConfig.ChooseConfigItem> selection);
    }

    public MultiFilterView(Context context) {
        this(context, null);
    }

    public MultiFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.layout_filter, this);
        ButterKnife.bind(this, view);

        mData = new ArrayList<>();
        mAdapter = new CommonAdapter<>();
        mAdapter.setData(mData);
        // The binder receives mSelection by reference, together with FILTER_SPAN_COUNT (3).
        mAdapter.setOnBindDataInterface(new BindCommFilterDataImpl(FILTER_SPAN_COUNT, mSelection));
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.btn_filter_reset, R.id.btn_filter_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_filter_reset:
                // Empties the shared set and then redraws every row, so each row binds again
                // against the now empty selection.
                mSelection.clear();
                mRecyclerView.getAdapter().notifyDataSetChanged();

                break;
            case R.id.btn_filter_confirm:
                if (mCallback != null) {
                    // The callback receives mSelection itself, not a copy, so a later reset or
                    // setFilterData also changes the set the caller holds unless the caller copies
                    // it.
                    mCallback.callback(mSelection);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Exposed 暴露给外部的接口
     */
    public MultiFilterView setFilterData(List<SkmrConfig.ChooseConfigInfo> data, Set<SkmrConfig.ChooseConfigItem> selection) {
        mData.clear();
        // A null list leaves the filter with no groups.
        if (data != null) {
            mData.addAll(data);
        }

        mSelection.clear();
        // selection must not be null, because Set.addAll throws NullPointerException for a null
        // argument.
        mSelection.addAll(selection);

        mAdapter.setData(mData);
        mAdapter.notifyDataSetChanged();
        // Returns this so that setFilterCallback can be chained after it.
        return this;
    }

    public MultiFilterView setFilterCallback(FilterCallback callback) {
        mCallback = callback;
        return this;
    }
}
