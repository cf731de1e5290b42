/*
 * Binds the rows of a subscription list that mixes section titles with entries. getItemViewType
 * returns the model's itemType, which getItemLayoutId maps to a layout and onBindData uses to pick
 * setTitle for type 3 or setInfo for types 1 and 2. setInfo fills the texts, opens the entry's URL
 * on tap, sets the divider's left indent from the positions given to setDividerShort, and loads
 * the picture.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.SubscriptionDataModel;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class BindSubscriptionDataImpl implements CommonAdapter.OnMultiTypeBindDataInterface<SubscriptionDataModel> {

    /**
     * Adapter positions whose divider runs full width; when null or empty, dividers keep the
     * margins they were inflated with.
     */
    private List<Integer> dividerShort;
    /**
     * Left indent in pixels for all other dividers, read once from the dimension resource; the
     * cast to int drops any fraction.
     */
    private int margin;

    @Inject
    BindSubscriptionDataImpl(Context context) {
        margin = (int) context.getResources().getDimension(R.dimen.shikamaru_px_32_w750);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Types 1 and 2 share the entry layout, while 3 and any unknown type get the title layout.
        int layoutId = R.layout.item_subscription_title;
        if (viewType == 1) {
            layoutId = R.layout.item_subscription_agent;
        } else if (viewType == 2) {
            layoutId = R.layout.item_subscription_agent;
        } else if (viewType == 3) {
            layoutId = R.layout.item_subscription_title;
        }
        return layoutId;
    }

    @Override
    public int getItemViewType(SubscriptionDataModel model) {
        return model.itemType;
    }


    public void setDividerShort(List<Integer> dividerShort) {
        this.dividerShort = dividerShort;
    }

    @Override
    public void onBindData(SubscriptionDataModel model, CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        // A type other than 1, 2 or 3 is given the title layout but is not bound at all.
        if (model.itemType == 3) {
            //title
            setTitle(model, holder);
        } else if (model.itemType == 1) {
            setInfo(model, holder, commonAdapter);
        } else if (model.itemType == 2) {
            setInfo(model, holder, commonAdapter);
        }
    }

    private void setInfo(final SubscriptionDataModel model, final CommonViewHolder holder, CommonAdapter commonAdapter) {
        try {
            TextView titleView = (TextView) holder.getSubView(R.id.iv_item_subscription_title);
            TextView subTitleView = (TextView) holder.getSubView(R.id.iv_item_subscription_subtitle);
            titleView.setText(model.name);
            subTitleView.setText(model.subName);

            //添加点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(model.url)){
                        new Navigator().weexNavigator(holder.itemView.getContext(),model.url);
                    }
                }
            });

            if (dividerShort != null && dividerShort.size() > 0) {
                View dividerView = holder.getSubView(R.id.iv_item_subscription_divider);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dividerView.getLayoutParams();
                // A position listed in dividerShort gets a left margin of 0 and any other position
                // gets margin; with dividerShort [0, 5], row 5 is flush and row 4 is indented.
                layoutParams.setMargins(dividerShort.contains(holder.getAdapterPosition()) ? 0 : margin, 0, 0, 0);
                dividerView.setLayoutParams(layoutParams);
            }

            ImageView imageView = (ImageView) holder.getSubView(R.id.iv_item_subscription_pic);
            // The picture loads last, so a null pic skips only this step before the catch.
            ImageLoaderManager.getInstance().loadImageView(imageView.getContext(), model.pic.getUrl(), imageView);
        } catch (NullPointerException e) {
            Logger.e(e.toString());
        }
    }

    private void setTitle(SubscriptionDataModel model, CommonViewHolder holder) {
        TextView textView = (TextView) holder.getSubView(R.id.tv_item_subscription_title);
        textView.setText(model.name);
    }
}
