/*
 * Outcome callbacks for a verification step: a token string on success, the SkmrRspHeader on
 * failure.
 */
package com.zennevex.shikamaru.presentation.view;

import com.zennevex.shikamaru.protobuf.SkmrMain;

public interface PhoneVerifyCodeView {
    void verifySuccess(String token);
    void verifyFailed(SkmrMain.SkmrRspHeader header);
}
