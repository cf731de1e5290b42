/*
 * Feeds a looping banner pager from a list of banner models. Each page is a new full-size
 * ImageView whose picture loads asynchronously from the model's URL, falling back to a default
 * drawable. A tap logs a tracking event and hands the model to the registered listener.
 * setBannerDatas replaces the list and refreshes the pager, and getRealCount reports how many
 * distinct banners there are.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.HomeBannerModel;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BannerLoopAdapter extends LoopPagerAdapter {

    /**
     * The adapter's own copy of the banners; setBannerDatas refills it in place rather than
     * reassigning it.
     */
    private List<HomeBannerModel> datas = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    public BannerLoopAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public View getView(final ViewGroup container, int position) {
        final ImageView view = new ImageView(container.getContext());
        final HomeBannerModel model = datas.get(position);
        String picUrl = model.getPicUrl();
        // A null or empty URL skips loading and shows the default banner at once.
        if (TextUtils.isEmpty(picUrl)) {
            view.setImageResource(R.drawable.ic_banner_default);
        } else {
            // The callback holds this view, so the image lands on it whenever loading finishes; a
            // failure shows the default banner.
            ImageLoaderManager.getInstance().loadImage(container.getContext(), model.getPicUrl(), new ImageLoaderManager.ImageLoadCallback() {

                @Override
                public void onSuccess(Bitmap resource) {
                    view.setImageBitmap(resource);
                }

                @Override
                public void onFailure() {
                    view.setImageResource(R.drawable.ic_banner_default);
                }
            });
        }
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing, and no tracking event is logged
                // either.
                if (onItemClickListener != null) {
                    TrackEventUtils.trachEvent(container.getContext(), "v1_home_banner_click");
                    onItemClickListener.onBannerItemClicked(model);
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return datas.size();
    }

    /**
     * Copies the given items, so later changes to the caller's list do not reach the pager; a null
     * list throws from addAll.
     */
    public void setBannerDatas(List<HomeBannerModel> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onBannerItemClicked(HomeBannerModel bannerModel);
    }
}
