package com.zennevex.shikamaru.presentation.mapper;

import com.zennevex.shikamaru.presentation.model.NearListModel;
import com.zennevex.shikamaru.protobuf.SkmrSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Mapper class used to trans from {@link SkmrSearch} (in the data layer) to {@link NearListModel}
 * (in the presentation layer).
 */
public class NearListModelDataMapper {

    @Inject
    NearListModelDataMapper() {
    }

    /**
     * Trans object data.
     *
     * @param communityBasic Object to be transformed.
     * @return {@link NearListModel}.
     */
    public NearListModel transform(SkmrSearch.CommunityBasic communityBasic) {
        // A null element throws, so one null inside a list aborts transformComm.
        if (communityBasic == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        NearListModel nearListModel = new NearListModel();
        // Every community mapped here gets type 2; no other type is produced by this mapper.
        nearListModel.setType(2);
        nearListModel.setId(communityBasic.getCommunityId());
        nearListModel.setName(communityBasic.getName());
        nearListModel.setSubName(communityBasic.getSubName());
        nearListModel.setPic(communityBasic.getPic());
        // The sub picture and tag lists are handed over as the message returns them, without
        // copying them here.
        nearListModel.setSubPics(communityBasic.getSubPicList());
        nearListModel.setExtName(communityBasic.getExtName());
        nearListModel.setUrl(communityBasic.getUrl());
        nearListModel.setTags(communityBasic.getTagsList());
        return nearListModel;
    }

    /**
     * Trans a Collection of {@link SkmrSearch.CommunityBasic} in the Data Layer
     * to  Collection of {@link NearListModel}.
     *
     * @param communityBasicList Objects to be transformed.
     * @return List of {@link NearListModel}.
     */
    public List<NearListModel> transformComm(List<SkmrSearch.CommunityBasic> communityBasicList) {
        List<NearListModel> nearCollection;
        // A null list gives an immutable empty list. Otherwise the result is a new mutable list in
        // input order.
        if (communityBasicList != null) {
            nearCollection = new ArrayList<>();
            for (SkmrSearch.CommunityBasic communityBasic :
                    communityBasicList) {
                nearCollection.add(transform(communityBasic));
            }
        } else {
            nearCollection = Collections.emptyList();
        }
        return nearCollection;
    }

}
