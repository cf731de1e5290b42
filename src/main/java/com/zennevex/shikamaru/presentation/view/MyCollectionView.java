/*
 * Binds CommonListView to SkmrSearch.HouseBasic and adds three filter renderers, a general error
 * callback and outcomes for cancelling a favourite.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.presentation.model.SelectableLinkageModel;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

public interface MyCollectionView extends CommonListView<SkmrSearch.HouseBasic> {
    /**
     * The three filter renderers share one shape: the currently selected FilterInfo plus the full
     * list of SelectableLinkageModel entries that wrap FilterInfo.
     */
    void renderFavoriteTypeFilter(SkmrFavorite.FilterInfo selectItem,
                                  List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> dataSource);

    void renderFavoriteCommunityFilter(SkmrFavorite.FilterInfo selectItem,
                                       List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> dataSource);

    void renderFavoriteHouseStructFilter(SkmrFavorite.FilterInfo selectItem,
                                         List<SelectableLinkageModel<SkmrFavorite.FilterInfo>> dataSource);

    void showError();

    /**
     * Both cancel outcomes return the affected HouseBasic, so the implementer can tell which item
     * the result belongs to, and failure also carries a message.
     */
    void onCancelFavoriteSuccess(SkmrSearch.HouseBasic houseBasic);

    void onCancelFavoriteFailed(SkmrSearch.HouseBasic houseBasic,String message);
}
