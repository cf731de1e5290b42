/*
 * Robolectric tests of app start. On a first launch the splash's skip view shows over hidden main
 * content, then the welcome pager appears, and its last page leads to the four-tab main pager and
 * a stored welcome-shown flag. A later launch lands on the tabs and, after a wait, shows an
 * upgrade dialog whose content starts with a version string. The welcome pages are left by
 * clicking the first clickable leaf view of the last page.
 */
package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.presentation.config.GlobalConstants;
import com.zennevex.shikamaru.presentation.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Splash, welcome and tabs, and the upgrade check from the launcher (its session refresh: LoginJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends AppTestBase {

    @Test
    public void firstStartCountsDownTheSplashThenShowsTheWelcomePagesThenTheFourTabs() {
        Activity main = startLauncher();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_splash_skip).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_main_content).getVisibility());

        runFor(4500);
        ViewPager welcome = main.findViewById(R.id.svp_welcome_viewpager);
        int pages = welcome.getAdapter().getCount();
        assertTrue(pages > 1);
        // Jumps straight to the last welcome page without animation; the pager's last attached
        // child is then taken as that page's view.
        welcome.setCurrentItem(pages - 1, false);
        runFor(100);
        View last = welcome.getChildAt(welcome.getChildCount() - 1);
        clickFirstClickable(last);
        runFor(300);

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_content).getVisibility());
        ViewPager tabs = main.findViewById(R.id.svp_main_viewpager);
        assertEquals(4, tabs.getAdapter().getCount());
        // The flag defaults to false in this read, so the assertion passes only if the welcome
        // flow wrote it.
        assertTrue(SPUtils.getPrefs(main).getBoolean(GlobalConstants.APP_WELCOME_SHOW, false));
    }

    @Test
    public void aLaterStartGoesFromTheSplashStraightToTheTabsAndOffersTheNewerVersion() {
        Activity main = startToTabs();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_content).getVisibility());
        runFor(1500);
        android.app.Dialog upgrade = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(upgrade.isShowing());
        String offered = ((TextView) upgrade.findViewById(R.id.tv_common_dialog_content)).getText().toString();
        assertTrue(offered, offered.startsWith("1.6.0 版本"));
    }

    /**
     * Depth-first search, in child order, for the first visible, clickable view that is not a
     * ViewGroup; groups are never clicked themselves, only searched. A leaf whose performClick
     * returns false (no click listener) does not stop the search, and the result tells whether any
     * click was handled.
     */
    private static boolean clickFirstClickable(View view) {
        if (view.isClickable() && view.getVisibility() == View.VISIBLE && !(view instanceof android.view.ViewGroup)) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickFirstClickable(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
