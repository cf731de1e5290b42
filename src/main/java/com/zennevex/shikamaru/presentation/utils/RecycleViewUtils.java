package com.zennevex.shikamaru.presentation.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Gives a list a view pool that keeps more rows than the default, so fast scrolling and data
 * refreshes inflate fewer rows.
 */
public class RecycleViewUtils {

    /**
     * Rows kept per view type; RecyclerView's default is 5.
     */
    private static final int MAX_RECYCLED_VIEWS = 20;

    private static final int MAX_VIEW_TYPES = 8;

    private RecycleViewUtils() {
    }

    /**
     * Sets a new pool on the list and returns it, so a caller may share it with another list whose
     * rows have the same view types.
     */
    public static RecyclerView.RecycledViewPool useRecycledViewPool(RecyclerView recyclerView) {
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        for (int viewType = 0; viewType < MAX_VIEW_TYPES; viewType++) {
            pool.setMaxRecycledViews(viewType, MAX_RECYCLED_VIEWS);
        }
        recyclerView.setRecycledViewPool(pool);
        return pool;
    }
}
