// Stand-in for the ViewPagerIndicator library of shizhefei (com.shizhefei.view.indicator): tabs sharing the
// width equally, over LinearLayout.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One child per adapter tab, each as wide as the others; the selected tab's view is selected
 * (View.setSelected), so selector drawables and colours show it. Clicking a tab selects it and tells
 * the OnItemSelectedListener.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mSelected = -1;
    private int mPreSelected = -1;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        buildTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The anim argument is ignored in this stub, which only changes each tab's selected state,
     * whereas the library's indicator can animate its scroll bar toward the new tab.
     */
    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        if (count == 0) {
            mSelected = Math.max(item, 0);
            return;
        }
        int target = Math.max(0, Math.min(item, count - 1));
        if (target != mSelected) {
            mPreSelected = mSelected;
            mSelected = target;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).setSelected(i == mSelected);
        }
    }

    private void buildTabs() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View tab = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position, false);
                    if (mListener != null) {
                        mListener.onItemSelected(v, mSelected, mPreSelected);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (count > 0) {
            setCurrentItem(mSelected < 0 ? 0 : mSelected, false);
        }
    }
}
