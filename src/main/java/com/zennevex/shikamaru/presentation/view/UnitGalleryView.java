/*
 * Supplies a house id when asked, then receives gallery PicList results or an error code and
 * message, with loading toggles.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

public interface UnitGalleryView {
    String getHouseId();

    void showLoading();

    void dismissLoading();

    void dispatchGalleryData(List<SkmrSearch.PicList> resultList);

    void onError(int code, String msg);
}
