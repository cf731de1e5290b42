/*
 * Drives the Home tab through Robolectric by seeding a map point or earlier-start preferences,
 * starting the app to its tabs, then clicking views and advancing time with runFor before checking
 * texts, started intents, Realm records and shared preferences. The near-info answer Home keeps is
 * read back by parsing its stored bytes, so tests check what persists as well as what is drawn.
 * Each test that uses a map point sets it before startToTabs and calls noFix after the start. The
 * tree-walking helpers match exact text; shows and texts skip views that are not VISIBLE, so
 * assertions can tell shown content from hidden content.
 */
package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.jude.rollviewpager.RollPagerView;
import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.AppInfo;
import com.zennevex.shikamaru.presentation.manager.LocationManager;
import com.zennevex.shikamaru.presentation.model.LocationModel;
import com.zennevex.shikamaru.presentation.utils.SPUtils;
import com.zennevex.shikamaru.presentation.view.activity.MapSelectActivity;
import com.zennevex.shikamaru.presentation.view.activity.SearchResultActivity;
import com.zennevex.shikamaru.presentation.view.activity.WebPageActivity;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * The Home tab, its routes and links. AMap's location client gets no fix on the JVM;
 * the user's map point stands in for the device's position, as the app itself uses it when no fix
 * comes (HomeSearchPresenter.onLocationFailed).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestBase {

    /** Next to 香蜜湾 (C301) in Shenzhen, 470 m off. */
    private static final double NEAR_LAT = 22.536;
    private static final double NEAR_LNG = 114.024;
    /** 2.1 km east of 香蜜湾: nothing within Home's 1 km. */
    private static final double APART_LAT = 22.536;
    private static final double APART_LNG = 114.040;

    /**
     * The point is set before the first start so that Home, once the location attempt ends without
     * a fix, loads the houses around it.
     */
    @Test
    public void firstStartAsksForLocationThenShowsTheHousesNearTheUsersPointAndKeepsThem() {
        userPoint(NEAR_LAT, NEAR_LNG);
        Activity main = startToTabs();
        // A first start requests permissions by itself; the request is read from the shadow so its
        // own code and permission names can be answered below.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        grantLocation();
        // The grant array has two entries, so it lines up with the request only while that request
        // names two permissions.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Ending the location attempt after the grant is what makes Home fall back to
        // NEAR_LAT/NEAR_LNG, 470 m from 香蜜湾.
        noFix();

        View home = main.findViewById(R.id.home_discover_pulltozoomscrollview);
        assertEquals("深圳", ((TextView) main.findViewById(R.id.tv_search_current_city)).getText().toString());
        // The community name and the house title are separate texts, and shows matches whole texts
        // only, so each is checked on its own.
        assertTrue(shows(home, "香蜜湾"));
        assertTrue(shows(home, "香蜜湾 3室2厅"));
        assertFalse(shows(home, app().getString(R.string.near_by_empty_title)));

        // The kept answer's adcode 440300 is also expected as AppInfo's current city, tying the
        // stored response to the Realm app record.
        SkmrSearch.SkmrNearInfoRsp kept = keptNearInfo();
        assertEquals("440300", kept.getCommonNearInfo().getAdcode());
        assertEquals("香蜜湾", kept.getNearCommunityInfo().getCommunities(0).getName());
        AppInfo appInfo = new RealmManager(app()).getAppInfo();
        assertEquals(kept.getCommonNearInfo().getAddress(), appInfo.getCurrentPoi());
        assertEquals("440300", appInfo.getCurrentCityID());
    }

    @Test
    public void bannersOfTheChosenCityOpenTheirPageAndTheCitysAdIsFetchedAsSplashJpg() {
        // Storage is mounted first because the checked download destination lies under the app's
        // external files directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // These preferences mark a non-first launch in 440300, and the location grant is given up
        // front, so no permission result is delivered in this test.
        laterStartIn("440300", "深圳");
        grantLocation();
        userPoint(NEAR_LAT, NEAR_LNG);
        Activity main = startToTabs();
        noFix();

        // The first queued DownloadManager request must be the city's ad: its URL ends in the city
        // code, it is saved as splash.jpg under the external Downloads files directory, and the
        // same URL is stored as splashImgUrl.
        DownloadManager.Request ad = ((ShadowDownloadManager) Shadows.shadowOf(
                (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE))).getRequest(0);
        assertNotNull(ad);
        assertTrue(Shadows.shadowOf(ad).getUri().toString().endsWith("/static/ad/440300.png"));
        assertEquals(Uri.fromFile(new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "splash.jpg")),
                Shadows.shadowOf(ad).getDestination());
        assertEquals(Shadows.shadowOf(ad).getUri().toString(), SPUtils.getPrefs(app()).getString("splashImgUrl", ""));

        // Which banner sits at child 0 is not fixed, so either of the chosen city's two page URLs
        // is accepted below.
        ViewPager banners = findFirst(main.findViewById(R.id.home_discover_pulltozoomscrollview), RollPagerView.class).getViewPager();
        assertTrue(banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        runFor(100);
        // getNextStartedActivity removes and returns the intent the banner click started.
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("targetUrl");
        assertTrue(url, url.equals("https://www.host.example/activity/futian-metro")
                || url.equals("https://www.host.example/activity/nanshan-tech"));
    }

    @Test
    public void pickingAnOpenCityOnTheCityPageSwitchesHomeToIt() {
        grantLocation();
        userPoint(NEAR_LAT, NEAR_LNG);
        Activity main = startToTabs();
        noFix();

        // Tapping the current city label opens the city page, started next.
        main.findViewById(R.id.tv_search_current_city).performClick();
        runFor(100);
        // turned, the page lists the cities again
        Activity cityPage = turn(startNext());
        RecyclerView cities = cityPage.findViewById(R.id.rv_city_list);
        // Four cities are listed; clickCity only searches rows already laid out.
        assertEquals(4, cities.getAdapter().getItemCount());
        // Picking 杭州 must leave the page open after 300 ms, unlike 上海 below, which finishes it.
        clickCity(cities, "杭州");
        runFor(300);
        assertFalse(cityPage.isFinishing());
        clickCity(cities, "上海");
        // The long wait gives the city switch and the reload of Home time to finish.
        runFor(3000);

        assertTrue(cityPage.isFinishing());
        assertEquals("上海", ((TextView) main.findViewById(R.id.tv_search_current_city)).getText().toString());
        // The switch is recorded in three places, all as 310000: the lastSelectCityCode
        // preference, AppInfo's current city and the kept near info's adcode.
        assertEquals("310000", SPUtils.getPrefs(app()).getString("lastSelectCityCode", ""));
        assertEquals("310000", new RealmManager(app()).getAppInfo().getCurrentCityID());
        assertEquals("310000", keptNearInfo().getCommonNearInfo().getAdcode());
        // the point answered in Shenzhen is set aside: the houses around Shanghai's centre
        View home = main.findViewById(R.id.home_discover_pulltozoomscrollview);
        assertTrue(shows(home, "云栖湾"));
        assertFalse(shows(home, app().getString(R.string.near_by_empty_title)));
    }

    @Test
    public void findRentOpensTheResultsForRent() {
        grantLocation();
        userPoint(NEAR_LAT, NEAR_LNG);
        Activity main = startToTabs();
        noFix();

        // The find-rent button carries its query as a serializable protobuf request under the
        // unitListReq extra.
        main.findViewById(R.id.btn_home_search_findrent).performClick();
        runFor(100);
        Intent results = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        SkmrSearch.SkmrHouseListReq req = (SkmrSearch.SkmrHouseListReq) results.getSerializableExtra("unitListReq");
        assertEquals(SkmrSearch.UnitType.UNIT_TYPE_RENT, req.getUnitType());
    }

    @Test
    public void aRadiusPickedOnTheMapRefreshesAnEmptyHome() {
        grantLocation();
        // The point lies 2.1 km from 香蜜湾, beyond Home's 1 km, so the empty state shows at first.
        userPoint(APART_LAT, APART_LNG);
        Activity main = startToTabs();
        noFix();
        View home = main.findViewById(R.id.home_discover_pulltozoomscrollview);
        assertTrue(shows(home, app().getString(R.string.near_by_empty_title)));

        // The empty state's own link opens the map picker and must be shown to be tapped.
        View pickOnMap = main.findViewById(R.id.tv_main_common_nearby_empty);
        assertTrue(pickOnMap.isShown());
        pickOnMap.performClick();
        runFor(100);
        Activity map = startNext();
        assertTrue(map instanceof MapSelectActivity);
        RecyclerView radius = map.findViewById(R.id.hs_rv_map_select_nums);
        // The radius at adapter position 2 has to reach past 2.1 km, since 香蜜湾 shows on Home after
        // confirming.
        radius.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_map_select_text).performClick();
        // The confirm button is found by its text inside the map page's toolbar.
        clickText(map.findViewById(R.id.hs_tb_map_select), app().getString(R.string.confirm));
        runFor(3000);

        assertTrue(map.isFinishing());
        assertTrue(shows(home, "香蜜湾"));
        // The distance label is measured from the user's point, 2.1 km, not from the map centre.
        assertTrue(shows(home, "距你2.1公里"));
        assertFalse(shows(home, app().getString(R.string.near_by_empty_title)));
    }

    @Test
    public void aMapLinkShowsThePlaceWithItsTitleAndAddress() {
        startToTabs();
        // Title and address are URI-encoded so the Chinese text and the digits survive as query
        // values.
        Activity map = open("shikamaru://common/map?longitude=114.02&latitude=22.538&zoom=16&title="
                + Uri.encode("香蜜湾") + "&address=" + Uri.encode("福田区香蜜湖路18号"));

        assertEquals("香蜜湾", ((TextView) map.findViewById(R.id.map_tool_title)).getText().toString());
        assertEquals("福田区香蜜湖路18号", ((TextView) map.findViewById(R.id.map_tool_desc)).getText().toString());
        LatLng target = ((MapView) map.findViewById(R.id.map_breviary)).getMap().getCameraPosition().target;
        // The camera target is compared to 1e-4 degrees, about 11 m of latitude.
        assertEquals(22.538, target.latitude, 1e-4);
        assertEquals(114.02, target.longitude, 1e-4);
    }

    @Test
    public void theNearbyListRouteListsHousesOfTheTypeNearestFirst() {
        startToTabs();
        // Type 0 within 8000 m of 22.538, 114.02.
        Activity list = openNearList(0, 22.538, 114.02, 8000);

        RecyclerView rows = list.findViewById(R.id.rv_fra_common_list);
        assertTrue(shows(list.findViewById(R.id.xrv_fra_common_refresh), "香蜜湾 3室2厅"));
        // Both indices start at -1, so a row that is missing fails the ordering check below.
        int first = -1;
        int second = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first house is matched by its exact title; 南山府 only has to appear somewhere in
            // its row's joined texts.
            if (shows(rows.getChildAt(i), "香蜜湾 3室2厅")) {
                first = i;
            } else if (texts(rows.getChildAt(i)).contains("南山府")) {
                second = i;
            }
        }
        assertTrue(first >= 0 && second > first);
        // No monthly-rent price appears anywhere in the list of this type.
        assertFalse(texts(rows).contains("元/月"));
    }

    @Test
    public void aNearListWithNothingInRangeHidesTheList() {
        startToTabs();
        // Type 1 within 1000 m of 39.0, 116.0, where nothing lies in range.
        Activity list = openNearList(1, 39.0, 116.0, 1000);

        assertEquals(View.GONE, list.findViewById(R.id.xrv_fra_common_refresh).getVisibility());
    }

    @Test
    public void offlineACitySwitchShowsTheKeptNearInfo() {
        grantLocation();
        userPoint(NEAR_LAT, NEAR_LNG);
        Activity main = startToTabs();
        noFix();
        // A null active network makes the app see itself offline before the city switch is
        // attempted.
        Shadows.shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        main.findViewById(R.id.tv_search_current_city).performClick();
        runFor(100);
        Activity cityPage = startNext();
        clickCity((RecyclerView) cityPage.findViewById(R.id.rv_city_list), "上海");
        runFor(3000);

        // the kept answer (Shenzhen) is shown again at once, instead of an answer for Shanghai
        assertTrue(cityPage.isFinishing());
        // The label stays on 深圳 because the switch falls back to the kept answer.
        assertEquals("深圳", ((TextView) main.findViewById(R.id.tv_search_current_city)).getText().toString());
        assertTrue(shows(main.findViewById(R.id.home_discover_pulltozoomscrollview), "香蜜湾"));
        assertEquals("440300", keptNearInfo().getCommonNearInfo().getAdcode());
    }

    /** The point the user picked on the map last, the app's position while no fix comes. */
    private static void userPoint(double lat, double lng) {
        LocationModel point = new LocationModel();
        point.setLat(lat);
        point.setLng(lng);
        // The point is held in the LocationManager singleton, so it must be set before Home reads
        // it on start.
        LocationManager.getInstance().setUserSelectLocation(point);
    }

    /** What an earlier start in the city left behind. */
    private static void laterStartIn(String cityCode, String cityName) {
        // apply updates the in-memory preferences at once, so the start that follows reads these
        // values.
        SPUtils.getPrefs(app()).edit().putBoolean("appFirstLaunch", false)
                .putString("lastSelectCityCode", cityCode).putString("lastSelectCityName", cityName).apply();
    }

    /**
     * Opens the nearby-list route through ARouter and returns the started list page after letting
     * it load.
     */
    private static Activity openNearList(int type, double lat, double lng, int distance) {
        // The doubles are joined with Double.toString, for example 22.538 becomes the query value
        // 22.538.
        ARouter.getInstance().build(Uri.parse("shikamaru:///xiaolu/utils/nearby/lists?type=" + type
                + "&lat=" + lat + "&lng=" + lng + "&distance=" + distance)).navigation();
        // The short run lets the route start its activity; the longer one after starting it lets
        // the list fetch and draw.
        runFor(50);
        Activity list = startNext();
        runFor(1500);
        return list;
    }

    /**
     * Parses the near-info bytes kept in Realm; any exception while reading or parsing becomes an
     * AssertionError, so the test fails instead of erroring.
     */
    private static SkmrSearch.SkmrNearInfoRsp keptNearInfo() {
        try {
            return SkmrSearch.SkmrNearInfoRsp.parseFrom(new RealmManager(app()).getHomeNear().getHomeByte());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the first laid-out row whose city name equals name exactly; with no match it fails
     * the test.
     */
    private static void clickCity(RecyclerView cities, String name) {
        for (int i = 0; i < cities.getChildCount(); i++) {
            View row = cities.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tv_item_city_name)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    /** True when a shown TextView under root has exactly this text. */
    private static boolean shows(View root, String text) {
        // A hidden or gone view ends the search for its whole subtree.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only an exact match counts, so 香蜜湾 does not match the title 香蜜湾 3室2厅.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown texts under root, joined. */
    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        // Each shown TextView's text is followed by a newline, so callers search the result with
        // contains rather than equals.
        if (root.getVisibility() == View.VISIBLE) {
            if (root instanceof TextView) {
                out.append(((TextView) root).getText()).append('\n');
            }
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) root).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /**
     * Unlike shows, this ignores visibility; it clicks the first TextView whose text matches, in
     * depth-first order.
     */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // performClick returns false when the view has no click listener, and the search then
            // goes on through the remaining views.
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

}
