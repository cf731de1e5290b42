/*
 * Binds one action sheet row: it sets the row text, loads the icon according to the form of its
 * URL, and fires an ActionSheetClickEvent carrying the row's model when the row is tapped. Icon
 * URLs can name an app asset, a drawable resource id, or anything else, which goes to the shared
 * image loader.
 */
package com.zennevex.shikamaru.presentation.view.adapter.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.event.ActionSheetClickEvent;
import com.zennevex.shikamaru.presentation.manager.EventManager;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.ActionSheetItemType;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.adapter.CommonViewHolder;
import com.orhanobut.logger.Logger;

import java.io.InputStream;

public class BindActionSheetDataImpl implements CommonAdapter.OnBindDataInterface<ActionSheetItemType> {
    @Override
    public void onBindData(final ActionSheetItemType model, final CommonViewHolder holder, int type, CommonAdapter commonAdapter) {
        ImageView imageView = (ImageView) holder.getSubView(R.id.iv_item_action);
        TextView textView = (TextView) holder.getSubView(R.id.tv_item_action);
        textView.setText(model.text);
        String url = model.icon;
        // With this prefix, whatever follows it is used as a path inside the app's assets.
        String assets = "shikamaru://weex/resource/";
        try {
            // A null icon URL throws here; the outer catch logs the exception, and the click
            // listener below is still attached.
            if (url.startsWith(assets)) {
                // a missing or unreadable asset just leaves the icon unset
                try {
                    url = url.replaceAll(assets, "");
                    try (InputStream is = imageView.getContext().getAssets().open(url)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                        imageView.setImageBitmap(bitmap);
                    }
                } catch (Exception ignored) {
                }
            } else if (url.startsWith(("shikamaru://drawable/"))) {
                // The rest of the URL must be a decimal resource id; anything else makes parseInt
                // throw, which the outer catch logs, leaving the icon unset.
                url = url.replaceAll("shikamaru://drawable/", "");
                imageView.setImageResource(Integer.parseInt(url));
            } else {
                // Any other URL, such as a web address, is passed unchanged to the shared image
                // loader.
                ImageLoaderManager.getInstance().loadImageView(imageView.getContext(),
                        url, imageView);
            }
        } catch (Exception ex) {
            Logger.e(ex.toString());
        }
        // The listener is set again on every bind, so a recycled row always fires with its current
        // model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventManager.fire(new ActionSheetClickEvent(model));
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_action_sheet;
    }
}
