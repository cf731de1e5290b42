/*
 * Turns the intent's page name into one fragment and puts it in the shared fragment container.
 * onCreate reads both extras and hands them to createFragment, which checks the name against each
 * page constant in turn and returns null when none fits. A fragment is built only on a fresh
 * start; after recreation the extras are not read again.
 */
package com.zennevex.shikamaru.presentation.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zennevex.shikamaru.presentation.R;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.view.fragment.HouseHistoryFragment;
import com.zennevex.shikamaru.presentation.view.fragment.PushSettingFragment;
import com.zennevex.shikamaru.presentation.view.fragment.RecommendSubsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SettingsFragment;
import com.zennevex.shikamaru.presentation.view.fragment.SubsManagerFragment;

/**
 * Hosts one page picked by the "param1" extra (the GlobalConstants.PAGE_* names Navigator
 * passes): house history (its link in "param2"), subscription manager, recommended
 * subscriptions, settings or push settings. An unknown name closes the activity.
 */
@Route(path = "/xiaolu/utils/common")
public class CommonActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // After recreation the FragmentManager restores the fragment added here, so adding it
        // again would stack a second page over the first.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(getIntent().getStringExtra(GlobalConstants.PARAM1),
                    getIntent().getStringExtra(GlobalConstants.PARAM2));
            // A missing or unknown page name leaves nothing to show, so the screen closes and the
            // return skips addFragment.
            if (fragment == null) {
                finish();
                return;
            }
            addFragment(R.id.fragmentContainer, fragment);
        }
    }

    private Fragment createFragment(String page, String param2) {
        // equals is called on the constant, so a null page (no "param1" extra) matches nothing and
        // ends in null rather than throwing.
        if (GlobalConstants.PAGE_HOUSE_HISTORY.equals(page)) {
            // Only house history reads param2; every other page ignores it.
            return HouseHistoryFragment.newInstance(param2);
        } else if (GlobalConstants.PAGE_SUBS_MANAGER.equals(page)) {
            return new SubsManagerFragment();
        } else if (GlobalConstants.PAGE_SUBS_RECOMMEND.equals(page)) {
            return new RecommendSubsFragment();
        } else if (GlobalConstants.PAGE_SETTINGS.equals(page)) {
            return new SettingsFragment();
        } else if (GlobalConstants.PAGE_PUSH_SETTING.equals(page)) {
            return new PushSettingFragment();
        }
        return null;
    }
}
