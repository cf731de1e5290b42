/*
 * Binds one picture of a gallery row. It loads a resized version of the picture and shows a bottom
 * bar with a photo-type tag and agent name when either is present. A tap opens a full-screen
 * preview, which receives the list passed to the constructor together with the position the item
 * carries, not the adapter position.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.zennevex.shikamaru.presentation.model.UnitGalleryModel;
import com.zennevex.shikamaru.presentation.view.activity.PicturePreviewActivity;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;
import java.util.Locale;

public class BindUnitGalleryPicImpl implements CommonAdapter.OnBindDataInterface<UnitGalleryModel.UnitGalleryItem<SkmrSearch.PicDetailInfo>> {
    /**
     * Shared list handed unchanged to every preview launch.
     */
    private final ArrayList<SuscribeBannerModel> mData;
    /**
     * Labels indexed by photo type value; index 0 is never shown.
     */
    private String[] photoTypes;

    public BindUnitGalleryPicImpl(ArrayList<SuscribeBannerModel> data, String[] photoTypes) {
        mData = data;
        this.photoTypes = photoTypes;
    }

    @Override
    public void onBindData(final UnitGalleryModel.UnitGalleryItem<SkmrSearch.PicDetailInfo> model, final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        final ImageView imageView = (ImageView) holder.getSubView(R.id.iv_unit_gallery_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        final SkmrSearch.PicDetailInfo picDetailInfo = model.getData();
        // The requested size is the image view's layout width and height as declared, not its
        // measured size.
        String imageUrl = handleImageUrl(picDetailInfo.getUrl(), layoutParams.width, layoutParams.height);
        ImageLoaderManager.getInstance().loadImageView(imageView, imageUrl, R.drawable.ic_unit_default);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPhotoActivity(v.getContext(), imageView, model.getPosition());
            }
        });

        View bottomView = holder.getSubView(R.id.rl_unit_gallery_bottom);
        TextView tagView = (TextView) holder.getSubView(R.id.tv_photo_tag);
        TextView agentNameView = (TextView) holder.getSubView(R.id.tv_photo_agent);

        int photoType = picDetailInfo.getPhotoTypeValue();

        // The bar is hidden only when there is neither an agent name nor a positive photo type.
        if (TextUtils.isEmpty(picDetailInfo.getAgentName())
                && photoType <= 0) {
            bottomView.setVisibility(View.GONE);
        } else {
            bottomView.setVisibility(View.VISIBLE);

            // Only types from 1 to photoTypes.length - 1 get a tag; with four labels, type 3 shows
            // photoTypes[3] and type 4 hides the tag.
            if (photoType > 0 && photoType < photoTypes.length) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(photoTypes[photoType]);
            } else {
                tagView.setVisibility(View.GONE);
            }

            String agentName = picDetailInfo.getAgentName();
            if (!TextUtils.isEmpty(agentName)) {
                agentNameView.setText(agentName);
            } else {
                // Set explicitly so a recycled row does not keep the previous picture's agent
                // name.
                agentNameView.setText("");
            }
        }
    }

    private void startPhotoActivity(Context context, ImageView imageView, int pos) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        // The extra keys are "picUrls" and "postion", spelled exactly so, and the receiving side
        // must use the same spelling.
        intent.putExtra("picUrls", mData);
        intent.putExtra("postion", pos);
        context.startActivity(intent);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_unit_gallery_pic;
    }

    /**
     * @param imageUrl     原图Url
     * @param imageViewWid imageView宽
     * @param imageViewHei imageView高
     */
    private String handleImageUrl(String imageUrl, int imageViewWid, int imageViewHei) {
        // Appends a resize suffix to the original URL; for "a/b.jpg" at 300 by 200, the result is
        // "a/b.jpg/resize,m_mfit,w_300,h_200,limit_0".
        return String.format(Locale.getDefault(), "%s/resize,m_mfit,w_%d,h_%d,limit_0", imageUrl, imageViewWid, imageViewHei);
    }
}
