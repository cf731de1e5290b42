package com.zennevex.shikamaru.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caltarix.supertablayout.SuperTabLayout;
import com.zennevex.imdelegate.IMDelegate;
import com.zennevex.imdelegate.impl.IMDelegateImpl;
import com.zennevex.imdelegate.message.HouseUnitMessage;
import com.zennevex.shikamaru.AppTestBase;
import com.zennevex.shikamaru.domain.repository.FavoriteRepository;
import com.zennevex.shikamaru.presentation.view.activity.CommonActivity;
import com.zennevex.shikamaru.presentation.view.activity.MyCollectionActivity;
import com.zennevex.shikamaru.presentation.view.activity.PicturePreviewActivity;
import com.zennevex.shikamaru.presentation.view.activity.UnitGalleryActivity;
import com.zennevex.shikamaru.presentation.view.adapter.CommonAdapter;
import com.zennevex.shikamaru.presentation.view.fragment.UnitGalleryFragment;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Favorites (list, filter, cancel, send into a chat), community sale history and the photo
 * gallery with its picture preview, from their routes and links to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest extends AppTestBase {

    @Test
    public void favoritesListTheUsersHousesNewestFirstAPageAtATime() {
        logIn("13900013101");
        // Eleven houses, one more than the ten rows that load at first, so a second page is needed
        // to reach the last one.
        String[] houses = {"H1001", "H1002", "H1003", "H1004", "H1005", "H1006", "H1007", "H2001", "H2002", "H2003", "H2004"};
        addFavorites(houses);

        Activity favorites = open("/xiaolu/utils/mycollection");
        runFor(1500);
        assertTrue(favorites instanceof MyCollectionActivity);
        RecyclerView list = favorites.findViewById(R.id.rv_fra_common_list);
        // Only ten of the eleven favorites are present before scrolling, so the first page holds
        // ten rows.
        assertEquals(10, rows(list).getAdapterItemCount());
        assertEquals("朝阳府 2室2厅", titleOfRow(list, 0));
        // The filter bar's three labels, each ended by a newline from text().
        assertEquals("类型\n小区\n户型\n", text(favorites.findViewById(R.id.cfv_my_collection_filter)));

        // Scrolling to the last loaded position triggers the next page. The oldest favorite, H1001
        // (added first), then arrives as the eleventh row at index 10.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runFor(1500);
        assertEquals(11, rows(list).getAdapterItemCount());
        assertEquals("H1001", rows(list).getDatas().get(10).getHouseId());
    }

    @Test
    public void aChatsFavoriteButtonSendsTheChosenFavoriteIntoThatChat() {
        logIn("13900013102");
        addFavorites("H1001");
        // what the Message tab does for a logged-in user: connect with the IM token of 103
        SkmrUser.UserInfo me = AndroidApplicationLike.getInstance().getApplicationComponent()
                .userInfoRepository().getUserInfo().blockingFirst().getUserInfo();
        // Connected turns a connect error or a refused token into an AssertionError.
        IMDelegateImpl.getInstance().connect(app(), me.getRongCloudInfo().getToken(),
                new UserInfo(me.getRongCloudInfo().getChatUserId(), me.getNickName(), null), new Connected());
        IMDelegateImpl.getInstance().startPrivateChat(app(), "b_A01", "王晓峰");
        // The chat is started by an implicit intent, so startImplicit resolves its activity class
        // before building it.
        Activity chat = startImplicit(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        runFor(1000);

        // The plus panel is opened first because findText matches only shown views, and the
        // favorite entry is shown only inside that panel.
        findText(chat.getWindow().getDecorView(), "+").performClick();
        findText(chat.getWindow().getDecorView(), app().getString(R.string.favorite)).performClick();
        runFor(50);
        Activity picker = startNext();
        runFor(1500);
        assertTrue(picker instanceof MyCollectionActivity);
        ((RecyclerView) picker.findViewById(R.id.rv_fra_common_list)).getChildAt(0).performClick();
        runFor(300);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(text(prompt.getWindow().getDecorView()).contains("王晓峰"));
        prompt.findViewById(com.zennevex.imdelegate.R.id.tv_send_to_confirm).performClick();
        runFor(300);

        // After confirming, the picker finishes, and the sent house becomes the chat's latest
        // message.
        assertTrue(picker.isFinishing());
        // The one-element array lets the anonymous callback hand back its result; the test reads
        // it right after getConversation returns.
        final Conversation[] conversation = new Conversation[1];
        IMDelegateImpl.getInstance().getConversation("b_A01", new IMDelegate.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation found) {
                conversation[0] = found;
            }

            @Override
            public void onError(int code, String error) {
            }
        });
        HouseUnitMessage sent = (HouseUnitMessage) conversation[0].getLatestMessage();
        assertEquals("梧桐里 3室2厅 980万", sent.getMessageTitle());
        // Disconnects so that this test's IM connection does not outlive it.
        IMDelegateImpl.getInstance().disconnect();
    }

    @Test
    public void aUserWithoutFavoritesSeesTheEmptyPageAndNoFilters() {
        // Logs in without adding any favorites.
        logIn("13900013103");
        Activity favorites = open("/xiaolu/utils/mycollection");
        runFor(1500);
        assertTrue(text(favorites.findViewById(R.id.fl_fra_common_empty)).contains("还没有收藏的房源"));
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.fl_fra_common_empty).getVisibility());
        // With no favorites at all, the filter bar is hidden along with the list.
        assertEquals(View.GONE, favorites.findViewById(R.id.cfv_my_collection_filter).getVisibility());
    }

    @Test
    public void aFilterNarrowsTheListAndCancellingItsLastHouseOffersToClearTheFilter() {
        logIn("13900013104");
        addFavorites("H1001", "H1005");
        Activity favorites = open("/xiaolu/utils/mycollection");
        runFor(1500);
        ViewGroup filters = favorites.findViewById(R.id.cfv_my_collection_filter);
        // Child 0 is the type filter, the first label in the bar.
        filters.getChildAt(0).performClick();
        runFor(100);
        // The filter's choices appear in a PopupWindow, and the rent option is clicked inside it.
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "租房").performClick();
        runFor(1500);
        RecyclerView list = favorites.findViewById(R.id.rv_fra_common_list);
        assertEquals(1, rows(list).getAdapterItemCount());
        assertEquals("云栖湾 2室1厅", titleOfRow(list, 0));
        assertEquals("租房\n", text(filters.getChildAt(0)));

        list.getChildAt(0).performLongClick();
        runFor(100);
        // The dialog's right button cancels the long-clicked favorite.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_common_dialog_button_right).performClick();
        runFor(1500);
        assertFalse(favoriteRepository().queryFavorite("H1005", "").blockingFirst().getFavorite());
        View empty = favorites.findViewById(R.id.fl_fra_common_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(text(empty).contains("没有找到符合条件的房源"));
        // Unlike a user with no favorites, an empty result under a filter keeps the filter bar
        // visible so the filter can still be cleared.
        assertEquals(View.VISIBLE, filters.getVisibility());

        empty.findViewById(R.id.tv_filter_reset).performClick();
        runFor(1500);
        assertEquals(1, rows(list).getAdapterItemCount());
        assertEquals("梧桐里 3室2厅", titleOfRow(list, 0));
        // After the reset, the first filter shows its default label again and the remaining
        // favorite is listed.
        assertEquals("类型\n", text(filters.getChildAt(0)));
    }

    @Test
    public void aCommunityHistoryLinkListsItsHousesUnderTheMonthTheyCameOnTheMarket() {
        Activity history = open("shikamaru://communities/history-units?id=C101&type=sell");
        runFor(1500);
        assertTrue(history instanceof CommonActivity);
        assertTrue(text(history.findViewById(R.id.tb_fra_common_title)).contains("梧桐里 历史二手房"));
        RecyclerView list = history.findViewById(R.id.rv_fra_common_list);
        // Rows 0 and 2 are month headers and row 1 is a house, so houses appear grouped under the
        // month they were listed.
        assertEquals("2024年05月放盘房源\n", text(list.getChildAt(0)));
        assertEquals("梧桐里 3室2厅", titleOfRow(list, 1));
        assertEquals("2024年04月放盘房源\n", text(list.getChildAt(2)));
    }

    @Test
    public void aPhotosLinkShowsTheGalleryByTagAndAPictureOpensItsPreview() {
        Activity gallery = open("shikamaru://houses/photos?id=H1001&title=梧桐里 3室2厅");
        runFor(1500);
        assertTrue(gallery instanceof UnitGalleryActivity);
        // turned, the page holds its one gallery
        gallery = turn(gallery);
        assertEquals(1, count(((FragmentActivity) gallery).getSupportFragmentManager(), UnitGalleryFragment.class));
        assertTrue(text(gallery.findViewById(R.id.tb_gallery_title)).contains("梧桐里 3室2厅"));
        SuperTabLayout tabs = gallery.findViewById(R.id.stl_gallery_tab);
        assertEquals("全部\n客厅\n卧室\n厨房\n外景\n", text(tabs));
        RecyclerView groups = gallery.findViewById(R.id.rv_gallery_list);
        tabs.getTabAt(4).select();
        runFor(300);
        // Selecting the fifth tab scrolls the group list so that group 4 is the last visible item.
        assertEquals(4, ((LinearLayoutManager) groups.getLayoutManager()).findLastVisibleItemPosition());

        groups.scrollToPosition(0);
        runFor(300);
        // Child 1 of the group list is the living-room group, whose first picture is tapped.
        RecyclerView livingRoom = groups.getChildAt(1).findViewById(R.id.rv_gallery_pic_list);
        livingRoom.getChildAt(0).findViewById(R.id.iv_unit_gallery_image).performClick();
        runFor(50);
        Activity preview = startNext();
        runFor(500);
        assertTrue(preview instanceof PicturePreviewActivity);
        // The tapped picture is the first of its group, yet the counter reads 5/8, so the preview
        // counts across all eight pictures rather than within the group.
        assertEquals("5/8", ((TextView) preview.findViewById(R.id.tv_banner_num)).getText().toString());
        assertTrue(text(preview.findViewById(R.id.tb_title)).contains("客厅"));
        assertTrue(preview.findViewById(R.id.tv_banner_true).isShown());
        assertEquals("王晓峰·实拍", ((TextView) preview.findViewById(R.id.tv_banner_true)).getText().toString());
    }

    @Test
    public void offlineTheGalleryComesFromTheStoreOfAnEarlierVisit() {
        open("shikamaru://houses/photos?id=H1004&title=云栖湾");
        runFor(1500);
        // Connectivity is cut only after the first visit has had 1500 ms to store the gallery.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Activity gallery = open("shikamaru://houses/photos?id=H1004&title=云栖湾");
        runFor(500);
        assertEquals("全部\n客厅\n卧室\n外景\n", text(gallery.findViewById(R.id.stl_gallery_tab)));
        // A hidden progress bar shows the page finished from the stored gallery instead of waiting
        // on the network.
        assertEquals(View.GONE, gallery.findViewById(R.id.clp_progress).getVisibility());
    }

    // ---- helpers ----

    private static FavoriteRepository favoriteRepository() {
        // Reads the current Application's component, so it works only after the app has started,
        // as logIn guarantees in these tests.
        return AndroidApplicationLike.getInstance().getApplicationComponent().favoriteRepository();
    }

    /** The house pages' add calls (500), oldest first. */
    private static void addFavorites(String... houseIds) {
        // Each add is awaited with blockingFirst before the next, so the first id becomes the
        // oldest favorite.
        for (String id : houseIds) {
            favoriteRepository().addFavorite(id, "").blockingFirst();
        }
    }

    /** Builds the activity an implicit intent (the IM's rong:// links) resolves to. */
    private static Activity startImplicit(Intent intent) {
        String name = app().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // Copies the intent with an explicit class so that start can load that class with
        // Class.forName.
        return start(new Intent(intent).setClassName(app(), name));
    }

    @SuppressWarnings("unchecked")
    private static CommonAdapter<com.zennevex.shikamaru.protobuf.SkmrSearch.HouseBasic> rows(RecyclerView list) {
        // Assumes the list's adapter is a CommonAdapter of HouseBasic, which holds for the
        // favorites list.
        return (CommonAdapter<com.zennevex.shikamaru.protobuf.SkmrSearch.HouseBasic>) list.getAdapter();
    }

    private static String titleOfRow(RecyclerView list, int row) {
        // row is a child index among laid-out views, not an adapter position; the two match only
        // while the list is scrolled to its top.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_item_near_house_title)).getText().toString();
    }

    /** The texts of the view and of all shown views under it, one a line. */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        // Stops at any view that is invisible or gone, skipping its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are collected in pre-order, so a filter bar with three labels gives
        // "类型\n小区\n户型\n".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Leaves a successful connect silent and turns an error or a refused token into an
     * AssertionError.
     */
    private static final class Connected implements IMDelegate.ConnectCallback {
        @Override
        public void onSuccess(String userId) {
        }

        @Override
        public void onError(int code, String error) {
            throw new AssertionError("IM connect failed: " + code);
        }

        @Override
        public void onTokenIncorrect() {
            throw new AssertionError("IM token refused");
        }
    }
}
