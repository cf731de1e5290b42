package com.zennevex.shikamaru.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder for CommonAdapter. Views of the row are looked up by id once and then kept.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> subViews = new SparseArray<>();
    private final View contentView;

    /**
     * isItem is false for the adapter's footer row and true for a data row; both are held alike.
     */
    public CommonViewHolder(View itemView, boolean isItem) {
        super(itemView);
        this.contentView = itemView;
    }

    /**
     * A data row inflated from layoutId into the list, not attached yet.
     */
    public static CommonViewHolder getViewHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new CommonViewHolder(view, true);
    }

    /**
     * The row's root view.
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * The row's view with this id, or null when the row has none.
     */
    public View getSubView(int viewId) {
        View view = subViews.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                subViews.put(viewId, view);
            }
        }
        return view;
    }
}
