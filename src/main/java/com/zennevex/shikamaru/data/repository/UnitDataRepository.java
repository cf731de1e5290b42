/*
 * Fetches the picture list for one house by id. With the cache flag set, the cloud request is
 * tried first, and if it signals an error, the same id is read from the disk store instead;
 * without the flag, only the cloud request is returned. The class carries no singleton scope and
 * no field injection, so the constructor alone sets both stores.
 */
package com.zennevex.shikamaru.data.repository;

import com.zennevex.shikamaru.data.repository.datasource.CloudUnitDataStore;
import com.zennevex.shikamaru.data.repository.datasource.DiskUnitDataStore;
import com.zennevex.shikamaru.domain.repository.UnitRepository;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * 楼盘信息获取
 *
 */

public class UnitDataRepository implements UnitRepository {

    CloudUnitDataStore cloudUnitDataStore;
    DiskUnitDataStore diskUnitDataStore;

    @Inject
    UnitDataRepository(CloudUnitDataStore cloudUnitDataStore, DiskUnitDataStore diskUnitDataStore) {
        this.cloudUnitDataStore = cloudUnitDataStore;
        this.diskUnitDataStore = diskUnitDataStore;
    }

    /**
     * useCache is unboxed by the if, so a null value throws a NullPointerException. id is final
     * because the anonymous fallback function reads it later, when the error arrives.
     */
    @Override
    public Observable<SkmrSearch.SkmrHousePicListRsp> getUnitGalleryInfo(Boolean useCache, final String id) {
        Observable<SkmrSearch.SkmrHousePicListRsp> observable = null;
        if (useCache) {
            // fall back to the disk copy when the network request fails
            observable = cloudUnitDataStore.getUnitGalleryInfo(id).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends SkmrSearch.SkmrHousePicListRsp>>() {
                @Override
                public ObservableSource<? extends SkmrSearch.SkmrHousePicListRsp> apply(@NonNull Throwable throwable) throws Exception {
                    // Any Throwable from the cloud stream switches to the disk read, not only
                    // network errors. An error from the disk stream reaches the subscriber.
                    return diskUnitDataStore.getUnitGalleryInfo(id);
                }
            });
        }

        // Still null only when useCache is false, and then the cloud request is returned with no
        // fallback.
        if (observable == null) {
            observable = cloudUnitDataStore.getUnitGalleryInfo(id);
        }

        return observable;
    }
}
