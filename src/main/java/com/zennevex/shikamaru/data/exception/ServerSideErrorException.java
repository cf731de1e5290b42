/*
 * Carries the server's response header when a call fails at business level; the no-argument
 * constructor leaves that header null.
 */
package com.zennevex.shikamaru.data.exception;

import com.zennevex.shikamaru.protobuf.SkmrMain;

/**
 * 后台接口业务级错误
 */
public class ServerSideErrorException extends Exception {

    private SkmrMain.SkmrRspHeader skmrRspHeader;

    public ServerSideErrorException(SkmrMain.SkmrRspHeader header){
        skmrRspHeader = header;
    }

    public SkmrMain.SkmrRspHeader getSkmrRspHeader() {
        return skmrRspHeader;
    }

    public ServerSideErrorException(){}

}
