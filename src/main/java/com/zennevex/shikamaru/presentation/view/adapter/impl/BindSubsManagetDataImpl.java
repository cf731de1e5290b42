/*
 * Binds one subscription entry into a row of the subscription-management list by showing its name
 * and icon and wiring a tap and a long press. A tap on a condition-type entry first compares the
 * entry's city code with the code stored by setCityInfo. A mismatch opens an informational dialog,
 * and a match falls through to opening the entry's topic by its URL. A long press asks for
 * confirmation and, on the confirm button, hands the entry to the listener set by
 * setLongClickListener. The click handlers read the city fields and the listener only when they
 * run, so both setters must be called before rows are tapped.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;
import com.zennevex.shikamaru.protobuf.SkmrSubscribe;
import com.zennevex.shikamaru.view.CommonDialog;

import javax.inject.Inject;

public class BindSubsManagetDataImpl implements CommonAdapter.OnBindDataInterface<SkmrSubscribe.Subscription> {

    /**
     * Created on first use by getNavigator and then kept for every later tap.
     */
    private Navigator navigator;
    /**
     * City code compared against each condition entry's city code; it is null until setCityInfo
     * runs, and String.equals(null) is false, so until then every condition entry opens the
     * change-city dialog.
     */
    private String adCode;
    /**
     * City name inserted into the change-city dialog's text.
     */
    private String cityName;
    /**
     * Receives an entry only after the user confirms cancellation in showCancelDialog; if it stays
     * null, confirming does nothing.
     */
    private onItemLongClickListener longClickListener;

    @Inject
    BindSubsManagetDataImpl() {

    }

    private Navigator getNavigator() {
        if (navigator == null) {
            navigator = new Navigator();
        }
        return navigator;
    }

    @Override
    public void onBindData(final SkmrSubscribe.Subscription model, final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        // The views belong to a recycled holder, so every value set here overwrites what the row's
        // previous entry left behind.
        ImageView civIconView = (ImageView) holder.getSubView(R.id.civ_subs_manager_icon);
        TextView tvTitleView = (TextView) holder.getSubView(R.id.tv_subs_manager_title);
        final String title = model.getName();
        tvTitleView.setText(title);
        SkmrSearch.PicInfo picInfo = model.getPic();
        // The placeholder and the error image are both the default head. With an empty URL,
        // nothing is loaded and the icon gets the default head back.
        if (picInfo != null) {
            String picUrl = picInfo.getUrl();
            if (!TextUtils.isEmpty(picUrl)) {
                int errorDraw = R.drawable.iv_default_head;
                ImageLoaderManager.getInstance().loadImageViewLoding(civIconView.getContext(), picUrl,
                        civIconView, errorDraw, errorDraw);
            } else {
                ImageLoaderManager.getInstance().showDefaultImage(civIconView, R.drawable.iv_default_head);
            }
        }

        // The new listener captures this entry and holder and replaces the one set when the row
        // showed its previous entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackEventUtils.trachEvent(holder.itemView.getContext(), "v1_subs_manager_item_click");

                String id = model.getCityCode();

                // For a condition entry whose city code differs from adCode, the dialog is shown
                // and break skips navigation. When the codes match there is no break, so control
                // falls into default and the entry opens like any other. For example, adCode
                // "110000" against city code "310000" shows the dialog, while equal codes
                // navigate.
                switch (model.getType()) {
                    case SUBSCRIPTION_TYPE_CONDTION:
                        if (!id.equals(adCode)) {
                            changeCity(holder.itemView.getContext());
                            break;
                        }
                    default:
                        // The entry's URL serves as the topic id; an empty URL makes the tap do
                        // nothing beyond the tracking event.
                        String itemId = model.getUrl();
                        if (!TextUtils.isEmpty(itemId)) {
                            getNavigator().navigatorSearchResultByTopicId(holder.itemView.getContext(), itemId);
                        }
                        break;
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCancelDialog(v.getContext(), model);
                // Returning true consumes the long press, so the row's click listener is not also
                // triggered.
                return true;
            }
        });
    }

    /**
     * Shows a two-button confirmation dialog in which only the right button acts.
     */
    private void showCancelDialog(final Context context, final SkmrSubscribe.Subscription model) {
        TrackEventUtils.trachEvent(context, "v1_subs_manager_item_longclick");
        CommonDialog disposeDialog = new CommonDialog(context);
        disposeDialog.setDialogContent(context.getString(R.string.dialog_cancel_subs_title))
                .setDialogRightBtnText(context.getString(R.string.dialog_cancel_subs_ok))
                .setDialogLeftBtnText(context.getString(R.string.title_canecl))
                .setOnDialogBtnClickListener(new CommonDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onLeftClick(DialogInterface dialogInterface) {

                    }

                    @Override
                    public void onRightClick(DialogInterface dialogInterface) {
                        // Nothing is reported when no listener is set or the entry has no topic
                        // id, and the delete event is tracked only when the listener was actually
                        // called.
                        String id = model.getTopicId();
                        if (longClickListener != null && !TextUtils.isEmpty(id)) {
                            longClickListener.onItemLongClick(model);
                            TrackEventUtils.trachEvent(context, "v1_subs_manager_item_delete_click");
                        }
                    }
                }).show();
    }

    /**
     * Only informs the user with a single-button dialog naming cityName; no action is attached to
     * its button, and adCode and cityName stay unchanged.
     */
    private void changeCity(Context context) {
        CommonDialog disposeDialog = new CommonDialog(context);
        disposeDialog.setDialogTitle(context.getString(R.string.home_search_change_city))
                .setDialogContent(context.getString(R.string.dialog_subs_content_changecity, cityName))
                .setDialogLeftBtnText(context.getString(R.string.title_know))
                .setSingleBtn(true)
                .setTitleBold(true)
                .show();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_subs_manager;
    }

    /**
     * Both values are read at tap time rather than bind time, so calling this after binding still
     * affects later taps.
     */
    public void setCityInfo(String adCode, String cityName) {
        this.adCode = adCode;
        this.cityName = cityName;
    }

    public void setLongClickListener(onItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface onItemLongClickListener {
        void onItemLongClick(SkmrSubscribe.Subscription model);
    }
}
