/*
 * A home-screen header with a current-city label and a search field, whose background fades from
 * transparent to opaque white as content scrolls. The constructor reads a show type from XML, then
 * inflates the header layout and binds its views. For show type 0 it also applies margins, a
 * fixed-height bar aligned to the bottom, and hides the bottom divider. Taps on the city or search
 * view are logged as tracking events and passed to an OnSearchListener, and gradient takes the
 * current scroll offset from the host.
 */
package com.zennevex.shikamaru.presentation.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.utils.TrackEventUtils;

public class HomeSearchTitleBar extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.ll_home_search_divider)
    View mDividerView;
    @BindView(R.id.tv_search_current_city)
    TextView mTvCityView;
    @BindView(R.id.tv_home_search)
    TextView mTvSearchView;
    @BindView(R.id.layout_view)
    View mRootView;
    @BindView(R.id.v_home_search_divider)
    View mBottomDividerView;
    private OnSearchListener onSearchListener;
    /**
     * Set in init, so init must run before initView, which branches on it.
     */
    private int showType;


    public HomeSearchTitleBar(Context context) {
        this(context, null);
    }

    public HomeSearchTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSearchTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initView(context);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeSearchStyle);
        // Defaults to 0 when the attribute is missing, which selects the margin layout below.
        showType = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    private void initView(Context context) {
        // Inflated with no parent, so the layout params set below are attached by hand before the
        // view is added.
        View rootView = View.inflate(context, R.layout.view_home_search_head, null);
        ButterKnife.bind(this, rootView);
        if (showType == 0) {
            float btn_h = context.getResources().getDimension(R.dimen.shikamaru_px_32_w750);
            int margin = (int) btn_h;
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // The same margin on all four sides, taken from a dimension resource and truncated to
            // whole pixels.
            layoutParams.setMargins(margin, margin, margin, margin);
            rootView.setLayoutParams(layoutParams);

            LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    (int) context.getResources().getDimension(R.dimen.shikamaru_px_80_w750));
            layoutParams2.addRule(ALIGN_PARENT_BOTTOM);
            mRootView.setLayoutParams(layoutParams2);

            mBottomDividerView.setVisibility(GONE);
        }

        addView(rootView);
        mTvCityView.setOnClickListener(this);
        mTvSearchView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored and no tracking event is sent.
        if (onSearchListener != null) {
            int i = v.getId();
            if (i == R.id.tv_search_current_city) {
                TrackEventUtils.trachEvent(getContext(), "v1_home_city_click");
                // Passes the city text exactly as it is displayed.
                onSearchListener.onCityClick(mTvCityView.getText().toString());
            } else if (i == R.id.tv_home_search) {
                TrackEventUtils.trachEvent(getContext(), "v1_home_search_click");
                onSearchListener.onSearch();
            }
        }
    }

    public void setCityTitle(String title) {
        mTvCityView.setText(title);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.onSearchListener = listener;
    }

    public TextView getCityView() {
        return mTvCityView;
    }

    /**
     * This overrides View.getRootView, so callers get the bound layout_view child, not the top of
     * the window's view hierarchy.
     */
    @Override
    public View getRootView() {
        return mRootView;
    }


    /**
     * Alpha grows linearly with scrollY: with a height of 200, a scrollY of 50 gives 50/200 =
     * 0.25, times 255 = 63.75, cast to alpha 63. Offsets at or below 0 are fully transparent, and
     * offsets at or beyond height are opaque white.
     */
    public void gradient(int scrollY, int height) {
        if (scrollY < height) {
            float i = 0F;
            if (scrollY <= 0) {
                i = 0F;
            } else {
                // Adding 0F forces float division; integer division would give 0 for every scrollY
                // below height.
                float scale = scrollY / (height + 0F);
                i = scale * 255;
            }
            mRootView.setBackgroundColor(Color.argb((int) i, 255, 255, 255));
        } else {
            mRootView.setBackgroundColor(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * The host implements this to react to the two clickable areas.
     */
    public interface OnSearchListener {
        void onSearch();

        void onCityClick(String cityName);
    }
}
