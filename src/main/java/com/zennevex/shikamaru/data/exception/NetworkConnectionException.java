/*
 * Signals a network failure, optionally wrapping the exception that caused it.
 */
package com.zennevex.shikamaru.data.exception;

/**
 * 网络异常
 */
public class NetworkConnectionException extends Exception {

    public NetworkConnectionException(Throwable cause) {
        super(cause);
    }

    public NetworkConnectionException() {}

}
