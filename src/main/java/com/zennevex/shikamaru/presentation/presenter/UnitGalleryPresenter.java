/*
 * Loads the picture list for one house and hands it to a UnitGalleryView. Attaching a view through
 * setView starts loading at once and reads the house id from that view, so initialize depends on a
 * view already being set. Results come back through the inner observer, which gives the list to
 * the view and hides the loading indicator on both success and error. destroy disposes the use
 * case.
 */
package com.zennevex.shikamaru.presentation.presenter;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetUnitGalleryInfo;
import com.zennevex.shikamaru.domain.model.UseCacheParameter;
import com.zennevex.shikamaru.presentation.view.UnitGalleryView;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import javax.inject.Inject;

/**
 * Presenter that controls communication between view and interactor
 */
public class UnitGalleryPresenter implements VPresenter<UnitGalleryView> {

    private final GetUnitGalleryInfo getUnitGalleryInfo;
    private UnitGalleryView mView;
    @Inject
    public UnitGalleryPresenter(GetUnitGalleryInfo getUnitGalleryInfo) {
        this.getUnitGalleryInfo = getUnitGalleryInfo;
    }

    @Override
    public void setView(UnitGalleryView view) {
        mView = view;
        initialize();
    }

    @Override
    public void initialize() {
        this.mView.showLoading();
        // The request has caching switched on, and the house id is taken from the view at the
        // moment of the call.
        getUnitGalleryInfo.execute(
                new UnitGalleryInfoObserver(),
                new UseCacheParameter<String>().setUseCache(true).setParam(mView.getHouseId()));
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        getUnitGalleryInfo.dispose();
    }

    /**
     * Observer for one gallery request; it reaches the presenter's current view through the outer
     * instance.
     */
    private final class UnitGalleryInfoObserver extends DefaultObserver<SkmrSearch.SkmrHousePicListRsp> {

        @Override public void onNext(SkmrSearch.SkmrHousePicListRsp houseInfoRsp) {
            // A null response skips the dispatch, but loading is still dismissed below.
            if (houseInfoRsp != null) {
                mView.dispatchGalleryData(houseInfoRsp.getPicListList());
            }
            mView.dismissLoading();
        }

        @Override public void onError(Throwable e) {
            super.onError(e);
            mView.dismissLoading();
        }
    }
}
