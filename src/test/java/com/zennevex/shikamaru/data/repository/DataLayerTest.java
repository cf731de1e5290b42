/*
 * Exercises the data layer's repositories end to end against the local BackendServer, building
 * each repository by hand from disk and cloud data stores. Within a test, the stores share one
 * RealmManager and one PBApiImpl, both created anew in setUp. The tests cover a config sync
 * followed by a forced re-sync, a filtered house search, an error header from the server surfacing
 * as ServerSideErrorException, and a call with no active network failing as
 * NetworkConnectionException. Asynchronous results are either awaited with an RxJava TestObserver
 * for up to ten seconds or read with blockingFirst.
 */
package com.zennevex.shikamaru.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zennevex.shikamaru.data.exception.NetworkConnectionException;
import com.zennevex.shikamaru.data.exception.ServerSideErrorException;
import com.zennevex.shikamaru.data.net.PBApiImpl;
import com.zennevex.shikamaru.data.realm.RealmManager;
import com.zennevex.shikamaru.data.realm.object.AppInfo;
import com.zennevex.shikamaru.data.repository.datasource.CloudConfigDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudFavoriteDataStore;
import com.zennevex.shikamaru.data.repository.datasource.CloudSearchDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskConfigDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskSearchDataStore;
import com.zennevex.shikamaru.domain.model.SearchUnitParameter;
import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrMain;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import com.zennevex.shikamaru.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Repositories over PBApiImpl against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest extends AppTestBase {

    /**
     * The Application under test, used both for the managers below and for the connectivity
     * shadow.
     */
    private Context context;
    /**
     * Shared by the disk and cloud stores, so what a cloud sync writes is what the disk store
     * reads back.
     */
    private RealmManager realmManager;
    private PBApiImpl api;

    /**
     * AppTestBase clears the in-memory Realm stores after each test, so every test begins with an
     * empty store.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        realmManager = new RealmManager(context);
        api = new PBApiImpl(context);
    }

    /**
     * Both stores receive the same realmManager, which is what lets getCityList read the cities
     * that syncWithServer wrote.
     */
    private ConfigDataRepository configRepository() {
        return new ConfigDataRepository(context, new DiskConfigDataStore(realmManager),
                new CloudConfigDataStore(realmManager, api));
    }

    @Test
    public void configSyncSeedsTheStoreFromAssetsThenTakesTheServersNewerVersion() throws Exception {
        ConfigDataRepository repository = configRepository();
        // The await result is not checked here; the assertions on the stored version and the city
        // list show whether the sync filled the store.
        repository.syncWithServer(true).test().await(10, TimeUnit.SECONDS);
        int bundled = realmManager.getAppInfo().getCurrentGlobalConfigVersion();
        assertTrue(bundled > 0);
        List<SkmrConfig.CityInfo> cities = repository.getCityList(true).blockingFirst();
        assertTrue(cities.size() >= 2);

        // an older store asks again and merges the full answer
        AppInfo appInfo = realmManager.getAppInfo();
        // With the stored version at 0 the store looks older than the server's config, so the next
        // sync has to fetch and merge the whole answer again.
        appInfo.setCurrentGlobalConfigVersion(0);
        realmManager.setAppInfo(appInfo);
        TestObserver<Void> sync = repository.syncWithServer(false).test();
        sync.await(10, TimeUnit.SECONDS);
        sync.assertNoErrors().assertComplete();
        // The version must return to exactly what the first sync stored, neither staying at 0 nor
        // changing to something else.
        assertEquals(bundled, realmManager.getAppInfo().getCurrentGlobalConfigVersion());
        // An unchanged city count shows that merging the same config a second time adds no
        // duplicate cities.
        assertEquals(cities.size(), repository.getCityList(true).blockingFirst().size());
    }

    @Test
    public void houseSearchAnswersTheFilteredHousesOfTheCity() {
        SearchDataRepository repository = new SearchDataRepository(new DiskSearchDataStore(realmManager),
                new CloudSearchDataStore(realmManager, api));
        // The request sets only the rent unit type; the city code travels separately on the
        // SearchUnitParameter.
        SkmrSearch.SkmrHouseListReq req = SkmrSearch.SkmrHouseListReq.newBuilder()
                .setUnitType(SkmrSearch.UnitType.UNIT_TYPE_RENT).build();
        SearchUnitParameter parameter = new SearchUnitParameter();
        parameter.setSkmrHouseListReq(req);
        parameter.setCityCode("310000");
        List<String> ids = new ArrayList<>();
        for (SkmrSearch.HouseBasic house : repository.searchUnit(req, parameter).blockingFirst().getHousesList()) {
            ids.add(house.getHouseId());
        }
        // Comparing the list's toString checks both which houses come back and their order.
        assertEquals("[H1005, H1006]", ids.toString());
    }

    @Test
    public void aCallWithoutUserEndsInTheServersErrorHeader() throws Exception {
        // Clearing the authorization sends the call with no logged-in user, which the backend
        // answers with an error header instead of a count.
        api.setAuthorization("");
        FavoriteDataRepository repository = new FavoriteDataRepository(new CloudFavoriteDataStore(context, api));
        TestObserver<?> count = repository.getFavoriteCount().test();
        count.await(10, TimeUnit.SECONDS);
        count.assertError(ServerSideErrorException.class);
        // errors().get(0) is safe to read because assertError above has already proved that
        // exactly this error arrived.
        ServerSideErrorException error = (ServerSideErrorException) count.errors().get(0);
        // The exception keeps the server's response header, so the specific error code can still
        // be checked.
        assertEquals(SkmrMain.SkmrErrorCode.SKMR_ERROR_USER_NOT_LOGIN, error.getSkmrRspHeader().getErrorCode());
    }

    @Test
    public void offlineCallFailsWithoutAsking() throws Exception {
        // With no active network info the app sees no connection, and the sync fails before any
        // request reaches the backend.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        TestObserver<?> sync = configRepository().syncWithServer(false).test();
        sync.await(10, TimeUnit.SECONDS);
        sync.assertError(NetworkConnectionException.class);
    }
}
