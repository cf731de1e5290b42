/*
 * Full-screen image gallery opened with a serializable list of banner models and a starting
 * position. onCreate binds the views, reads the extras and sets up a pager whose adapter creates
 * one zoomable PhotoView per image. After a 300 ms delay it fills the counter, agent label, photo
 * details and title for the starting page, and onPageSelected repeats those updates whenever the
 * user swipes to another page. Tapping an image closes the screen, and tapping the agent label
 * navigates to that banner's agentUrl. onDestroy cancels the delayed task and clears the bindings.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.manager.ImageLoaderManager;
import com.zennevex.shikamaru.presentation.model.SuscribeBannerModel;
import com.zennevex.shikamaru.presentation.navigation.Navigator;
import com.zennevex.shikamaru.presentation.view.adapter.impl.BindBannerTagDataImpl;
import com.zennevex.shikamaru.presentation.view.custom.TitleBar;
import com.github.chrisbanes.photoview.FixMultiViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PicturePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tag binder kept in step with the current page; each use first checks it for null.
     */
    @Inject
    BindBannerTagDataImpl bindBannerTagDataImpl;

    @BindView(R.id.viewpager)
    FixMultiViewPager mFmPageView;

    @BindView(R.id.tv_banner_true)
    TextView mTvTruePhotoView;

    @BindView(R.id.fl_banner_true)
    View mFlTruePhotoView;

    @BindView(R.id.tv_banner_num)
    TextView mTvNumView;

    @BindView(R.id.tv_banner_photo_device)
    TextView mTvDeviceView;

    @BindView(R.id.tv_banner_photo_time)
    TextView mTvTimeView;

    @BindView(R.id.tv_banner_photo_location)
    TextView mTvLocationView;

    @BindView(R.id.rl_banner_photo_info)
    View mRlInfoView;

    @BindView(R.id.tb_title)
    TitleBar mTbTitleView;

    private Unbinder unbinder;

    /**
     * Images in pager order; the adapter holds this same list, so indices in both agree.
     */
    private ArrayList<SuscribeBannerModel> picUrls;
    /**
     * Starting page index, 0 if the extra is absent.
     */
    private int pos;
    /**
     * Image count, set only by the delayed initial task.
     */
    private int size;
    /**
     * Kept so onDestroy can remove it from the pager's queue if the activity goes away before the
     * delay ends.
     */
    private Runnable initDataTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview);
        // Views are bound before anything else because initViewPager and the delayed task both use
        // them.
        unbinder  = ButterKnife.bind(this);
        initArgs();
        initViewPager();
        initData();
    }

    private void initArgs() {
        Intent intent = getIntent();
        picUrls = (ArrayList<SuscribeBannerModel>)intent.getSerializableExtra("picUrls");
        // The starting index is read under the key "postion", so callers must use exactly that
        // key.
        pos =intent.getIntExtra("postion",0);
        // A null or empty list ends the activity, since every page update indexes into it.
        if (picUrls ==null || picUrls.size()<=0) {
            finish();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (mTvNumView !=null){
            // Positions are 0-based, so position 2 of 5 shows "3/5".
            mTvNumView.setText(position + 1 + "/" + picUrls.size());

        }
        if (bindBannerTagDataImpl !=null) {
            bindBannerTagDataImpl.setCurrentItem(position);
        }
        // position comes from the pager, whose page count equals the list size.
        SuscribeBannerModel banner = picUrls.get(position);
        // The agent label appears only when both photo type and agent name are present, shown as
        // "agentName·photoType"; otherwise it is made invisible.
        if (mTvTruePhotoView !=null && !TextUtils.isEmpty(banner.photoType)&& !TextUtils.isEmpty(banner.agentName)) {
            showTrueView();
            mTvTruePhotoView.setText(banner.agentName + "·" +banner.photoType);
        } else {
            hideTrueView();
        }

        setPhotoInfo(banner);

        String tag = banner.tag;
        if (!TextUtils.isEmpty(tag)){
            mTbTitleView.setTitleText(tag);
        }else {
            // A single space overwrites the previous page's title when this banner has no tag.
            mTbTitleView.setTitleText(" ");

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initViewPager(){
        mFmPageView.setAdapter(new IntruderViewPagerAdapter(picUrls));
        // Keeps up to three pages on each side of the current one alive, so nearby images stay
        // loaded while swiping.
        mFmPageView.setOffscreenPageLimit(3);
        // The listener is registered only after this jump, so it does not trigger onPageSelected;
        // the delayed task in initData fills the UI for the first page instead.
        mFmPageView.setCurrentItem(pos);
        mFmPageView.setOnPageChangeListener(this);
        mFlTruePhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the pager's current item at click time, so the label opens the agent page
                // for the image currently on screen.
                SuscribeBannerModel banner = picUrls.get(mFmPageView.getCurrentItem());
                new Navigator().navigate(banner.agentUrl);
            }
        });

    }

    private void initData() {
        // Fills the UI for the starting page with the same steps as onPageSelected, but using pos.
        initDataTask = new Runnable() {
            @Override
            public void run() {
                final SuscribeBannerModel banner = picUrls.get(pos);
                size = picUrls.size();
                if (mTvNumView !=null){
                    mTvNumView.setText(pos + 1 + "/"+size);
                }

                if (mTvTruePhotoView !=null && size>0 && !TextUtils.isEmpty(banner.photoType) && !TextUtils.isEmpty(banner.agentName)) {
                    showTrueView();
                    mTvTruePhotoView.setText(banner.agentName + "·" + banner.photoType);
                } else {
                    hideTrueView();
                }
                if (bindBannerTagDataImpl !=null){
                    bindBannerTagDataImpl.setCurrentItem(pos);
                }

                setPhotoInfo(banner);

                String tag = banner.tag;
                if (!TextUtils.isEmpty(tag)){
                    mTbTitleView.setTitleText(tag);
                }else {
                    mTbTitleView.setTitleText(" ");
                }

            }
        };
        // Posted on the pager to run on the UI thread after 300 ms, unless onDestroy removes it
        // first.
        mFmPageView.postDelayed(initDataTask, 300);
    }
    /**
     * Shows the details block only for banners that have a photo type. Each of device, time and
     * location is then shown as its label string plus a space plus the value, or hidden with GONE
     * when empty.
     */
    private void setPhotoInfo(SuscribeBannerModel banner) {
        if (banner ==null || TextUtils.isEmpty(banner.photoType)) {
            hideInfoView();
            return;
        }else {
            showInfoView();
        }
        if (!TextUtils.isEmpty(banner.device)){
            mTvDeviceView.setVisibility(View.VISIBLE);
            mTvDeviceView.setText(getString(R.string.photo_device) +" " +banner.device);
        }else {
            mTvDeviceView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(banner.time)){
            mTvTimeView.setVisibility(View.VISIBLE);
            mTvTimeView.setText(getString(R.string.photo_time) +" " +banner.time);
        }else {
            mTvTimeView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(banner.location)){
            mTvLocationView.setVisibility(View.VISIBLE);
            mTvLocationView.setText(getString(R.string.photo_location) +" " +banner.location);
        }else {
            mTvLocationView.setVisibility(View.GONE);
        }
    }

    private void showInfoView(){
    }

    private void hideInfoView(){
    }

    private void showTrueView(){
        // Checks the current visibility first, so repeated calls change nothing.
        if (mTvTruePhotoView != null && mTvTruePhotoView.getVisibility() != View.VISIBLE) {
            mTvTruePhotoView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTrueView(){
        if (mTvTruePhotoView != null && mTvTruePhotoView.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
            mTvTruePhotoView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task before unbinding keeps it from touching views after their
        // fields are cleared.
        mFmPageView.removeCallbacks(initDataTask);
        // Nulls the bound view fields; bindings can be cleared only once, and a second unbind
        // would throw.
        unbinder.unbind();
    }

    /**
     * Adapter that creates one PhotoView per banner and tags each view with its image URL;
     * getItemPosition uses that tag to find the view's index in the list.
     */
    public class IntruderViewPagerAdapter extends PagerAdapter {

        private List<SuscribeBannerModel> mDrawableResIdList;

        public IntruderViewPagerAdapter(List<SuscribeBannerModel> resIdList) {
            mDrawableResIdList = resIdList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager.
            return mDrawableResIdList != null ? mDrawableResIdList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // Matches the view's tag against each banner's src and returns the first match, so
            // duplicate URLs map to the earliest index. A view with no tag or no match reports
            // position 0.
            if (object != null && mDrawableResIdList != null) {
                String resId = (String) ((PhotoView) object).getTag();
                if (resId != null) {
                    for (int i = 0; i < mDrawableResIdList.size(); i++) {
                        if (resId.equals(mDrawableResIdList.get(i).src)) {
                            return i;
                        }
                    }
                }
            }
            return 0;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Returns null for an out-of-range position or a null banner. Otherwise the new view
            // is added to the pager and returned as the page key, which isViewFromObject compares
            // by identity.
            if (mDrawableResIdList != null) {
                if (position < mDrawableResIdList.size()) {
                    SuscribeBannerModel resId = mDrawableResIdList.get(position);
                    if (resId != null) {
                        PhotoView view = new PhotoView(PicturePreviewActivity.this);
                        ImageLoaderManager.getInstance().loadImageView(PicturePreviewActivity.this, resId.src, view);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on any image closes the whole preview.
                                finish();
                            }
                        });
                        // The tag must hold the same src string that getItemPosition compares
                        // against.
                        view.setTag(resId.src);
                        ((ViewPager) container).addView(view);
                        return view;
                    }
                }
            }
            return null;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Scans the pager's children and removes only the view that is this page's key; a null
            // key, or a view that is not found, leaves the pager unchanged.
            if (object != null) {
                final ViewGroup viewPager = (ViewGroup) container;
                int count = viewPager.getChildCount();
                for (int i = 0; i < count; i++) {
                    final View childView = viewPager.getChildAt(i);
                    if (childView == object) {
                        viewPager.removeView(childView);
                        break;
                    }
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the views themselves, so an identity check is enough.
            return view == object;
        }
    }
}
