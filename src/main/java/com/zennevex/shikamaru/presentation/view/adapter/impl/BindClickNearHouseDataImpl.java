/*
 * Extends the nearby-house row binding with either a click or a long-click handler, depending on
 * which constructor was used. Each constructor passes a different tracking event name to the
 * superclass. After the superclass has bound the row, onBindData attaches the handler, and each
 * handler logs a tracking event before calling the caller's listener with the row data.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.view.View;

import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

public class BindClickNearHouseDataImpl extends BindNearHouseDataImpl {

    private OnClickListener clickListener;
    private OnLongClickListener longClickListener;

    /**
     * Only the long-click listener is stored, so clickListener stays null and onBindData takes the
     * long-click path.
     */
    public BindClickNearHouseDataImpl(OnLongClickListener listener) {
        super("v1_favorite_item_click");
        this.longClickListener = listener;
    }

    /**
     * Setting clickListener makes onBindData attach a plain click handler, so this binder never
     * installs a long-click handler.
     */
    public BindClickNearHouseDataImpl(OnClickListener listener) {
        super("v1_message_send_favorite_click");
        this.clickListener = listener;
    }

    @Override
    public void onBindData(final SkmrSearch.HouseBasic model, final CommonViewHolder holder, final int type, final CommonAdapter commonAdapter) {


        super.onBindData(model, holder, type, commonAdapter);

        // The listener type is fixed at construction, so the same branch runs for every row.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getClickEvent comes from the superclass, which received the event name
                    // passed to this class's constructor.
                    TrackEventUtils.trachEvent(v.getContext(), getClickEvent());
                    clickListener.onClick(v, model, holder, type, commonAdapter);
                }
            });

        } else {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    // Returning false when no listener is set leaves the long press unconsumed.
                    boolean isLongClick = false;
                    if (longClickListener != null) {
                        TrackEventUtils.trachEvent(v.getContext(), "v1_favorite_item_long_click");
                        isLongClick = longClickListener.onLongClick(v, model, holder, type, commonAdapter);
                    }

                    return isLongClick;
                }
            });
        }


    }


    public interface OnClickListener {
        void onClick(View v, SkmrSearch.HouseBasic data, CommonViewHolder holder, int pos, CommonAdapter adapter);
    }

    public interface OnLongClickListener {
        boolean onLongClick(View v, SkmrSearch.HouseBasic data, CommonViewHolder holder, int pos, CommonAdapter adapter);
    }

}
