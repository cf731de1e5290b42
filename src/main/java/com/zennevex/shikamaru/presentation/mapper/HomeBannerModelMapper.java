package com.zennevex.shikamaru.presentation.mapper;

import com.zennevex.shikamaru.presentation.model.HomeBannerModel;
import com.zennevex.shikamaru.protobuf.SkmrConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Mapper class used to trans from {@link SkmrConfig.BannerInfo} (in the data layer) to {@link HomeBannerModel}
 * (in the presentation layer).
 */
public class HomeBannerModelMapper {

    @Inject
    HomeBannerModelMapper() {
    }

    /**
     * Trans object data.
     *
     * @param bannerInfo Object to be transformed.
     * @return {@link HomeBannerModel}.
     */
    public HomeBannerModel transform(SkmrConfig.BannerInfo bannerInfo) {
        // A null element throws instead of being skipped, so one null inside a list aborts the
        // whole list transform.
        if (bannerInfo == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        HomeBannerModel bannerModel = new HomeBannerModel();
        bannerModel.setPicUrl(bannerInfo.getPicUrl());
        bannerModel.setTitle(bannerInfo.getTitle());
        bannerModel.setUrl(bannerInfo.getUrl());
        return bannerModel;
    }

    /**
     * Trans a Collection of {@link SkmrConfig.BannerInfo} in the Data Layer
     * to  Collection of {@link HomeBannerModel}.
     *
     * @param bannerInfoes Objects to be transformed.
     * @return List of {@link HomeBannerModel}.
     */
    public List<HomeBannerModel> transform(List<SkmrConfig.BannerInfo> bannerInfoes) {
        List<HomeBannerModel> bannerCollection;
        // A null list gives an immutable empty list. Otherwise a new mutable list is built, with
        // one model per banner, in input order.
        if (bannerInfoes != null) {
            bannerCollection = new ArrayList<>();
            for (SkmrConfig.BannerInfo bannerInfo :
                    bannerInfoes) {
                bannerCollection.add(transform(bannerInfo));
            }
        } else {
            bannerCollection = Collections.emptyList();
        }


        return bannerCollection;
    }
}
