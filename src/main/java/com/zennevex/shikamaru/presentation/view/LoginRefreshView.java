/*
 * Two login outcome callbacks, of which only success carries data, the SkmrLoginInfoRsp response.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrUser;

public interface LoginRefreshView {
    void loginSuccess(SkmrUser.SkmrLoginInfoRsp rsp);
    void loginFailed();
}
