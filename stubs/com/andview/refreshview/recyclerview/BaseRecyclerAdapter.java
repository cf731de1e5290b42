// Stand-in for the XRefreshView library (com.andview.refreshview): a RecyclerView adapter that adds the
// load-more footer as its last row.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses give their own rows through the three-argument onCreateViewHolder / onBindViewHolder,
 * getAdapterItemCount and getAdapterItemViewType; once a load-more view is set it is shown as one
 * more row after them.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View type of the footer row; subclasses' types must differ from it. */
    public static final int VIEW_TYPE_FOOTER = -404;

    private View mLoadMoreView;
    private RecyclerView.ViewHolder mFooterHolder;

    /** A holder for the footer view. */
    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    /**
     * Sets the footer row (an IFooterCallBack view lets the surrounding XRefreshView drive it).
     */
    public void setCustomLoadMoreView(View footerView) {
        if (footerView != null && footerView.getLayoutParams() == null) {
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mLoadMoreView = footerView;
        mFooterHolder = null;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return mLoadMoreView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            if (mFooterHolder == null) {
                mFooterHolder = getViewHolder(mLoadMoreView);
            }
            return mFooterHolder;
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != VIEW_TYPE_FOOTER) {
            onBindViewHolder((VH) holder, position, true);
        }
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (mLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mLoadMoreView != null && position == getAdapterItemCount()) {
            return VIEW_TYPE_FOOTER;
        }
        return getAdapterItemViewType(position);
    }
}
