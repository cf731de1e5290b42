/*
 * Relays action-sheet data and item clicks to an ActionSheetView. renderActionData forwards the
 * list unchanged, and excuteClick maps an item's name to one of four share or copy calls on the
 * view. setView must be called before either method, because both use the stored view. The
 * lifecycle methods and initialize do nothing.
 */
package com.zennevex.shikamaru.presentation.presenter;

import android.content.Context;

import com.zennevex.shikamaru.presentation.model.ActionSheetItemType;
import com.zennevex.shikamaru.presentation.model.ActionSheetListType;
import com.zennevex.shikamaru.presentation.view.ActionSheetView;

public class ActionSheetPresenter implements VPresenter<ActionSheetView> {

    private ActionSheetView actionSheetView;
    private Context context;

    public ActionSheetPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void setView(ActionSheetView v) {
        actionSheetView = v;
    }

    @Override
    public void initialize() {

    }

    public void renderActionData(ActionSheetListType[] datas) {
        actionSheetView.renderActionData(datas);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Names are matched exactly. Any other name, including a null one, falls through without
     * calling the view.
     */
    public void excuteClick(ActionSheetItemType item) {
        String name = item.name;
        if ("wechat-message".equals(name)) {
            actionSheetView.shareChat();
        } else if ("wechat-timeline".equals(name)) {
            actionSheetView.shareMoment();
        } else if ("more".equals(name)) {
            actionSheetView.shareMore();
        } else if ("copy".equals(name)) {
            actionSheetView.copyLink();
        }
    }
}
