/*
 * Shows a placeholder for an empty or failed page: a title, a description, an icon and an optional
 * retry button, all taken from an InfoPageType. Construction inflates the layout into this view
 * and binds the fields. setData picks the icon source from the icon string's prefix: an asset
 * path, a network URL, or otherwise a drawable id from a LocalInfoPageType. Retry taps go to the
 * callback set through setOnRetryCallBack, which is read at tap time, so it may be set before or
 * after setData.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.InfoPageType;
import com.zennevex.shikamaru.presentation.model.LocalInfoPageType;
import com.orhanobut.logger.Logger;

import java.io.InputStream;

public class SubsEmptyLayout extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_content)
    TextView contentView;
    @BindView(R.id.iv_icon)
    ImageView iconView;
    @BindView(R.id.tv_retry)
    TextView retryView;

    private OnRetryCallBack onRetryCallBack;

    public SubsEmptyLayout(Context context) {
        this(context, null);
    }

    public SubsEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubsEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v = View.inflate(context, R.layout.layout_subs_empty, this);
        // Inflating with this view as root returns the view itself, so the fields are looked up in
        // its own tree through SubsEmptyLayout_ViewBinding.
        ButterKnife.bind(this, v);
        setOrientation(LinearLayout.VERTICAL);
        // v is this layout, so the white background covers the whole placeholder.
        v.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void setData(InfoPageType type) {
        if (type != null) {
            //set retry layout if has retry button
            if (type instanceof LocalInfoPageType) {
                // Type 1 shows the retry button; any other local type hides it. Types that are not
                // LocalInfoPageType leave its visibility unchanged.
                if (((LocalInfoPageType) type).type == 1) {
                    retryView.setVisibility(VISIBLE);
                    retryView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onRetryCallBack != null) {
                                onRetryCallBack.callBack();
                            }
                        }
                    });
                    // A null tip keeps the button's current label.
                    if (((LocalInfoPageType) type).tip != null) {
                        retryView.setText(((LocalInfoPageType) type).tip);
                    }
                } else {
                    //无跳转
                    retryView.setVisibility(GONE);
                }
            }

            if (titleView != null) {
                titleView.setText(type.title);
            }
            if (contentView != null) {
                contentView.setText(type.description);
            }
            if (iconView != null) {
                // icon must not be null here, because startsWith is called on it directly.
                String url = type.icon;
                if (url.startsWith("shikamaru://weex/resource/")) {
                    //from local asset file
                    try {
                        String resUrl = url.replaceAll("shikamaru://weex/resource/", "");
                        // The stream is closed automatically, and any failure, such as a missing
                        // asset, is logged and leaves the icon unchanged.
                        try (InputStream inputStream = getContext().getAssets().open(resUrl)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            iconView.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        Logger.e(e.toString());
                    }
                } else if (url.startsWith("http") || url.startsWith("//")) {
                    //load image from network
                    url = url.startsWith("//") ? ("https:" + url) : url;
                    ImageLoaderManager.getInstance().loadImage(getContext(), url, new ImageLoaderManager.ImageLoadCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            iconView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                } else {
                    //from local drawable resource
                    if (type instanceof LocalInfoPageType) {
                        // Any other icon string falls back to the drawable id; 0 means there is
                        // none, so the current image stays.
                        int resId = ((LocalInfoPageType) type).resId;
                        if (resId != 0) {
                            iconView.setImageResource(resId);
                        }
                    }
                }
            }
        }
    }

    public void setOnRetryCallBack(OnRetryCallBack onRetryCallBack) {
        this.onRetryCallBack = onRetryCallBack;
    }


    public interface OnRetryCallBack {
        void callBack();
    }

}
