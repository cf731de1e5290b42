package com.zennevex.shikamaru.presentation.mapper;

import com.zennevex.shikamaru.presentation.model.UserModel;
import com.zennevex.shikamaru.protobuf.SkmrUser;

import javax.inject.Inject;

/**
 * Mapper class used to trans from {@link SkmrUser} (in the data layer) to {@link UserModel}
 * (in the presentation layer).
 */
public class UserModelDataMapper {

    @Inject
    UserModelDataMapper() {
    }

    /**
     * Trans object data.
     * @param userInfo Object to be transformed.
     * @return {@link UserModel}.
     */
    public UserModel transform(SkmrUser.UserInfo userInfo) {
        // A null argument throws. Only the uid, passed to the constructor, plus the avatar and
        // nickname are carried over.
        if (userInfo == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        UserModel userModel = new UserModel(userInfo.getUid());
        userModel.setAvatar(userInfo.getAvatar());
        userModel.setNickName(userInfo.getNickName());
        return userModel;
    }

}
