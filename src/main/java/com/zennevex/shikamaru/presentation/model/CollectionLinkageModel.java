/*
 * Linkage node wrapping a favorite filter item; getName reads its name, so setData must come
 * first.
 */
package com.zennevex.shikamaru.presentation.model;

import com.zennevex.shikamaru.protobuf.SkmrFavorite;

public class CollectionLinkageModel extends SelectableLinkageModel<SkmrFavorite.FilterInfo> {

    public CollectionLinkageModel() {
        super();
    }

    @Override
    public String getName() {
        return getData().getName();
    }
}
