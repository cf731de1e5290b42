/*
 * Shows a swipeable photo banner inside a Weex page. The host view is an inflated layout whose
 * ViewPager is bound to a SuscribeBannerAdapter, with a count label, a "live" label and a tag view
 * beside it. Items arrive either as a JSON string on the "photos" property or as a list on the
 * "data" prop, and both paths go through showBanner. showBanner copies the items into this.list,
 * feeds the adapter, records size and fills the labels for item 0. onPageSelected later fills the
 * same labels for the selected page from this.list.
 */
package com.zennevex.shikamaru.weex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.R;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.zennevex.shikamaru.presentation.view.adapter.SuscribeBannerAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.utils.WXUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeBannerView extends WXComponent<View> {
    private SuscribeBannerAdapter bannerLoopAdapter;
    private TextView tvNumView;
    private TextView tvTruePhotoView;
    /**
     * Must hold the same items in the same order as the adapter, because onPageSelected indexes it
     * with the pager position; showBanner keeps the two in step.
     */
    private List<SuscribeBannerModel> list = new ArrayList<>();
    /**
     * Denominator of the count label; it is reset to 0 when the banner is emptied.
     */
    private int size;
    private TextView tvTagView;
    private View tagView;

    public SubscribeBannerView(WXSDKInstance instance, WXDomObject dom,
                               WXVContainer parent, String instanceId, boolean isLazy) {
        super(instance, dom, parent, instanceId, isLazy);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        View rootView = View.inflate(context, R.layout.view_weex_banner, null);
        ViewPager rollPagerView = (ViewPager) rootView.findViewById(R.id.vp_banner_page);
        tagView = rootView.findViewById(R.id.ll_banner_tag);
        tvTagView = (TextView) rootView.findViewById(R.id.tv_photo_tag);
        //设置adapter
        bannerLoopAdapter = new SuscribeBannerAdapter();
        rollPagerView.setAdapter(bannerLoopAdapter);
        // The listener is registered before the count and live labels are looked up below, hence
        // their null checks; both are assigned before this method returns.
        rollPagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tvNumView!=null) {
                    // Positions start at 0, so position 2 of 5 items shows "3/5".
                    tvNumView.setText((position+1)+"/"+size);
                }
                if (tvTruePhotoView!=null) {
                    // A non-empty live text shows the label with that text; otherwise the label is
                    // hidden.
                    if (!TextUtils.isEmpty(list.get(position).live)) {
                        showTrueView();
                        tvTruePhotoView.setText(list.get(position).live);
                    }else {
                        hideTrueView();
                    }
                }
                String tag = list.get(position).tag;
                if (!TextUtils.isEmpty(tag)){
                    if (tagView!=null){
                        tagView.setVisibility(View.VISIBLE);
                        // tvTagView is found together with tagView, so the tagView check covers
                        // both.
                        tvTagView.setText(tag);
                    }
                }else {
                    if (tagView!=null){
                        tagView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvNumView = (TextView) rootView.findViewById(R.id.tv_banner_num);
        tvTruePhotoView = (TextView) rootView.findViewById(R.id.tv_banner_true);
        return rootView;
    }

    @Override
    protected boolean setProperty(String key, Object param) {
        switch (key) {
            case "photos":
                // The property value is read as a string and parsed with Gson; malformed JSON
                // throws out of setProperty.
                String paramString = WXUtils.getString(param, "");
                Gson gson = new Gson();
                List<SuscribeBannerModel> list = gson.fromJson(paramString, new TypeToken<List<SuscribeBannerModel>>() {
                }.getType());
                showBanner(list);
                // Returning true stops the base class from handling "photos" again.
                return true;
        }
        return super.setProperty(key, param);
    }

    @WXComponentProp(name = "data")
    public void showBanner(List<SuscribeBannerModel> list) {
        // Clearing first makes this call replace the held items rather than append to them; a null
        // list leaves this.list empty.
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        // Null or empty input only empties the adapter and sets size to 0; the count, live and tag
        // views keep their last text and visibility.
        if (list != null && list.size() > 0) {
            if (bannerLoopAdapter != null) {
                bannerLoopAdapter.setBannerDatas(list);
            }
            size = list.size();
            if (tvNumView != null) {
                // Resets the count to the first item, so 4 items show "1/4".
                tvNumView.setText("1/" + size);
            }
            if (tvTruePhotoView != null) {
                if (size > 0) {
                    if (!TextUtils.isEmpty(list.get(0).live)) {
                        showTrueView();
                        tvTruePhotoView.setText(list.get(0).live);
                    }else {
                        hideTrueView();
                    }
                }

            }
            // The tag is read from item 0, mirroring what onPageSelected does for later pages.
            String tag = list.get(0).tag;
            if (!TextUtils.isEmpty(tag)){
                if (tagView!=null){
                    tagView.setVisibility(View.VISIBLE);
                    tvTagView.setText(tag);
                }
            }else {
                if (tagView!=null){
                    tagView.setVisibility(View.GONE);
                }
            }
        } else {
            if (bannerLoopAdapter != null) {
                bannerLoopAdapter.setBannerDatas(new ArrayList<SuscribeBannerModel>());
            }
            size = 0;
        }
    }

    private void showTrueView() {
        // Visibility is changed only when it differs. hideTrueView acts only on a VISIBLE label,
        // so an INVISIBLE one is left as it is.
        if (tvTruePhotoView != null && tvTruePhotoView.getVisibility() != View.VISIBLE) {
            tvTruePhotoView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTrueView() {
        if (tvTruePhotoView != null && tvTruePhotoView.getVisibility() == View.VISIBLE) {
            tvTruePhotoView.setVisibility(View.GONE);
        }
    }
}
