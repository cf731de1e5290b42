/*
 * Drives the main screen's bottom tabs. The tab count and each tab's icon and text come from the
 * injected AppConfig, while the page fragments follow a fixed order. In image mode, the tab views
 * at positions 1 and 2 hand their badge views to fields that setSubsPointText and setPointText
 * update later. Both setters do nothing until those tabs have been drawn. Icon names become
 * drawable ids through reflection in getResId.
 */
package com.zennevex.shikamaru.presentation.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennevex.shikamaru.presentation.AndroidApplicationLike;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.AppConfig;
import com.zennevex.shikamaru.presentation.view.fragment.BaseFragment;
import com.zennevex.shikamaru.presentation.view.fragment.HomeSearchFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MessageFragment;
import com.zennevex.shikamaru.presentation.view.fragment.MyFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubscribeFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.lang.reflect.Field;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainTabFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private LayoutInflater inflater;
    private AndroidApplicationLike application;
    @Inject
    public AppConfig appConfig;
    /**
     * The unread-count badge of the tab at position 2, set only in image mode.
     */
    private TextView tvPointView;
    /**
     * The red-dot view of the tab at position 1, set only in image mode.
     */
    private TextView tvSubPointView;

    public MainTabFragmentAdapter(FragmentManager fragmentManager, AndroidApplicationLike application) {
        super(fragmentManager);
        this.application = application;
        // A null argument falls back to the global application instance.
        if (this.application == null) {
            this.application = AndroidApplicationLike.getInstance();
        }
        // Injection must finish before getCount or getViewForTab, because both read appConfig.
        this.application.getApplicationComponent().inject(this);

        inflater = LayoutInflater.from(this.application.getApplication());
    }

    @Override
    public int getCount() {
        return appConfig.getHome().getTabs().size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        AppConfig.HomeBean.TabsBean tabsBean = (AppConfig.HomeBean.TabsBean) appConfig.getHome().getTabs().get(position);
        View view;
        // Text mode shows each tab's label with its icon drawn above it. Image mode shows only the
        // icon plus the badge views.
        if (appConfig.getHome().isShowTabText()) {
            TextView textView = (TextView) (convertView == null ?
                    inflater.inflate(R.layout.view_home_tab_item_text, container, false) : convertView);

            view = textView;

            textView.setText(tabsBean.getText());

            // An unknown icon name yields -1 from getResId.
            int iconID = getResId(tabsBean.getIcon(), R.drawable.class);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, iconID, 0, 0);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_home_tab_item_image, container, false);
            }
            view = convertView;
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_tab_icon);

            TextView pointView = (TextView) convertView.findViewById(R.id.tv_tab_point);

            TextView redPointView = (TextView) convertView.findViewById(R.id.tv_red_point);

            // The positions are fixed: 2 holds the numeric badge and 1 the red dot, whatever the
            // configured tabs are.
            if (position == 2) {
                tvPointView = pointView;
            } else if (position == 1) {
                tvSubPointView = redPointView;
            }

            int iconID = getResId(tabsBean.getIcon(), R.drawable.class);
            imageView.setImageDrawable(application.getApplication().getResources().getDrawable(iconID));
        }

        return view;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        BaseFragment fragment = null;
        // The page order is fixed, and any position outside 0 to 3 yields null.
        switch (position) {
            case 0:
                fragment = new HomeSearchFragment();
                break;
            case 1:
                fragment = new SubscribeFragment();
                break;
            case 2:
                fragment = new MessageFragment();
                break;
            case 3:
                fragment = new MyFragment();
                break;
        }

        return fragment;
    }

    public void setPointText(Context context, int count) {
        if (tvPointView != null) {
            if (count > 0) {
                tvPointView.setVisibility(View.VISIBLE);
                // Counts above 99 are capped: 150 shows "99+" and sets the launcher badge to 99,
                // while 42 shows "42". Zero or a negative count hides the badge and clears the
                // launcher count.
                tvPointView.setText(count > 99 ? "99+" : "" + count);
                ShortcutBadger.applyCount(context, count > 99 ? 99 : count);
            } else {
                tvPointView.setVisibility(View.GONE);
                ShortcutBadger.applyCount(context, 0);
            }
        }
    }

    public void setSubsPointText(boolean show) {
        if (tvSubPointView != null) {
            tvSubPointView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads the static int field named variableName from resourceClass, for example a drawable
     * name from R.drawable. Any failure, such as a missing field, prints the stack trace and
     * returns -1.
     */
    public static int getResId(String variableName, Class<?> resourceClass) {
        try {
            Field idField = resourceClass.getDeclaredField(variableName);
            // For a static field, the object passed to getInt is ignored.
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
