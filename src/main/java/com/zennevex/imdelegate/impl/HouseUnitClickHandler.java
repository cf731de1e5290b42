/*
 * Forwards clicks on house-unit message items to the IMDelegate.ClickHandler given at
 * construction, passing the view, position, content and UI message unchanged. If the handler is
 * null despite the annotation, clicks are ignored.
 */
package com.zennevex.imdelegate.impl;

import android.support.annotation.NonNull;
import android.view.View;

import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.imdelegate.message.OnItemClickListener;

import io.rong.imkit.model.UIMessage;

public class HouseUnitClickHandler implements OnItemClickListener<HouseUnitMessage> {

    private IMDelegate.ClickHandler mClickHandler;

    public HouseUnitClickHandler(@NonNull IMDelegate.ClickHandler clickHandler) {
        mClickHandler = clickHandler;
    }

    @Override
    public void onItemClick(View view, int position, HouseUnitMessage content, UIMessage message) {
        if (mClickHandler != null) {
            mClickHandler.onHouseMessageClickCallback(view, position, content, message);
        }
    }

}
