/*
 * Event holding the login response and lastPage in public fields, both assigned after
 * construction.
 */
package com.zennevex.shikamaru.presentation.event;

import com.zennevex.shikamaru.protobuf.SkmrUser;

public class LoginEvent implements EventInterface {

    public SkmrUser.SkmrLoginInfoRsp model;
    public int lastPage;
}
