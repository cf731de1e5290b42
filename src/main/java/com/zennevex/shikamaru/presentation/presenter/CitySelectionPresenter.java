/*
 * Loads the city list through the injected GetCityList use case and passes a non-empty result to
 * the CitySelectionView. initialize runs the use case with true as its parameter. CityListObserver
 * receives the list and calls selectCity, which hands it to the view, so setView must be called
 * before a result arrives. Errors are ignored and leave the view unchanged. destroy clears the
 * view and disposes the use case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.support.annotation.NonNull;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetCityList;
import com.zennevex.shikamaru.presentation.view.CitySelectionView;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.List;

import javax.inject.Inject;

public class CitySelectionPresenter implements Presenter {

    private CitySelectionView citySelectionView;

    private GetCityList getCityList;

    @Inject
    CitySelectionPresenter(GetCityList getCityList) {
        this.getCityList = getCityList;
    }

    public void setView(@NonNull CitySelectionView citySelectionView) {
        this.citySelectionView = citySelectionView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        this.citySelectionView = null;
        this.getCityList.dispose();
    }

    /**
     * A null list returns early without touching the view. An empty list would still be forwarded
     * here, although the observer never passes one.
     */
    public void selectCity(List<SkmrConfig.CityInfo> data) {
        if (data == null) {
            return;
        }
        this.citySelectionView.setCurrentCity(data);
    }

    public void initialize() {
        loadCityList();
    }

    private void loadCityList() {
        this.getCityList.execute(new CityListObserver(), true);
    }

    private final class CityListObserver extends DefaultObserver<List<SkmrConfig.CityInfo>> {
        @Override
        public void onNext(List<SkmrConfig.CityInfo> data) {
            if (data != null && data.size() > 0) {
                selectCity(data);
            }
        }

        @Override
        public void onError(Throwable e) {

        }
    }
}
