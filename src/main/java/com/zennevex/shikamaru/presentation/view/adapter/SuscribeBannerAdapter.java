package com.zennevex.shikamaru.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.zennevex.shikamaru.presentation.view.activity.PicturePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo pager of the Weex "fjk-slider" component (SubscribeBannerView): one full-size picture per
 * page, in order and without looping, so the pager position is the photo's index. Tapping a photo
 * opens all of them in PicturePreviewActivity at that photo.
 */
public class SuscribeBannerAdapter extends PagerAdapter {

    private final ArrayList<SuscribeBannerModel> datas = new ArrayList<>();

    public SuscribeBannerAdapter() {
    }

    /**
     * Copies the photos (null clears them) and rebuilds the pages.
     */
    public void setBannerDatas(List<SuscribeBannerModel> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final Context context = container.getContext();
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        SuscribeBannerModel model = datas.get(position);
        String src = model == null ? null : model.src;
        if (TextUtils.isEmpty(src)) {
            view.setImageResource(R.drawable.ic_banner_default);
        } else {
            if (src.startsWith("//")) {
                src = "https:" + src;
            }
            ImageLoaderManager.getInstance().loadImageView(context, src, view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPreview(context, position);
            }
        });
        container.addView(view);
        return view;
    }

    private void openPreview(Context context, int position) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        // PicturePreviewActivity reads "picUrls" and the start page under "postion".
        ArrayList<SuscribeBannerModel> picUrls = new ArrayList<>(datas);
        intent.putExtra("picUrls", picUrls);
        intent.putExtra("postion", position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pages are made anew after a data change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
