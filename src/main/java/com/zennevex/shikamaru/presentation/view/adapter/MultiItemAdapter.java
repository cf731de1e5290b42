package com.zennevex.shikamaru.presentation.view.adapter;

import android.support.v7.widget.GridLayoutManager;

import javax.inject.Inject;

/**
 * CommonAdapter whose items can take different span sizes in a grid.
 */

public class MultiItemAdapter<T> extends CommonAdapter<T> {

    @Inject
    MultiItemAdapter() {
        super();
    }

    /**
     * Replaces any span lookup already set on the manager. mData is read at layout time, so
     * positions refer to the data current then.
     */
    public void setSpanSizeLookup(GridLayoutManager gridLayoutManager, final OnSpanSizeLookUpInterface<T> onSpanSizeLookUpInterface) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span width comes from each model. Without an interface the span is 1.
                return onSpanSizeLookUpInterface != null ? onSpanSizeLookUpInterface.spanSize(mData.get(position)) : 1;
            }
        });
    }

    public interface OnSpanSizeLookUpInterface<T> {
        int spanSize(T model);
    }
}
