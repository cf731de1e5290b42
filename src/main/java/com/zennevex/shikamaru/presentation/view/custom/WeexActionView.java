/*
 * Renders an array of Weex actions as a row of tappable icons and text labels, and reports each
 * tap back to the Weex instance. createChildView clears any earlier children and rebuilds the row
 * in array order. Icons load either from app assets or through ImageLoaderManager. Each child's
 * click goes through fireGlobalEvent, which sends the action's fields to the instance as an
 * "onActionClicked" global event.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.ActionType;
import com.zennevex.shikamaru.presentation.utils.DensityUtils;
import com.orhanobut.logger.Logger;
import com.taobao.weex.WXSDKInstance;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class WeexActionView extends LinearLayout {
    /**
     * Compared against ActionType.type with the constant first, so any other type, including null,
     * produces no child.
     */
    private static String ICON = "ICON";
    private static String TEXT = "TEXT";

    private int             height;
    private int             imageHeight;
    private int             margin;

    public WeexActionView(Context context) {
        this(context, null);
    }

    public WeexActionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sizes are converted once here through DensityUtils.dip2px: icons are squares of 32, and each
     * child gets a gap of 8 on its left and right.
     */
    public WeexActionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageHeight = DensityUtils.dip2px(context, 32);
        height = DensityUtils.dip2px(context, 45);
        margin = DensityUtils.dip2px(context, 8);
    }

    public void createChildView(final  WXSDKInstance wxInstance, ActionType[] actions) {
        // Centers children vertically; with LinearLayout's default horizontal orientation, the
        // actions form a row.
        setGravity(Gravity.CENTER_VERTICAL);
        // Rebuilds from scratch, so calling again with a new array replaces the old buttons
        // instead of appending to them.
        if (getChildCount() > 0) {
            this.removeAllViews();
        }
        for (final ActionType actionType : actions) {
            if (ICON.equals(actionType.type)) {
                String icon = actionType.content;
                final ImageView imageView = new ImageView(this.getContext());
                if (icon.startsWith("shikamaru://weex/resource/")) {
                    // bundled icon: load from assets
                    try {
                        String url = icon.replaceAll("shikamaru://weex/resource/", "");
                        // try-with-resources closes the stream. A missing asset throws and is only
                        // logged, and undecodable data yields no bitmap; either way the ImageView
                        // is still added below, empty but clickable.
                        try (InputStream inputStream = this.getContext().getAssets().open(url)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            imageView.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        Logger.e(e.toString());
                    }
                } else {
                    String url = icon;
                    // A scheme-relative address starting with "//" gets "https:" prepended before
                    // loading.
                    if (url.startsWith("//")) {
                        url = "https:" + icon;
                    }
                    // The bitmap is set only in onSuccess, and onFailure leaves the view blank;
                    // the ImageView is added below whether or not loading succeeds.
                    ImageLoaderManager.getInstance().loadImage(getContext(), url, new ImageLoaderManager.ImageLoadCallback() {
                        @Override public void onSuccess(Bitmap result) {
                            imageView.setImageBitmap(result);
                        }

                        @Override public void onFailure() {

                        }
                    });
                }

                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                LinearLayout.LayoutParams ivLayout = new LinearLayout.LayoutParams(imageHeight, imageHeight);
                ivLayout.setMargins(margin, 0, margin, 0);
                this.addView(imageView, ivLayout);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        fireGlobalEvent(wxInstance, actionType);
                    }
                });
            } else if (TEXT.equals(actionType.type)) {
                // A missing color falls back to black and missing content to an empty label.
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // which ends the rebuild with only the earlier actions added.
                String color = actionType.color == null ? "#000000" : actionType.color;
                String text = actionType.content == null ? "" : actionType.content;
                TextView textView = new TextView(this.getContext());
                textView.setText(text);
                textView.setTextColor(Color.parseColor(color));
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textViewParams.setMargins(margin, 0, margin, 0);
                textView.setLayoutParams(textViewParams);
                this.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        fireGlobalEvent(wxInstance, actionType);
                    }
                });
            }
        }
    }

    /**
     * Fields are passed as they are, so null fields arrive as null entries in the event data; the
     * Weex page must listen for the "onActionClicked" global event to receive them.
     */
    private void fireGlobalEvent(WXSDKInstance wxInstance, ActionType action) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", action.type);
        data.put("content", action.content);
        data.put("name", action.name);
        data.put("color", action.color);
        wxInstance.fireGlobalEventCallback("onActionClicked", data);
    }

}
