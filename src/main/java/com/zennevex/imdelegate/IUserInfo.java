/*
 * Lets any user model expose itself as a RongIM UserInfo, which UserInfoProvider requires of its
 * cached type.
 */
package com.zennevex.imdelegate;

import io.rong.imlib.model.UserInfo;

public interface IUserInfo {
    UserInfo userInfo();
}
