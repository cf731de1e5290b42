/*
 * Loads the profile screen's data: initialize starts one request for the current user's login info
 * and one for the favorites total, and each result is pushed to MyDataView. setView must come
 * before initialize because both callbacks call the stored view directly. destroy disposes both
 * interactors and drops the view reference.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zennevex.shikamaru.domain.interactor.DefaultObserver;
import com.zennevex.shikamaru.domain.interactor.GetCurrentUserInfo;
import com.zennevex.shikamaru.domain.interactor.GetFavoriteCount;
import com.zennevex.shikamaru.presentation.view.MyDataView;
import com.zennevex.shikamaru.protobuf.SkmrFavorite;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

public class MyDataPresenter implements Presenter {
    private MyDataView viewMyDataView;
    private Context context;
    //需要使用的用例Object
    private GetFavoriteCount getFavoriteCount;

    private GetCurrentUserInfo getCurrentUserInfo;

    @Inject
    public MyDataPresenter(Context context,GetFavoriteCount getFavoriteCount,
                           GetCurrentUserInfo getCurrentUserInfo ) {
        this.context = context;
        this.getCurrentUserInfo = getCurrentUserInfo;
        this.getFavoriteCount=getFavoriteCount;
    }
    //重写Presenter接口方法
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        //注意内存泄露，在页面生命周期结束时清空视图引用
        this.getCurrentUserInfo.dispose();
        this.getFavoriteCount.dispose();
        this.viewMyDataView=null;
    }
    public void setView(@NonNull MyDataView view) {
        this.viewMyDataView = view;
    }

    public void initialize() {
        this.loadMyData();
        // The two requests are started one after the other, and nothing here orders their
        // responses.
        this.getFavoriteCount();
    }
    //加载当前用户信息
    private void loadMyData(){
        this.getCurrentUserInfo.execute(new DefaultObserver<SkmrUser.SkmrLoginInfoRsp>() {
            @Override
            public void onNext(SkmrUser.SkmrLoginInfoRsp skmrLoginInfoRsp) {
                super.onNext(skmrLoginInfoRsp);
                viewMyDataView.viewMyData(skmrLoginInfoRsp.getUserInfo());
            }
        },null);
    }
    public void getFavoriteCount(){
        // A null response leaves the count on screen unchanged.
        this.getFavoriteCount.execute(new DefaultObserver<SkmrFavorite.SkmrFavoriteTotalRsp>() {
            @Override
            public void onNext(SkmrFavorite.SkmrFavoriteTotalRsp skmrFavoriteTotalRsp) {
                super.onNext(skmrFavoriteTotalRsp);
                if (skmrFavoriteTotalRsp != null) {
                    int total = skmrFavoriteTotalRsp.getTotalCount();
                   // A total of zero or less shows as an empty string rather than "0"; a total of
                   // 12 shows as "12".
                   String totalCount=total > 0 ? ""+ total : "";
                    viewMyDataView.setFavoriteCount(totalCount);
                }
            }
        },null);
    }
}
