/*
 * Caches the child views of one item view by id, and registers itself as that view's tag so a
 * provider can fetch the holder back on rebind.
 */
package com.zennevex.imdelegate.message;

import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    private SparseArray<View> mCache;

    public ViewHolder(@NonNull View view) {
        mCache = new SparseArray<>();
        view.setTag(this);

    }

    @SuppressWarnings("unchecked")
    public <T extends View> T get(View view, @IdRes int id) {
        T resultView = null;
        if (view != null) {
            if (mCache == null) {
                mCache = new SparseArray<>();
            }
            View cached = mCache.get(id);
            // A lookup that finds nothing stores null, so a later call with the same id searches
            // again. The cache is keyed by id only, so pass the same view on every call.
            if (cached == null) {
                cached = view.findViewById(id);
                mCache.put(id, cached);
            }
            resultView = (T) cached;
        }
        return resultView;
    }
}
