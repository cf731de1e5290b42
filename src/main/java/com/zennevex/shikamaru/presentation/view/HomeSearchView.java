/*
 * Gives the implementer GPS prompt, loading and city tip toggles, city changes, banner data and
 * nearby results to display.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.presentation.model.HomeBannerModel;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.List;

public interface HomeSearchView {

    void showOpenGps();

    void hideOpenGps();

    void showEmptyGps();

    void showLoading();

    void hideLoading();

    /**
     * Receives a whole CityInfo, whereas refreshCityName below only takes a name string.
     */
    void showChangeCity(SkmrConfig.CityInfo cityInfo);

    void refreshCityName(String cityName);

    void renderBannerList(List<HomeBannerModel> data);

    /**
     * Takes the whole SkmrNearInfoRsp protobuf response rather than an extracted list.
     */
    void renderNearByList(SkmrSearch.SkmrNearInfoRsp rsp);

    /**
     * Receives the same HomeBannerModel type that renderBannerList supplies in its list.
     */
    void navigatorBanner(HomeBannerModel model);

    void showCityTip();
}
