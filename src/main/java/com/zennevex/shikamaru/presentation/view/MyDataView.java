/*
 * Receives a user's SkmrUser.UserInfo and, separately, a favourite count already formatted as a
 * String.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrUser;

public interface MyDataView {
    void viewMyData(SkmrUser.UserInfo userInfo);

    void setFavoriteCount(String text);
}
