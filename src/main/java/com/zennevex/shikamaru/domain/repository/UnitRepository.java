package com.zennevex.shikamaru.domain.repository;

import com.zennevex.shikamaru.protobuf.SkmrSearch;

import io.reactivex.Observable;

/**
 * 房源相关操作
 */
public interface UnitRepository {
    /**
     * 下载房源图片
     *
     * @return
     */
    Observable<SkmrSearch.SkmrHousePicListRsp> getUnitGalleryInfo(Boolean useCache, String id);
}
