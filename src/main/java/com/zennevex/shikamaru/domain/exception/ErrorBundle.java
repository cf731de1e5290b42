/*
 * Pairs a failure's exception with a text message for callers.
 */
package com.zennevex.shikamaru.domain.exception;

/** 异常数据抽象 */
public interface ErrorBundle {
  Exception getException();
  String getErrorMessage();
}
