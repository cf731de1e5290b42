/*
 * Renders a placeholder page from an InfoPageType: a title, a description, an icon and, for local
 * page types, an optional retry control. The constructors inflate the shared layout into this view
 * and bind the four child views; setData then fills them. The icon source is chosen by the prefix
 * of the icon string: an app asset path decoded right away, a network URL loaded asynchronously
 * through ImageLoaderManager, or else a drawable resource id carried by a LocalInfoPageType. A
 * retry click goes to whichever OnRetryCallBack is set at the moment of the click.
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

public class EmptyLayout extends LinearLayout {


    @BindView(R.id.tv_title)
    TextView titleView;
    @BindView(R.id.tv_content)
    TextView contentView;
    @BindView(R.id.iv_icon)
    ImageView iconView;
    @BindView(R.id.tv_retry)
    View retryView;

    /**
     * Read when the retry view is clicked, not when setData runs, so setOnRetryCallBack may be
     * called before or after setData; while it is null, retry clicks do nothing.
     */
    private OnRetryCallBack onRetryCallBack;


    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this as parent, the layout's views attach directly under this LinearLayout and the
        // returned rootView is this view itself, so the background set below applies to the whole
        // component.
        View rootView = View.inflate(context, R.layout.layout_common_empty, this);
        // Binding has to happen before setData, which reads the bound fields.
        ButterKnife.bind(this, rootView);
        setOrientation(VERTICAL);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * A null type leaves every child unchanged; for non-local types the retry view keeps whatever
     * visibility it already had.
     */
    public void setData(InfoPageType type) {
        if (type != null) {
            if (type instanceof LocalInfoPageType) {
                // Only a LocalInfoPageType whose type field equals 1 shows the retry view; any
                // other value hides it.
                if (((LocalInfoPageType) type).type == 1) {
                    retryView.setVisibility(View.VISIBLE);
                    // Each call installs a new listener that replaces the previous one.
                    retryView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onRetryCallBack != null) {
                                onRetryCallBack.callBack();
                            }
                        }
                    });
                } else {
                    retryView.setVisibility(View.GONE);
                }
            }

            if (titleView != null) {
                titleView.setText(type.title);
            }

            if (contentView != null) {
                contentView.setText(type.description);
            }

            if (iconView != null) {

                String url = type.icon;
                if (url.startsWith("shikamaru://weex/resource/")) {
                    try {
                        // replaceAll treats its first argument as a regex; this prefix has no
                        // metacharacters, so every occurrence is simply removed.
                        String resUrl = url.replaceAll("shikamaru://weex/resource/", "");
                        // try-with-resources closes the asset stream after decoding; a missing
                        // asset or a decode error is logged below and the icon keeps its old
                        // image.
                        try (InputStream open = getContext().getAssets().open(resUrl)) {
                            Bitmap bitmap = BitmapFactory.decodeStream(open);
                            iconView.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        Logger.e(e.toString());
                    }
                } else if (url.startsWith("http") || url.startsWith("//")) {
                    String temp = url;
                    if (url.startsWith("//")) {
                        temp = "https:" + url;
                    }
                    // The load is asynchronous and the bitmap is set only in onSuccess, so on
                    // failure the icon keeps its previous image.
                    ImageLoaderManager.getInstance().loadImage(getContext(), temp, new ImageLoaderManager.ImageLoadCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            iconView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else if (type instanceof LocalInfoPageType) {
                    // Fallback for icon strings with neither prefix, used only for local types; a
                    // resId of 0 means there is no resource, and it is skipped.
                    int resId = ((LocalInfoPageType) type).resId;
                    if (resId != 0) {
                        iconView.setImageResource(resId);
                    }
                }
            }
        }
    }

    public void setOnRetryCallBack(OnRetryCallBack onRetryCallBack) {
        this.onRetryCallBack = onRetryCallBack;
    }


    /**
     * Single-method callback fired by the retry view's click listener.
     */
    public interface OnRetryCallBack {
        void callBack();
    }
}
